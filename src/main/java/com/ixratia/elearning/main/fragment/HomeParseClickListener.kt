/*
 * Reopens the last parsed question set by passing the chapter ID and title held in the fragment's
 * mHomeParseBean to the question practice screen.
 */
package com.ixratia.elearning.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout

import com.ixratia.elearning.exam.activity.QuestionPracticeActivity
import com.ixratia.elearning.exam.enums.EnterExamEnum
import com.ixratia.elearning.ext.getLastClickTime
import com.ixratia.elearning.ext.setLastClickTime

// 历史解析的点击
class HomeParseClickListener(
    private val target: View,
    private val time: Long,
    private val homeFragment: HomeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val cur = System.currentTimeMillis()
        if (cur - target.getLastClickTime() > time || target is Checkable) {
            target.setLastClickTime(cur)
            // target must be a RelativeLayout or this throws ClassCastException.
            target as RelativeLayout
            //点击进入历史做题，传对应的章节ID、标题
            homeFragment.mHomeParseBean?.apply {
                val bundle = Bundle()
                bundle.putInt("tiId", tid)
                bundle.putString("chapterName", chapterName)
                // in_type marks the entry as coming from parsing selection. It uses the key
                // "in_type", unlike the "into_type" used by other home listeners.
                bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_SELECT_PARSING.type)
                homeFragment.startActivity(QuestionPracticeActivity::class.java, bundle)
            }
        }
    }

}
