/*
 * Binds the fragment's four view fields: the constructor looks each id up in the source view and
 * assigns it, and Utils.findRequiredViewAsType throws if a view is missing or has another type.
 * unbind sets those fields back to null and drops the target reference, so the binding can be
 * undone only once.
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

public class ProvincesFragment_ViewBinding implements Unbinder {
    private ProvincesFragment target;

    @UiThread
    public ProvincesFragment_ViewBinding(ProvincesFragment target, View source) {
        this.target = target;

        target.mListViewAllCity = Utils.findRequiredViewAsType(source, R.id.listview_all_city, "field 'mListViewAllCity'", ListView.class);
        target.mTvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'mTvLetterOverlay'", TextView.class);
        target.mListViewSearchResult = Utils.findRequiredViewAsType(source, R.id.listview_search_result, "field 'mListViewSearchResult'", ListView.class);
        target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvincesFragment target = this.target;
        // A second unbind call finds target already null and fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListViewAllCity = null;
        target.mTvLetterOverlay = null;
        target.mListViewSearchResult = null;
        target.sideLetterBar = null;
    }
}
