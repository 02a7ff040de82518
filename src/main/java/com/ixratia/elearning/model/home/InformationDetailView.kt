/*
 * Callback pair for an ArticleDetailBean detail request: success carries non-null data, and
 * failure carries nothing at all.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.ArticleDetailBean
import com.hty.common_lib.base.BaseView

interface InformationDetailView : BaseView {
    /**
     * 文章/资料详情 成功
     */
    fun onDocumentDetailSuccess(data : ArticleDetailBean)

    /**
     * 文章/资料详情 失败
     */
    fun onDocumentDetailFail()
}
