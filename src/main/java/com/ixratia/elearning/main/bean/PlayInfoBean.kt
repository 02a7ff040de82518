/*
 * Wraps one non-null spendTime string in an immutable data class.
 */
package com.ixratia.elearning.main.bean

data class PlayInfoBean(
    val spendTime: String
)
