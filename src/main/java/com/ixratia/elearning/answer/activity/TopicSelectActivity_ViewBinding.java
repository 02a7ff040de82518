/*
 * Assigns TopicSelectActivity's title bar, search box and list from views found by id under a root
 * view, and fails if any of them is missing or has another type. unbind nulls these fields and
 * throws if it is called a second time.
 */
package com.ixratia.elearning.answer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.clearedittext.ClearEditText;

public class TopicSelectActivity_ViewBinding implements Unbinder {
    private TopicSelectActivity target;

    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target) {
        // The window's decor view is the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.et_search_keyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'et_search_keyword'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSelectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.et_search_keyword = null;
        target.mRecyclerView = null;
    }
}
