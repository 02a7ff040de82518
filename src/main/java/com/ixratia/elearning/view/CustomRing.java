/*
 * Draws a circular progress view: a full background circle in one solid color and, over it, a
 * progress ring stroked with a vertical two-color gradient. Progress grows from the bottom of the
 * circle up both sides at once, so half of mTotalProgress fills the lower half and the full value
 * closes the ring. The constructor reads the XML attributes before building the paints that use
 * them. onDraw recomputes the center and bounds from the view's actual size on every pass.
 * Progress changes come through the setters or startAnimator.
 */
package com.ixratia.elearning.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.uitools.DensityUtil;

public class CustomRing extends View {
    /**
     * 默认背景色
     */
    private int mDstRingColor;
    /**
     * 渐变进度色（开始）
     */
    private int mStartRingColor;
    /**
     * 渐变进度色（结束）
     */
    private int mEndRingColor;
    /**
     * 默认线宽px
     */
    private float mStrokeWidth;
    /**
     * 默认半径px
     */
    private float mRadius;
    /**
     * 最大进度
     */
    private int mMaxProgress;
    /**
     * 最大值
     */
    private int mTotalProgress;
    /**
     * 当前进度
     */
    private float mCurrentProgress;
    /**
     * 中心点绘图坐标
     */
    private int mXCenter, mYCenter;
    /**
     * 尺寸，背景 ， 边框
     */
    private RectF mRect;
    /**
     * mSrcRingPaint strokes the progress arcs and gets a new gradient shader on each draw;
     * mDstPaint strokes the background circle.
     */
    private Paint mSrcRingPaint,mDstPaint;
    private ValueAnimator animator;
    private TimeInterpolator mTimeInterpolator = new LinearInterpolator();
    private long mDuration = 1500;
    /**
     * Order matters: initVariable needs the stroke width and background color read by initAttrs.
     * mXCenter and mYCenter are still 0 when initSize runs here, so onDraw rebuilds mRect before
     * use.
     */
    public CustomRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
        initSize();
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.CustomRing,0,0);
        // Defaults are a 10dp stroke and a radius of a quarter of the screen width; the radius is
        // read as a whole pixel size.
        mStrokeWidth = typedArray.getDimension(R.styleable.CustomRing_strokeWidth,DensityUtil.dp2px(context,10));
        mRadius = typedArray.getDimensionPixelSize(R.styleable.CustomRing_ringRadius,DensityUtil.getScreenWidth(context)/4);
        mStartRingColor = typedArray.getColor(R.styleable.CustomRing_startRingColor, Color.parseColor("#f6b270"));
        mEndRingColor = typedArray.getColor(R.styleable.CustomRing_endRingColor, Color.parseColor("#f9998e"));
        mDstRingColor = typedArray.getColor(R.styleable.CustomRing_dstRingColor, Color.parseColor("#e8f1ff"));
        mCurrentProgress = typedArray.getFloat(R.styleable.CustomRing_currentProgress, 0);
        // mTotalProgress is the value that closes the full ring, while mMaxProgress caps how far
        // mCurrentProgress may be drawn.
        mTotalProgress = typedArray.getInt(R.styleable.CustomRing_totalProgress, 100);
        mMaxProgress = typedArray.getInt(R.styleable.CustomRing_maxProgress, 100);
        typedArray.recycle();
        mRect = new RectF();
    }
    private void initVariable(){
        /*目标控件画笔设置*/
        mSrcRingPaint = new Paint();
        mSrcRingPaint.setAntiAlias(true);
        mSrcRingPaint.setStrokeCap(Paint.Cap.BUTT);
        mSrcRingPaint.setStyle(Paint.Style.STROKE);
        mSrcRingPaint.setStrokeWidth(mStrokeWidth);


        mDstPaint = new Paint();
        mDstPaint.setAntiAlias(true);
        mDstPaint.setColor(mDstRingColor);
        mDstPaint.setStrokeCap(Paint.Cap.BUTT);
        mDstPaint.setStyle(Paint.Style.STROKE);
        mDstPaint.setStrokeWidth(mStrokeWidth);
    }
    private void initSize(){
        // The bounds are inset by half the stroke so the stroke's outer edge sits on the radius:
        // radius 100 and stroke 10 give a half-size of 95, so the stroke covers 90 to 100 from the
        // center.
        float top = mRadius - mStrokeWidth / 2;
        mRect.left = mXCenter - top;
        mRect.top = mYCenter - top;
        mRect.right = mXCenter + top;
        mRect.bottom = mYCenter + top;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /*获取模式和值*/
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        /*宽设置低*/
        int width = wMode == MeasureSpec.EXACTLY ? Math.min(wSize,hSize) : getPaddingLeft()+getPaddingRight()+(int)(mRadius*2+mStrokeWidth*2);
        if(wMode == MeasureSpec.AT_MOST) width  = Math.min(width,wSize);

        /*高设置低*/
        int height = hMode == MeasureSpec.EXACTLY ? Math.min(wSize,hSize) : getPaddingTop()+getPaddingBottom()+(int)(mRadius*2+mStrokeWidth*2);
        if(hMode == MeasureSpec.AT_MOST) height = Math.min(width,hSize);

        /*保存高和宽*/
        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float screenHeight = 0,temProgress = 0f;
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        // Both operands are ints, so this is integer division: height 300 and total 100 give 3.
        // The gradient then runs from the bottom edge up screenHeight times mMaxProgress pixels,
        // 300 here, and REPEAT tiles it beyond that.
        screenHeight = getHeight() / mTotalProgress;
        initSize();

        /*菊花背景*/
        canvas.drawArc(mRect, 90, 360, false, mDstPaint);
        if (mCurrentProgress > 0) {
            /*菊花进度*/
            mCurrentProgress = mCurrentProgress > mMaxProgress ? mMaxProgress : mCurrentProgress;
            LinearGradient lg = new LinearGradient(
                    0,
                    getHeight(),
                    0,
                    getHeight() - (screenHeight * mMaxProgress),
                    new int[]{mStartRingColor,mEndRingColor},
                    null,
                    Shader.TileMode.REPEAT);
            mSrcRingPaint.setShader(lg);
            // Each side sweeps half the proportion of 360 degrees: progress 50 of 100 gives 90
            // degrees per side, filling the lower half.
            temProgress = (mCurrentProgress / mTotalProgress) * 180;
            // Android angles run clockwise from three o'clock, so 90 is the bottom; the positive
            // sweep goes up the left side and the negative one up the right.
            canvas.drawArc(mRect,90,temProgress,false,mSrcRingPaint);
            canvas.drawArc(mRect,90,-temProgress,false,mSrcRingPaint);
        }

    }
    public int getStartRingColor() {
        return mStartRingColor;
    }

    public void setStartRingColor(int startRingColor) {
        // Takes effect on the next draw, since the gradient is rebuilt in onDraw; no redraw is
        // requested here.
        this.mStartRingColor = startRingColor;
    }

    public int getEndRingColor() {
        return mEndRingColor;
    }

    public void setEndRingColor(int endRingColor) {
        this.mEndRingColor = endRingColor;
    }

    public int getDstRingColor() {
        return mDstRingColor;
    }

    public void setDstRingColor(int dstRingColor) {
        this.mDstRingColor = dstRingColor;
        mDstPaint.setColor(dstRingColor);
        postInvalidate();
    }

    public int getOuterMaxProgress() {
        return mMaxProgress;
    }

    public void setOuterMaxProgress(int angle) {
        // Clamped to mTotalProgress, unlike setMaxProgress, which stores any value.
        this.mMaxProgress = angle > mTotalProgress ? mTotalProgress : angle;
    }

    public float getCurrentProgress() {
        return mCurrentProgress;
    }

    public void setCurrentProgress(float angle) {
        this.mCurrentProgress = angle;
        postInvalidate();
    }

    public void setProgress(float angle){
        this.mCurrentProgress = angle; //设置当前进度
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress){
        this.mMaxProgress = maxProgress;
    }

    /**
     * 完成进度
     */
    public void finishProgress(){
        this.mCurrentProgress = mMaxProgress;
        postInvalidate();
    }

    /**
     * 默认
     */
    public void startDefaultView(){
        this.setMaxProgress(100); //设置最大进度
        this.setProgress(0);  //设置当前进度
    }

    /**
     * Updates the field and both paints, then redraws with the new width.
     */
    public void setStrokeWidth(float strokeWidth){
        // onDraw rebuilds mRect from the new width, so the inset follows the stroke too.
        this.mStrokeWidth = strokeWidth;
        mSrcRingPaint.setStrokeWidth(strokeWidth);
        mDstPaint.setStrokeWidth(strokeWidth);
        postInvalidate();
    }


    public void setDuration(long duration){
        // Zero or negative durations are ignored and the previous one is kept.
        if(duration > 0) this.mDuration = duration;
    }
    /**
     * 设置进度动画插值器
     * 默认使用 LinearInterpolator
     * @param interpolator interpolator
     */
    public void setAnimInterpolator(TimeInterpolator interpolator){
        mTimeInterpolator = interpolator;
    }

    /**
     * 开启进度动画
     */
    public void startAnimator(){
        // The animator is made once and reused, so its 0 to mTotalProgress range is fixed at first
        // use until clearAnimator drops it.
        if (animator == null)
            animator = ValueAnimator.ofFloat(0, mTotalProgress);  //属性动画
        animator.setDuration(mDuration);    //动画时间
        animator.setInterpolator(mTimeInterpolator);//动画插值器

        //动画更新监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame's animated value goes through setProgress, which stores it and
                // requests a redraw.
                setProgress(Float.parseFloat(animation.getAnimatedValue().toString()));
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });

        animator.start();
    }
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
            // Nulled even when not running, so the next startAnimator builds a fresh animator with
            // the current mTotalProgress.
            animator = null;
        }
    }
}
