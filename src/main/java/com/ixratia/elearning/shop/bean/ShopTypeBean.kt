package com.ixratia.elearning.shop.bean

import java.io.Serializable

/**
 * Passed to ItemFragment as a Serializable argument, so it must stay Serializable.
 */
data class ShopTypeBean(
    var type:Int, //分类类型，为 1 时列表请求带筛选标记
    var id:Int //分类 id
):Serializable
