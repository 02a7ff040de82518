/*
 * Holds one page of play records along with its paging counters.
 */
package com.ixratia.elearning.mine.bean

import com.ixratia.elearning.cc.network.bean.PlayRecordBean

/**
 * list defaults to null when it is not given.
 */
class PlayRecordResponse(
    var totalCount: Int,
    var pageSize:Int,
    var totalPage:Int,
    var currPage:Int,
    val isLastPage: Boolean,
    var list: List<PlayRecordBean>? = null
)
