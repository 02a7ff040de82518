/*
 * Lets a logged-in user propose a corrected stem and answer for a practice question and send them
 * through ErrorCorrectPresenter. init reads the QAPracticeBean from the intent before initView and
 * initListener run, because both read its data. A submit click builds the request from the bean's
 * fields plus the two edit fields. On success the screen thanks the user and closes itself after a
 * short delay.
 */
package com.ixratia.elearning.exam.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity

import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.QAPracticeBean
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.model.exam.ErrorCorrectView
import com.ixratia.elearning.presenters.exam.ErrorCorrectPresenter
import com.ixratia.elearning.utils.AppUtil
import com.ixratia.elearning.utils.SpanUtils
import com.ixratia.elearning.views.InputTextHelper
import com.hty.common_lib.base.activity.BaseMvpActivity

class SuggestionsActivity : BaseMvpActivity<ErrorCorrectPresenter>(), ErrorCorrectView {
    private var qaPracticeBean: QAPracticeBean? = null
    override fun initLayoutResID(): Int {
        return R.layout.activity_sheet_suggestions
    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.exam_str_error_correction))
        setParentLayoutBg(R.color.white)
        setStatusBarPadding(0, 0, 0)
        // Precondition: the starting intent must carry a QAPracticeBean under ARG_PARAM. The cast
        // is non-null, so a missing or differently typed extra throws here.
        qaPracticeBean = intent.extras?.getSerializable(ARG_PARAM) as QAPracticeBean
        initView()
        initListener()
    }

    override fun loadData() {}
    override fun onSubmitSuccess(data: Any) {
        val button = findViewById<Button>(R.id.btnSubmit)
        // Disabling the button stops repeat submits during the 1100 ms before finish runs.
        button.isEnabled = false
        ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.exam_str_thank_feed)).show()
        handler.postDelayed(Runnable {
            finish()
        }, 1100)
    }

    private fun initView() {
        // Shows the original stem and answer as read-only reference text, each with a fixed label
        // in front, above the fields where the user types the corrections.
        findViewById<TextView>(R.id.tvPaperCorrectionOriginStem).text = SpanUtils.getCorrectionSremlineSpan(context, "原题干：" + qaPracticeBean?.data?.tiDesc)
        findViewById<TextView>(R.id.tvPaperCorrectionOriginAnswer).text = SpanUtils.getCorrectionSremlineSpan(context, "原答案：" + qaPracticeBean?.data?.tiRightAnswer)
        InputTextHelper.with(this)
                .addView(findViewById<EditText>(R.id.etPaperCorrectionUpdateStem))
                .addView(findViewById<EditText>(R.id.etPaperCorrectionUpdateAnswer))
                .setMain(findViewById<AppCompatButton>(R.id.btnSubmit))
                .setListener(InputTextHelper.OnInputTextListener {
                    // The listener yields true only when both fields are non-empty after trimming.
                    // Input made only of whitespace counts as empty.
                    it.run {
                        val stem = findViewById<EditText>(R.id.etPaperCorrectionUpdateStem).text.toString().trim()
                        if (stem.isNotEmpty()) {
                            val etPaperCorrectionUpdateAnswer = findViewById<EditText>(R.id.etPaperCorrectionUpdateAnswer).text.toString().trim()
                            if (etPaperCorrectionUpdateAnswer.isNotEmpty()) {
                                return@OnInputTextListener true
                            }
                        }
                    }
                    return@OnInputTextListener false
                }).build()
    }

    private fun initListener() {
        findViewById<AppCompatButton>(R.id.btnSubmit).setOnClickListener {
            // Logged-out users get the login dialog, and nothing is sent.
            if (!UserManager.isLogin()) {
                DialogHelper.loginDialog(context as FragmentActivity)
                return@setOnClickListener
            }
            val data = qaPracticeBean?.data
            // No request is made when the bean carries no data or the presenter is not set.
            if (null != data && null != presenter) {
                // The edit-field texts are passed untrimmed here, although the input check above
                // trims them.
                val params = presenter?.getParams(data.chapterId, data.chapterName, data.tid, data.tiDesc, findViewById<EditText>(R.id.etPaperCorrectionUpdateStem).text.toString(), data.tiRightAnswer, data.tiRightAnswer, findViewById<EditText>(R.id.etPaperCorrectionUpdateAnswer).text.toString())
                presenter?.saveErrorCorrect(params)
            }
        }
    }

    override fun initPresenter(): ErrorCorrectPresenter {
        return ErrorCorrectPresenter(context, this)
    }

    override fun finish() {
        // Hides the soft keyboard through the stem field before closing. This covers both the back
        // action and the delayed finish after a successful submit.
        AppUtil.hideSoftKeyboard(findViewById(R.id.etPaperCorrectionUpdateStem))
        super.finish()
    }

    companion object {
        /**
         * Extra key under which callers must put the QAPracticeBean.
         */
        const val ARG_PARAM = "param_data"
    }
}
