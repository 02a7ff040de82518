/*
 * Shows a class's course name, teacher name, avatar and phone number, taken from a ClassBean that
 * the caller passes as a Parcelable extra. init reads the extra first and then fills the views
 * from it.
 */
package com.ixratia.elearning.mine.activity

import android.annotation.SuppressLint

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.cc.common.UrlConfig
import com.ixratia.elearning.sdk.manager.glide.GlideManger
import com.ixratia.elearning.network.bean.ClassBean
import com.hty.common_lib.base.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_class_teacher_info.*

class MineTeacherInfoActivity : BaseActivity() {

    companion object {

        /**
         * Extra key under which callers must put the ClassBean.
         */
        @JvmField
        var CLASS_TEACHER_DATA = "class_teacher_data"

    }

    private var mClassBean : ClassBean? = null

    @SuppressLint("SetTextI18n")
    private fun initClassInfoView() {
        GlideManger.getInstance().showAvatar(this,mIvAvatar, UrlConfig.getImageUrl(mClassBean?.teacherAvatar))

        tvClassName.text = mClassBean?.courseName
        tvTeacherName.text = mClassBean?.teacherName
        // An empty mobile number is swapped for "" so the formatted text shows the label with a
        // blank value.
        tvTeacherPhone.text = String.format(
            getString(R.string.msg_teacher_phone),
            if (StringUtil.isEmpty(mClassBean?.teacherMobile)) "" else mClassBean?.teacherMobile
        )

    }

    override fun init() {
        setStatus()
        setBackClick()
        setHideLines()
        setTitleTxt(getString(R.string.mine_str_teacher))
        setStatusBarPadding(0,0,0)

        // Null when the extra is missing; the views then receive null values.
        mClassBean = intent.extras?.getParcelable(CLASS_TEACHER_DATA)

        initClassInfoView()


    }

    override fun initLayoutResID(): Int = R.layout.activity_class_teacher_info
}
