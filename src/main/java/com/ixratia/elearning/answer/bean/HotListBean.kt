/*
 * Serializable, immutable id and name pair with data-class value equality.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class HotListBean(
        val id: Int,
        val name: String
) : Serializable
