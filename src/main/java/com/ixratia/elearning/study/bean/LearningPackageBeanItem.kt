/*
 * Immutable entry, not Serializable like its siblings; openTime is kept as an unparsed string.
 */
package com.ixratia.elearning.study.bean

data class LearningPackageBeanItem(
    val frontName: String,
    val imageUrl: String,
    val learningPackageId: Int,
    val learningId: Int,
    val learningName: String,
    val fileUrl: String,
    val openTime: String
)
