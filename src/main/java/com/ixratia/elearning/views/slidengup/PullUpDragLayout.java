/*
 * A two-child layout where child 0 is content and child 1 is a bottom panel that the user drags up
 * over the content with a ViewDragHelper. At rest the panel's top sits mBottomBorderHeight above
 * the content's bottom; fully open, its bottom lines up with the content's bottom. The children
 * come from XML or from the contentViewId and bottomViewId attributes, and onMeasure and onLayout
 * always re-read them by index. The first layout pass records the open and closed snap targets.
 * Releases, toggleBottomView and setDragHeight start helper animations advanced by computeScroll,
 * and listeners receive a 0 to 1 open fraction and open or close events.
 */
package com.ixratia.elearning.views.slidengup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

import com.ixratia.elearning.R;

/**
 * 支持上拉效果
 */

public class PullUpDragLayout extends ViewGroup {
    private final static String TAG = "YY";

    private ViewDragHelper mViewDragHelper;

    /**
     * Y of the last ACTION_DOWN; every later event of the gesture is judged by it in
     * onInterceptTouchEvent.
     */
    private float eventY = 0;
    private boolean isCanDrag = true;
    /**
     * 是否是默认情况时候高度   默认刚开始的状态和手指拖动的状态不相同
     */
    private boolean isInitPosition = true;

    /**
     * 底部下方固定的高度
     * 即隐藏的时候露出底部的高度
     */
    private int mBottomBorderHeight = 115;

    /**
     * 底部View的顶部的位置    动态计算出来的，不需要自定义
     */
    private int mViewPositionTop;


    /**
     * 用于自动回弹动画的位置
     */
    private Point mAutoBackTopPos;
    /**
     * Snap targets, filled by onLayout only while isInitPosition is true.
     */
    private Point mAutoBackBottomPos;

    /**
     * 当前的开关状态
     */
    private boolean isOpen;

    private LayoutInflater mLayoutInflater;

    /**
     * 内容的布局
     */
    private View mContentView;
    /**
     * 底部拖动布局
     */
    private View mBottomView;
    private OnScrollChangeListener mScrollChangeListener;
    private OnStateListener mOnStateListener;


    public PullUpDragLayout(Context context) {
        this(context, null);
    }

    public PullUpDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAutoBackTopPos = new Point();
        mAutoBackBottomPos = new Point();

        init(context);
        // Content is inflated before the bottom view, so they end up as children 0 and 1 as
        // onMeasure expects.
        initCustomAttrs(context, attrs);
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        mOnStateListener = onStateListener;
    }

    /**
     * 底部View的回调的监听
     */
    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.mScrollChangeListener = scrollChangeListener;
    }

    private void inflateBottomView(int layoutResId) {
        // With attachToRoot true the inflater returns this layout, not the new child, so these
        // fields hold the layout until onMeasure reassigns them by child index.
        mBottomView = mLayoutInflater.inflate(layoutResId, this, true);
    }

    private void inflateContentView(int layoutResId) {
        mContentView = mLayoutInflater.inflate(layoutResId, this, true);
    }

    private void init(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mViewDragHelper = ViewDragHelper.create(this, mCallback);
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullUpDragLayout);
        if (a != null) {
            if (a.hasValue(R.styleable.PullUpDragLayout_contentViewId)) {
                inflateContentView(a.getResourceId(R.styleable.PullUpDragLayout_contentViewId, 0));
            }
            if (a.hasValue(R.styleable.PullUpDragLayout_bottomViewId)) {
                inflateBottomView(a.getResourceId(R.styleable.PullUpDragLayout_bottomViewId, 0));
            }
            if (a.hasValue(R.styleable.PullUpDragLayout_bottomBorderHeight)) {
                // getDimension returns pixels, truncated here; the default of 20 is never used
                // because hasValue was checked.
                mBottomBorderHeight = (int) a.getDimension(R.styleable.PullUpDragLayout_bottomBorderHeight,
                        20);
            }
            a.recycle();
        }
    }


    /**
     * 拖拽状态监听的返回
     */
    public interface OnStateListener {
        /**
         * 打开
         */
        void open();

        /**
         * 关闭
         */
        void close();
    }

    public interface OnScrollChangeListener {
        /**
         * 主要的内容移动会对这个接口产生作用。
         * 供下面的bottomView回调
         *
         * @param scrolledPercentage 0~1.0  完全不拉 和完全拉起
         */
        void onScrollChange(float scrolledPercentage);
    }


    ViewDragHelper.Callback mCallback = new ViewDragHelper.Callback() {
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            //顶部位置限制在topBorder与bottomBorder之间
            final int topBorder = mContentView.getHeight() - mBottomView.getHeight();
            final int bottomBorder = mContentView.getHeight() - mBottomBorderHeight;
            // With content 1000 tall and a laid-out panel 400 tall, topBorder is 600; with a
            // border of 115, bottomBorder is 885. A proposed top of 500 becomes 600, and 900
            // becomes 885.
            final int newTop = Math.min(bottomBorder, Math.max(top, topBorder));
            return newTop;

        }

        // Layout height minus the panel's measured height.
        @Override
        public int getViewVerticalDragRange(View child) {
            //拖动的范围
            return PullUpDragLayout.this.getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            //只有发现是底部的Buttom 才触发拖动
            return mBottomView == child;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {


            if (changedView == mBottomView) {
                // Any movement, including settle animations, marks the panel as positioned by the
                // user, so later layouts keep mViewPositionTop.
                isInitPosition = false;
                mViewPositionTop = top;
                //计算出移动的比例
                final float topBorder = mContentView.getHeight() - mBottomView.getHeight();
                // 1 at topBorder (fully open), 0 at the resting top. Example: topBorder 600,
                // content 1000, border 115: top 714 gives 1 - 114/285 = 0.6. If the panel height
                // equals the border height, the divisor is 0 and float division gives NaN or
                // infinity.
                final float movePer = 1
                        - ((top - topBorder) / (mContentView.getHeight() - mBottomBorderHeight - topBorder));
                if (mScrollChangeListener != null) {
                    mScrollChangeListener.onScrollChange(movePer);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

            if (releasedChild == mBottomView) {
                // In the middle third of the drag range the view stays where it was released and
                // isOpen becomes true, but no listener is called.
                final int third = (mAutoBackBottomPos.y - mAutoBackTopPos.y) / 3;
                // Example: targets 600 and 885 give third 95, openLine 695 and closeLine 790; a
                // release at 650 opens, at 750 stays put, and at 850 closes.
                final int openLine = mAutoBackTopPos.y + third;
                final int closeLine = mAutoBackBottomPos.y - third;
                if (releasedChild.getY() < openLine) {
                    // settleCapturedViewAt only works inside this release callback; the invalidate
                    // below lets computeScroll drive the animation.
                    mViewDragHelper.settleCapturedViewAt(mAutoBackTopPos.x, mAutoBackTopPos.y);
                    isOpen = true;
                    if (mOnStateListener != null) {
                        mOnStateListener.open();
                    }

                } else if (releasedChild.getY() >= openLine && (releasedChild.getY() <= closeLine)) {

                    isOpen = true;

                } else if (releasedChild.getY() > closeLine) {


                    mViewDragHelper.settleCapturedViewAt(mAutoBackBottomPos.x, mAutoBackBottomPos.y);
                    isOpen = false;
                    if (mOnStateListener != null) {
                        mOnStateListener.close();
                    }


                }
                invalidate();
                // Stores the release position, not the snap target; the settle animation then
                // updates it through onViewPositionChanged.
                mViewPositionTop = (int) releasedChild.getY();
            }


            Log.e("mViewPositionTop", "mViewPositionTop:" + mViewPositionTop + "yvel:" + yvel);
        }
    };

    /**
     * 是否打开状态
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setDragHeight(int height) {
        mViewPositionTop = height;
        // height is the panel's target top in this layout's coordinates; the open listener fires
        // and isOpen becomes true right away, before the animation ends.
        mViewDragHelper.smoothSlideViewTo(mBottomView, mAutoBackTopPos.x, mViewPositionTop);
        if (mOnStateListener != null) {
            mOnStateListener.open();
        }
        invalidate();
        isOpen = true;
        isInitPosition = true;
    }

    /**
     * 切换状态的
     */
    public void toggleBottomView() {
        // Listeners are told at the start of the animation, and isOpen flips after it starts.
        if (isOpen) {
            mViewDragHelper.smoothSlideViewTo(mBottomView, mAutoBackBottomPos.x, mAutoBackBottomPos.y);
            if (mOnStateListener != null) {
                mOnStateListener.close();
            }
        } else {
            mViewDragHelper.smoothSlideViewTo(mBottomView, mAutoBackTopPos.x, mAutoBackTopPos.y);
            if (mOnStateListener != null) {
                mOnStateListener.open();
            }
        }
        invalidate();
        isOpen = !isOpen;
    }


    @Override
    public void computeScroll() {
        // Each step moves the panel and fires onViewPositionChanged; invalidation repeats until
        // settling ends.
        if (mViewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //在这里计算两个子View的高度
        mContentView = getChildAt(0);
        mBottomView = getChildAt(1);
        //给子View动态分配测量高度
        int mViewHeight = 0;
        measureChild(mBottomView, widthMeasureSpec, heightMeasureSpec);
        // Total height is the panel's measured height minus 200, plus the content's, plus vertical
        // padding; for example 600 and 1000 with no padding measure 1400. Width is the spec size
        // in any mode.
        mViewHeight += mBottomView.getMeasuredHeight() - 200;
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        mViewHeight += mContentView.getMeasuredHeight();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mViewHeight + getPaddingBottom() + getPaddingTop());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //至于位置布局要看初始状态
        mContentView = getChildAt(0);
        //底部View 要计算当前的位置
        mBottomView = getChildAt(1);
        // The content's bottom is its measured height, not offset by the top padding.
        mContentView.layout(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), mContentView.getMeasuredHeight());
        if (isInitPosition) {

            mViewPositionTop = mContentView.getHeight() - mBottomBorderHeight;
        }
        // The bottom edge is fixed at measured height minus border, so the panel's height depends
        // on its top. Example: measured 1400, content 1000, border 115: first top 885, panel spans
        // 885 to 1285 (400 tall), closed target 885, open target 1000 - 400 = 600.
        mBottomView.layout(getPaddingLeft(), mViewPositionTop, getWidth() - getPaddingRight(), getMeasuredHeight() - mBottomBorderHeight);
        if (isInitPosition) {
            //记录自动回弹动画的目标位置

            mAutoBackBottomPos.x = mBottomView.getLeft();
            mAutoBackBottomPos.y = mBottomView.getTop();
            mAutoBackTopPos.x = mBottomView.getLeft();
            mAutoBackTopPos.y = mContentView.getHeight() - mBottomView.getHeight();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //ViewDragHelper是拦截事件的

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            eventY = ev.getY();
        }
        //只需要拦截事件，拦截过程很普通.
        //唯一需要处理的就是是否拦截的问题
        int top = mBottomView.getTop();
        float y = eventY;
        int bottom = top + 129;
        Log.e(TAG, "y:" + y + "---" + top + "---" + bottom);
        // Dragging may start only if the down event lies strictly between the panel's top and 129
        // pixels below it; with top 885 that is 885 < y < 1014.
        if (eventY > top && eventY < bottom) {
            isCanDrag = true;
        } else {
            isCanDrag = false;
        }
        // Outside that band it returns false, so children get the event and the helper never sees
        // it.
        return isCanDrag ? mViewDragHelper.shouldInterceptTouchEvent(ev) : false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        try {
            // Every event reaching here goes to the helper; exceptions are printed, and true is
            // returned so the gesture's later events arrive here.
            mViewDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setBottomBorderHeight(int bottomBorderHeight) {
        // Read by the clamp, the progress math and the next onLayout; invalidate itself only
        // schedules a redraw.
        mBottomBorderHeight = bottomBorderHeight;
        invalidate();
    }
}
