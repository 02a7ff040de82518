/*
 * Both callbacks take plain strings: the list result arrives unparsed in json, and failure carries
 * a message.
 */
package com.ixratia.elearning.model.home

import com.hty.common_lib.base.BaseView

interface InformationItemView : BaseView {
    /**
     * 文章、资料列表 成功
     */
    fun onDocumentListSuccess(json : String)

    /**
     * 文章、资料列表 失败
     */
    fun onDocumentListFail(msg : String)
}
