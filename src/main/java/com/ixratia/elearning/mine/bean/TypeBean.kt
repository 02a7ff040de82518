package com.ixratia.elearning.mine.bean

import java.io.Serializable

/**
 * The tab index a list page is built for.
 */
data class TypeBean(val type: Int) : Serializable
