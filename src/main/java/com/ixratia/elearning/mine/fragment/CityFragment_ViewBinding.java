/*
 * Binds CityFragment's two list views, letter overlay and side letter bar from the inflated
 * layout, and clears them again on unbind.
 */
package com.ixratia.elearning.mine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.SideLetterBar;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails here rather than later.
    target.mListViewAllCity = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListViewAllCity'", ListView.class);
    target.mTvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'", TextView.class);
    target.mSideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mSideLetterBar'", SideLetterBar.class);
    target.mListViewSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mListViewSearchResult'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are gone.
    target.mListViewAllCity = null;
    target.mTvLetterOverlay = null;
    target.mSideLetterBar = null;
    target.mListViewSearchResult = null;
  }
}
