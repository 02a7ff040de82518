/*
 * Fills MineLearnActivity's view fields by id from a root view and routes clicks on the
 * course-name row and the learn button to the activity's handlers. Lookups fail at bind time if a
 * view is missing or has another type, and the description strings name the field in that error.
 * unbind clears the fields and click listeners and may run only once.
 */
package com.ixratia.elearning.ui.mine.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.view.CustomRing;
import com.ixratia.elearning.view.RaiseNumberTextView;

public class MineLearnActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private MineLearnActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View llLearningNameView;
    private View btnLearnView;

    @UiThread
    public MineLearnActivity_ViewBinding(MineLearnActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineLearnActivity_ViewBinding(final MineLearnActivity target, View source) {
        this.target = target;

        target.mTvLearningName = Utils.findRequiredViewAsType(source, R.id.tv_learning_name, "field 'mTvLearningName'", TextView.class);
        target.mRaiseNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_learning_progress, "field 'mRaiseNumberTextView'", RaiseNumberTextView.class);
        target.mTvLearningProgressTxt = Utils.findRequiredViewAsType(source, R.id.tv_learning_progress_txt, "field 'mTvLearningProgressTxt'", TextView.class);
        target.mCustomRing = Utils.findRequiredViewAsType(source, R.id.ring, "field 'mCustomRing'", CustomRing.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_bottom, "field 'mIvArrow'", ImageView.class);
        // Looked up once as a plain View so that the same instance receives both the field cast
        // and the click listener.
        View view = Utils.findRequiredView(source, R.id.ll_learning_name, "field 'llLearningName' and method 'setShowDialogListener'");
        target.llLearningName = Utils.castView(view, R.id.ll_learning_name, "field 'llLearningName'", LinearLayout.class);
        llLearningNameView = view;
        // The debouncing listener drops a click that follows the previous one too closely, so a
        // quick double tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setShowDialogListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_learn, "field 'mBtnLearn' and method 'onLearnClicked'");
        target.mBtnLearn = Utils.castView(view, R.id.btn_learn, "field 'mBtnLearn'", Button.class);
        btnLearnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLearnClicked();
            }
        });
        target.mTvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'mTvRegisterTime'", TextView.class);
        target.mTvPlayVideo = Utils.findRequiredViewAsType(source, R.id.tv_play_video, "field 'mTvPlayVideo'", TextView.class);
        target.mTvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'mTvComments'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineLearnActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvLearningName = null;
        target.mRaiseNumberTextView = null;
        target.mTvLearningProgressTxt = null;
        target.mCustomRing = null;
        target.mIvArrow = null;
        target.llLearningName = null;
        target.mBtnLearn = null;
        target.mTvRegisterTime = null;
        target.mTvPlayVideo = null;
        target.mTvComments = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        llLearningNameView.setOnClickListener(null);
        llLearningNameView = null;
        btnLearnView.setOnClickListener(null);
        btnLearnView = null;
    }
}
