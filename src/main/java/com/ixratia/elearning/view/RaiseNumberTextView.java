/*
 * Animates a number from 0 to a target with a ValueAnimator, but never writes its own text. Each
 * frame, the end and a cancel are handed to the AnimEndListener, which must set the text itself.
 * setNumberWithAnim drops any earlier animator before building and starting a new one. onPause and
 * onResume pause or resume a running animation.
 */
package com.ixratia.elearning.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

/**
 * 数字滚动动画TextView
 *
 */


@SuppressLint("AppCompatCustomView")
public class RaiseNumberTextView extends TextView {
    /**
     * Animation length in milliseconds; setDuration ignores values of zero or less.
     */
    private long mDuration = 1500;
    private ValueAnimator animator;
    private TimeInterpolator mTimeInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Optional; with none set, every callback is skipped.
     */
    private AnimEndListener mEndListener;

    /******构造方法******/
    public RaiseNumberTextView(Context context) {
        super(context);
    }

    public RaiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaiseNumberTextView(Context context,
                               AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /****init*****/
    /**
     * 设置 动画时间
     * 默认 1500
     * @param duration duration
     */
    public void setDuration(long duration){
        if(duration > 0) mDuration = duration;
    }
    /**
     * 设置动画插值器 默认使用 AccelerateDecelerateInterpolator
     */
    public void setAnimInterpolator(TimeInterpolator interpolator){
        mTimeInterpolator = interpolator;
    }

    /************      开始动画         ************/
    public void setNumberWithAnim(float number){
        // Cancelling a running animator reports onAnimationCancel and then onAnimationEnd, so the
        // old listener gets onAnimCancel followed by onAnimFinish before its callbacks are
        // removed.
        clearAnimator();
        // A float target makes getAnimatedValue return a Float and an int target an Integer, so
        // the listener must cast to match the overload used.
        animator = ValueAnimator.ofFloat(0, number);
        startAnimator();
    }
    public void setNumberWithAnim(int number){
        clearAnimator();
        animator = ValueAnimator.ofInt(0, number);
        startAnimator();
    }

    /**************    各种生命周期回调  ***************/
    /**
     * 清除动画所有监听，并取消动画
     */
    public void clearAnimator() {
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }
            animator = null;
        }
    }

    /**
     * pause and resume on ValueAnimator need API 19; both methods do nothing without a running
     * animator.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onPause(){
        if(animator != null && animator.isRunning()){
            animator.pause();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onResume(){
        if(animator != null && animator.isRunning()){
            animator.resume();
        }
    }

    /*****************   属性动画     *****************/
    /**
     * 开始属性动画
     */
    public void startAnimator(){
        // With no animator, as before any setNumberWithAnim call, this does nothing.
        if(animator != null) {
            animator.setDuration(mDuration);
            animator.setInterpolator(mTimeInterpolator);

            //动画更新监听
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @SuppressLint("SetTextI18n")
                public void onAnimationUpdate(ValueAnimator animation) {
                    // mEndListener is read on each frame, so a listener set after the start still
                    // receives the remaining callbacks.
                    if(mEndListener != null) mEndListener.onAnimationUpdate(animation);
                }
            });

            animator.addListener(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animation) {
                    if (mEndListener != null) mEndListener.onAnimFinish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (mEndListener != null) mEndListener.onAnimCancel();
                }

            });
            animator.start();
        }

    }

    /**
     * 设置动画更新监听
     * @param listener listener
     */
    public void setAnimEndListener(AnimEndListener listener){
        mEndListener = listener;
    }

    public interface AnimEndListener{
        void onAnimationUpdate(ValueAnimator animation);
        void onAnimFinish();
        void onAnimCancel();
    }

}
