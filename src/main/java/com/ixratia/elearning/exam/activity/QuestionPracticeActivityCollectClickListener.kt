/*
 * Click handler for collecting a question. It ignores clicks that come too soon after the last
 * accepted one on the same view, and sends a logged-out user to the login dialog. Otherwise it
 * copies the current question's isCollection value into the fragment at the pager's current page.
 * The pager, fragment and data list are read from the activity at click time, so it needs no state
 * of its own beyond the view and interval.
 */
package com.ixratia.elearning.exam.activity

import android.view.View
import android.widget.Checkable
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime
import com.ixratia.elearning.views.slidengup.QuestionViewPager

/**
 * Click listener for collecting a question: asks the user to log in first, otherwise refreshes the
 * collection state shown by the current page.
 */
class QuestionPracticeActivityCollectClickListener(
        private val targetView: View,
        private val time: Long,
        private val activity: QuestionPracticeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //两次点击间隔过短时忽略本次点击
        var mCurrentClickTime = System.currentTimeMillis()
        // Checkable views skip the interval check, so every toggle goes through. Other views need
        // more than time ms since the last accepted click: with time 500, a second click after 300
        // ms is ignored.
        if(mCurrentClickTime - targetView.getLastClickTime() > time || targetView is Checkable){
            // Only accepted clicks update the stored time, so ignored clicks do not extend the
            // wait.
            targetView.setLastClickTime(mCurrentClickTime)

            //未登录-------前往登录
            if(!UserManager.isLogin()){
                DialogHelper.loginDialog(activity!!)
            }else{

                // 收藏
                activity.findViewById<QuestionViewPager>(R.id.readerViewPager).let{
                    // The fragment may be null when the page at the current item has not been
                    // created; nothing is refreshed then.
                    val fragment = activity.getQuestionItemFragment(it.currentItem)
                    if(fragment != null){

                        //  刷新某一位置的收藏状态
                        var collection = 0
                        if(activity.allDataList != null){
                            // The entry is read at curPosition while the fragment is found by the
                            // pager's current item; both must point to the same question.
                            var tempBean = activity.allDataList!!.get(activity.curPosition)
                            if(tempBean != null){
                                collection = tempBean.isCollection
                            }
                        }
                        fragment.setCollState(collection)
                    }
                }


            }

        }
    }

}
