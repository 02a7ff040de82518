/*
 * Holds one page of articles with no logic of its own; datas is a mutable list, so callers can add
 * rows to it in place.
 */
package com.ixratia.elearning.home.bean

/**
 * One page of news articles: data.datas are the rows, data.rowCount counts all rows.
 */
data class InfoListBean(val data: DataBean) {
    data class DataBean(
        val rowCount: Int,
        val datas: MutableList<DatasBean>
    ) {
        data class DatasBean(
            val id: Int,
            val categoryId: Int,
            val title: String,
            val detailsUrl: String,
            val updateTime: String,
            val pageView: Int
        )
    }
}
