/*
 * Binds DetailLessonFragment's views: the constructor looks up the required RecyclerView in the
 * inflated view and assigns it to the fragment's field, and unbind clears that field. Unbinding
 * twice throws IllegalStateException, because the first call sets target to null.
 */
package com.ixratia.elearning.ui.lessondetails;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class DetailLessonFragment_ViewBinding implements Unbinder {
    private DetailLessonFragment target;

    @UiThread
    public DetailLessonFragment_ViewBinding(DetailLessonFragment target, View source) {
        this.target = target;

        target.detail_introduce_lesson_recycleview = Utils.findRequiredViewAsType(source, R.id.detail_introduce_lesson_recycleview, "field 'detail_introduce_lesson_recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailLessonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detail_introduce_lesson_recycleview = null;
    }
}
