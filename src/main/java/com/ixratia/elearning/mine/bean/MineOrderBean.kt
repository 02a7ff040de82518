package com.ixratia.elearning.mine.bean

/**
 * One page of orders.
 */
data class MineOrderBean(val list: List<OrderListBean>)
