/*
 * Fills each class row from a ClassBean: course name, student code, campus, teacher and class
 * name, each in its own TextView.
 */
package com.ixratia.elearning.mine.adaper

import android.widget.TextView
import com.ixratia.elearning.R
import com.ixratia.elearning.network.bean.ClassBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MineClassAdapter(layoutResId: Int) : BaseQuickAdapter<ClassBean, BaseViewHolder>(layoutResId) {
    /**
     * Every view lookup goes through the nullable helper, so a null helper skips all the
     * assignments. A null item or field sets that TextView's text to null.
     */
    override fun convert(helper: BaseViewHolder?, item: ClassBean?) {
        val tvStudentId = helper?.getView<TextView>(R.id.tv_student_id)
        val tvClassName = helper?.getView<TextView>(R.id.tv_class_name)
        val tvClassTeacher = helper?.getView<TextView>(R.id.tv_class_teacher)
        val tvClassCampus = helper?.getView<TextView>(R.id.tv_class_campus)
        val tvClassCourseName = helper?.getView<TextView>(R.id.tv_class_course_name)
        tvClassCourseName?.text = item?.courseName
        // The student code is placed into the string resource's format slot with three leading
        // spaces; a null item prints "null".
        tvStudentId?.text = String.format(mContext.getString(R.string.msg_student_id), "   ${item?.studentCode}")
        tvClassCampus?.text = item?.campusName
        tvClassTeacher?.text = item?.teacherName
        tvClassName?.text = item?.classesName
    }

}
