/*
 * Wraps one page of SelectComboBean results with its integer paging counters.
 */
package com.ixratia.elearning.home.bean

data class HomeBean(
        val currPage: Int,
        val list: List<SelectComboBean>,
        val pageSize: Int,
        val totalCount: Int,
        val totalPage: Int
)
