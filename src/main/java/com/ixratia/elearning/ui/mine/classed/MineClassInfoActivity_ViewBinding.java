/*
 * Links the activity's five text fields to their ids and routes clicks on the transfer button to
 * setClassTransferListener. The clickable view is kept in target1 so unbind can remove its
 * listener. unbind clears the fields and may be called only once.
 */
package com.ixratia.elearning.ui.mine.classed;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class MineClassInfoActivity_ViewBinding implements Unbinder {
    private MineClassInfoActivity target;

    private View target1;

    @UiThread
    public MineClassInfoActivity_ViewBinding(MineClassInfoActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineClassInfoActivity_ViewBinding(final MineClassInfoActivity target, View source) {
        this.target = target;

        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
        target.mTvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone, "field 'mTvTeacherPhone'", TextView.class);
        target.mTvTeacherWx = Utils.findRequiredViewAsType(source, R.id.tv_teacher_wx, "field 'mTvTeacherWx'", TextView.class);
        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
        // The button has no field; only its click handler is bound, and the view is kept so the
        // listener can be removed.
        View view = Utils.findRequiredView(source, R.id.btn_class_transfer, "method 'setClassTransferListener'");
        target1 = view;
        // The debouncing listener ignores quick repeated taps, so one tap opens one transfer
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClassTransferListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineClassInfoActivity target = this.target;
        // Nulling target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTeacherName = null;
        target.mTvCourseTime = null;
        target.mTvTeacherPhone = null;
        target.mTvTeacherWx = null;
        target.mTvClassName = null;

        // Dropping the listener releases the anonymous class's reference to the activity.
        target1.setOnClickListener(null);
        target1 = null;
    }
}
