/*
 * Results for a chapter's collection state: the current state, a collect or cancel success, and
 * one failure callback for both actions.
 */
package com.ixratia.elearning.model.main

import com.ixratia.elearning.study.bean.CollectionBean
import com.hty.common_lib.base.BaseView

/**
 * Unlike CourseDetailView, none of these callbacks take a type argument.
 */
interface ChapterDetailView : BaseView{
    /**
     * 是否被收藏
     */
    fun onGetIsCollectSuccess(data : CollectionBean)
    /**
     * 取消收藏
     */
    fun onGetCancelCollectSuccess(data : Any)
    /**
     * 收藏成功
     */
    fun onGetCollectSuccess(data : Any)

    /**
     * 收藏失败
     */
    fun onGetCollectFail()

}
