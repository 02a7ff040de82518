package com.ixratia.elearning.mine.bean

/**
 * One purchase (opening) record; expireFlag 0 is still valid.
 */
data class MyRecordBean(
    val productName: String,
    val campusName: String,
    val payTime: String,
    val expireFlag: Int
)
