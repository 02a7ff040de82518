/*
 * Shows the user's study details for one course at a time. The presenter's getStudyInfo result
 * arrives in onGetStudyInfoSuccess, which keeps the whole list and shows its first entry, or a "no
 * course" placeholder when the list is empty. Tapping the course name opens a ChooseCourseDialog
 * over the kept list, and a pick shows that course again through showView. showView also records
 * the courseId that the learn button passes to LessonDetailsActivity as the "courseId" extra.
 */
package com.ixratia.elearning.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.NumberUtil
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.network.bean.StudyBean
import com.ixratia.elearning.ui.dialog.ChooseCourseDialog
import com.ixratia.elearning.ext.setSingleClickListener
import com.ixratia.elearning.home.activity.LessonDetailsActivity
import com.ixratia.elearning.model.main.StudyInfoView
import com.ixratia.elearning.presenters.main.StudyInfoPresenter
import com.ixratia.elearning.views.FontTextView
import com.ixratia.elearning.views.ring.CircleProgress
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.utils.RegularUtils
import kotlinx.android.synthetic.main.activity_study_info.*

class StudyInfoActivity : BaseMvpActivity<StudyInfoPresenter>(), StudyInfoView {
    // Only showView sets this. showDefaultView does not clear it, but it does hide the learn
    // button that reads it.
    private var mCourseId: String? = null
    // Stays null until the first successful load. The course-name click does nothing while this is
    // null or empty.
    private var mStudyBeans: List<StudyBean>? = null
    override fun initLayoutResID(): Int = R.layout.activity_study_info
    override fun initPresenter(): StudyInfoPresenter = StudyInfoPresenter(context, this)
    override fun init() {
        setStatus()
        setHideLines()
        setBackClick()
        setTitleTxt(getString(R.string.mine_str_study_info))
        setStatusBarPadding(0, 0, 0)
        initListener()
    }

    private fun initListener() {
        tvLearningName.setSingleClickListener(1000L) {
            mStudyBeans?.let {
                if (it.isNotEmpty()) {
                    val dialog = ChooseCourseDialog(this@StudyInfoActivity, it)
                    dialog.setItemClickListener(object : ChooseCourseDialog.DialogListener {
                        override fun OnItemClickListener(bean: StudyBean?, position: Int) {
                            // The bean is force-unwrapped, so a null pick from the dialog throws
                            // here.
                            showView(bean!!)
                        }
                    })
                    dialog.show()
                }
            }
        }
        btnLearn.setSingleClickListener(1000L) {
            startActivity(Intent(context, LessonDetailsActivity::class.java).putExtra("courseId", mCourseId))
        }
    }

    override fun loadData() = presenter.getStudyInfo()
    override fun onGetStudyInfoSuccess(data: List<StudyBean>) {
        // A result can arrive after the activity is destroyed, so it returns before touching any
        // views.
        if (this.isDestroyed) return
        this.mStudyBeans = data
        if (data.isNotEmpty()) {
            showView(data[0])
        } else {
            showDefaultView()
        }

    }

    override fun onGetStudyInfoFail() {
        if (this.isDestroyed) return
    }

    private fun showDefaultView() {
        // Removes the end drawable that showView adds and hides the learn button, so no course can
        // be opened from the placeholder.
        tvLearningName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        btnLearn.visibility = View.INVISIBLE
        tvLearningName.text = "暂无课程"
        tvLearningName.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_of_five))
        tv_learning_progress.text = "0"
        tv_learning_progress.setTextColor(ContextCompat.getColor(context, R.color.blue_four))
        tv_learning_progress_txt.setTextColor(ContextCompat.getColor(context, R.color.blue_four))
        circleProgress.progress = 0f
    }

    @SuppressLint("SetTextI18n")
    fun showView(data: StudyBean) {
        this.mCourseId = data.courseId
        // The down-arrow end drawable marks the name as tappable for choosing another course.
        tvLearningName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_down_arrow, 0)
        btnLearn.visibility = View.VISIBLE
        tvLearningName.text = data.name
        tvLearningName.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_of_seven))
        tv_register_time.text = data.registerTime
        //观看次数
        tv_play_video.text = java.lang.String.format("%s", data.watchNum)
        //评论数量
        tv_comments.text = java.lang.String.format("%s", data.commentNum)
        tv_learning_progress.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C))
        tv_learning_progress_txt.setTextColor(ContextCompat.getColor(context, R.color.color_FF2B3C))

        var numPercent = 0.0
        if (StringUtil.isNotEmpty(data.schedule)) {
            numPercent = NumberUtil.parseDouble(NumberUtil.decimalFormatStr(data.schedule!!.toDouble() * 100))
        }
        // The Double reaches the ring as a Float by going through its string form.
        circleProgress.setProgress(numPercent.toString().toFloat(), true)
        tv_learning_progress.text = RegularUtils.isDecimalPoint(numPercent.toString())
    }

}
