/*
 * Binds DistrictFragment's two list views, letter overlay and side letter bar from the inflated
 * layout, and clears them on unbind.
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

public class DistrictFragment_ViewBinding implements Unbinder {
  private DistrictFragment target;

  @UiThread
  public DistrictFragment_ViewBinding(DistrictFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so any mismatch fails
    // at bind time.
    target.mListViewAllCity = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListViewAllCity'", ListView.class);
    target.mTvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'", TextView.class);
    target.mSideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mSideLetterBar'", SideLetterBar.class);
    target.mListViewSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mListViewSearchResult'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistrictFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The references are dropped so the fragment keeps no views after they are gone.
    target.mListViewAllCity = null;
    target.mTvLetterOverlay = null;
    target.mSideLetterBar = null;
    target.mListViewSearchResult = null;
  }
}
