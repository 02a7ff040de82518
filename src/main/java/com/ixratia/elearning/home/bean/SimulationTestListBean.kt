/*
 * Holds one page of SimulationTestBean entries with its paging counters.
 */
package com.ixratia.elearning.home.bean

data class SimulationTestListBean(
	val list: List<SimulationTestBean>,
	val pageCount: Int,
	val pageNum: Int,
	val pageSize: Int,
	val rowCount: Int,
	val lastPage: Boolean
)
