/*
 * Mutable page size and scroll flag; implements Serializable so instances can be written to object
 * streams.
 */
package com.ixratia.elearning.home.bean

import java.io.Serializable

data class ParamBean(
    var pageSize: Int,
    var isScroll: Boolean
) : Serializable
