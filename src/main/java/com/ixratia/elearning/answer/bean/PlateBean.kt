/*
 * Mutable pair of type and parentId integers, made Java-serializable.
 */
package com.ixratia.elearning.answer.bean

import java.io.Serializable

data class PlateBean(
    var type: Int,
    var parentId: Int
) :Serializable {
}
