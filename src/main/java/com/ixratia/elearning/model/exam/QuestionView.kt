package com.ixratia.elearning.model.exam

import com.ixratia.elearning.exam.bean.NotesBean
import com.ixratia.elearning.exam.bean.OtherNotesBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName QuestionView
 */
interface QuestionView : BaseView {
    /**
     * 提交纠错回调
     * @param data
     */
    fun onSubmitSuccess(data: Any)
    /**
     * 笔记回调
     * @param data
     */
    fun onEditNotesSuccess(data: NotesBean?,type:Int)
    /**
     * 评论回调
     * @param data
     */
    fun onGetCommentListSuccess(data: OtherNotesBean?)
    /**
     * 收藏回调
     * @param data
     */
    fun onCollSuccess(data: Any, type: Int)


}
