/*
 * Links the question pager to the rest of the practice activity. During a drag, it moves the
 * shadow image. When a page is selected, it stores the position, refreshes the answer sheet
 * highlight, title, number and buttons. For an unanswered question, it then locks swiping, plays
 * the blur animation and opens the continue dialog after 300 ms. dataList is only passed on to
 * setTitleAndTiNumber, while the answered check reads allDataList on the activity.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ixratia.elearning.R
import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.ixratia.elearning.views.slidengup.QuestionViewPager

/**
 * Page listener that moves the shadow view during a swipe and, when a page is selected, updates
 * the question state and stops the user at unanswered questions.
 */
class QuestionPracticeActivityPageChangeListener(private val activity: QuestionPracticeActivity,private val dataList:List<ExamCardBeanItem>?) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        /**
         * Runs on every scroll step of a drag, so both views are looked up again each time.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //阴影随页面滑动位移
            var leftShadowView = activity.findViewById<ImageView>(R.id.shadowView)
            var viewPager = activity.findViewById<QuestionViewPager>(R.id.readerViewPager)!!
            // The shadow starts at the right edge and moves left as the page is dragged; e.g.
            // width 1080 and offset 300 gives 780.
            leftShadowView.translationX = (viewPager.width!! - positionOffsetPixels).toFloat()

        }

        override fun onPageSelected(position: Int) {
            // curPosition is set first because the answer sheet, the previous and next buttons and
            // the collect button all read it.
            activity.curPosition = position
            // Skipped while the answer sheet adapter does not exist yet.
            activity.mAnswerSheetAdapter?.let{
                it.notifyCurPosition(activity.curPosition)
            }
            activity.setTitleAndTiNumber(position,dataList)
            activity.setBtnState(position)
            // When allDataList is null, the answered check is skipped and every selected page is
            // treated as unanswered.
            if(activity.allDataList != null){
                // get(position) needs allDataList to have at least as many items as the pager has
                // pages.
                var bean = activity.allDataList!!.get(position)
                // Questions marked tiAuth 1 are already answered and keep free swiping; everything
                // below applies only to unanswered ones.
                if(bean!= null && bean.tiAuth == 1){
                    //当前试题已经做过
                    return
                }
            }
            //当前试题未做------------------禁止手动滚动------start
            activity.findViewById<QuestionViewPager>(R.id.readerViewPager).let {
                // Manual swiping is turned off so the user cannot skip an unanswered question.
                it.setScanScroll(false)
            }
            //界面变暗 解除 左滑/右滑功能
            if(activity.alphaAnimation != null){
                // The blur step runs only when alphaAnimation is set. Alpha is reset to fully
                // opaque first, so every selection replays the animation from the same starting
                // point.
                activity.findViewById<View>(R.id.blurView).alpha = 1.0f
                activity.findViewById<View>(R.id.blurView).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.blurView).startAnimation(activity.alphaAnimation)
            }


            //延迟提示当前试题未做
            activity.handler.postDelayed(object : Runnable {
                override fun run() {
                    // Posted through the activity's handler with a 300 ms delay, so the dialog
                    // opens after the selection callback has finished.
                    activity.continueToDoExamDialog()
                }
            }, 300)
            //-----------------禁止手动滚动----------end



        }

    }
