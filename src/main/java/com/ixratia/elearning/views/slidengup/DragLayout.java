/*
 * A vertical LinearLayout that lets the user drag a handle view (ivTopDrag) up and down, with a
 * content view (llContent) kept directly beneath it, all driven by one ViewDragHelper.
 * onFinishInflate finds both children, onMeasure takes the content's measured height as dragRange,
 * and onLayout parks the handle at the bottom edge with the content below the visible area. Touch
 * events pass through onInterceptTouchEvent and onTouchEvent into the helper, whose callback
 * clamps the handle's top and re-lays the content under it on every move. Releases and
 * smoothToTop(int) start helper animations, which computeScroll keeps advancing frame by frame.
 */
package com.ixratia.elearning.views.slidengup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.ixratia.elearning.R;

/**
 * 可拖拽的控件布局
 */

public class DragLayout extends LinearLayout {

    /**
     * 回调
     */
    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {


        /**
         * @param child 拖拽成功的View
         * @param place 建议的最新顶部位置
         * @param dy    变化量
         * @return 限制后的竖直位置
         */
        @Override
        public int clampViewPositionVertical(View child, int place, int dy) {

            // Upper limit is dragRange above the resting top, so the whole content fits below the
            // handle. Example: height 1000, handle 100, dragRange 600 gives top 300 and bottom
            // 900; a proposed place of 200 becomes 300, and 950 becomes 900.
            int top = getHeight() - dragRange - mDragView.getHeight();
            int bottom = getHeight() - mDragView.getHeight();


            place = Math.max(top, place);
            place = Math.min(place, bottom);
            return place;
        }

        /**
         * 竖直拖拽
         *
         * @param top 最新的顶部位置
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            //根据top重新layout contentView的位置
            int ContentTopPlace = top + mDragView.getHeight();
            // Runs for finger drags and settle animations alike, so the content always starts at
            // the handle's bottom edge and is dragRange tall.
            contentView.layout(0, ContentTopPlace, getWidth(), ContentTopPlace + dragRange);


        }

        /**
         * @return 拖拽范围
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            // Same value as the content's measured height, set in onMeasure.
            return dragRange;
        }

        /**
         * 只捕获拖拽的View
         *
         * @param child     被捕获的View
         * @param pointerId ID
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {

            // Only the handle can be captured; a drag starting on the content is not picked up by
            // the helper.
            return child == mDragView;
        }

        /**
         * @param releasedChild 松开的View
         * @param xvel          x轴方向的移动速度
         * @param yvel          y轴
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            //判断它是选择到原点还是终点
            Log.e("releasedChild", "releasedChild:" + releasedChild.getY());
            // getY is the handle's top in this layout's pixels. Below 500 it settles to the top
            // limit, above 1300 to the bottom, and from 500 to 1300 inclusive no animation starts,
            // so the handle stays where it was released.
            if (releasedChild.getY() < 500) {

                smoothToTop();
            }
            else if (releasedChild.getY() >= 500   && releasedChild.getY() <= 1300){

            }
            else if (releasedChild.getY() > 1300) {


                smoothToBottom();
            }


        }

    };


    /**
     * Created by init, which every constructor calls, so it exists before any touch arrives.
     */
    private ViewDragHelper dragHelper;

    /**
     * Null until onFinishInflate; onMeasure and onLayout dereference these, so both ids must be
     * present in the inflated children.
     */
    private View mDragView;
    private View contentView;
    private int dragRange;


    public DragLayout(Context context) {
        super(context);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * Ties the helper to this layout and to the callback above.
     */
    private void init() {
        //初始化
        //1 创建对象
        //2 设置回调

        dragHelper = ViewDragHelper.create(this, callback);
    }

    /**
     * 判定特定的点是否在特定的View上点击操作
     */
    public static boolean isClickInViewRect(View view, MotionEvent event) {
        // getHitRect is in the parent's coordinates, so the event must use the same space; here
        // the event belongs to this layout, which is the handle's parent.
        Rect rect = new Rect();
        view.getHitRect(rect);
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return false;
    }


    /**
     * 平滑滚到最底部
     */
    private void smoothToBottom() {

        //用ViewDragHelper来实现平滑的缓慢的动画移动
        if (dragHelper.smoothSlideViewTo(mDragView, getPaddingLeft(), getHeight() - mDragView.getHeight())) {
            // smoothSlideViewTo returns true only when movement is needed; posting an animation
            // invalidate makes computeScroll run on the next frame to continue it.
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }


    /**
     * 平滑滚到最顶部
     */
    private void smoothToTop() {

        //用ViewDragHelper来实现平滑的缓慢的动画移动
        if (dragHelper.smoothSlideViewTo(mDragView, getPaddingLeft(), getHeight() - dragRange - mDragView.getHeight())) {
            // Target top equals the upper limit used in clampViewPositionVertical.
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    public void computeScroll() {

        //平滑的操作是用ViewDragHelper来完成的
        //使用方式是：
        if (dragHelper.continueSettling(true)) {
            // continueSettling moves the handle one step, which fires onViewPositionChanged so the
            // content follows; invalidation repeats until settling ends.
            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //不要在构造函数里完成
        mDragView = findViewById(R.id.ivTopDrag);
        contentView = findViewById(R.id.llContent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touch interception reuses the hover logic, so both event streams get the same
        // cancel-on-up rule.
        return onInterceptHoverEvent(event);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {


        int actionMasked = MotionEventCompat.getActionMasked(event);
        //如果是取消或者是up
        if (actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_UP) {

            // Resets the helper's pointer tracking so the next gesture starts clean; returning
            // false leaves the event to children.
            dragHelper.cancel();


            return false;
        }

        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout pass with a changed frame, or the first one, puts the handle back at the bottom
        // and the content just below the visible area; otherwise the handle keeps its place.
        int oldDragTop = mDragView.getTop();
        boolean keepDragTop = !changed && ViewCompat.isLaidOut(mDragView);
        // LinearLayout positions the children first; the two layout calls below then override
        // those positions.
        super.onLayout(changed, l, t, r, b);

        int dragTop = keepDragTop ? oldDragTop : getHeight() - mDragView.getHeight();

        //0 0 width height
        mDragView.layout(0, dragTop, getWidth(),
                dragTop + mDragView.getHeight());


        //顶部界面最初的layout参数，y值等于getHeight(),二点移动到（0,getHeight)到（width,getHeight+dragRange)
        int contentTop = dragTop + mDragView.getHeight();
        // Example: height 1000, handle 100, first pass gives dragTop 900 and content from 1000 to
        // 1600, fully below the visible area until dragged.
        contentView.layout(0, contentTop, getWidth(), contentTop + dragRange);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Read after super.onMeasure so the content's measured height is current; it sets both the
        // drag limits and the content's laid-out height.
        dragRange = contentView.getMeasuredHeight();//测量后的实际高度


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        //这里应该根据拖拽区域来合理的将点击时间交给ViewDragHelper去处理
        //某个View的区域以及某个点的坐标
        //将此移动事件交给 dragHelper


        //这里的event是该view的touch事件

        //0 这个点是否在拖拽区域呢
        boolean isClickDragView = isClickInViewRect(mDragView, event);
        // A down event outside the handle's current hit rect is not forwarded, and false is
        // returned for it. Later events of a gesture already owned here are always forwarded.
        if (isClickDragView || MotionEventCompat.getActionMasked(event) != MotionEvent.ACTION_DOWN) {
            //即这个点在拖拽区域内
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of this gesture coming to onTouchEvent.
            return true;
        }

        //其他区域的点击就与其无关了。
        return false;
    }

    public void smoothToTop(int i) {
        // i is the distance from this layout's bottom to the target top of the handle; for example
        // height 1000 and i 400 give a target top of 600.
        if (dragHelper.smoothSlideViewTo(mDragView, getPaddingLeft(),getHeight()-i)){

            ViewCompat.postInvalidateOnAnimation(DragLayout.this);
        }

    }
}
