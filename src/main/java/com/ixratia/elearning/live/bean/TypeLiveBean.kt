package com.ixratia.elearning.live.bean

import java.io.Serializable

/**
 * @Description: Tab对象
 */
data class TypeLiveBean(
    var type: Int,
    var id: Int
) : Serializable
