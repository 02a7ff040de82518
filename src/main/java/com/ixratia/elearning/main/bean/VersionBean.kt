/*
 * Immutable data-class record of an app update: APK URL, version, text, mandatory flag.
 */
package com.ixratia.elearning.main.bean

data class VersionBean(
    val apkUrl: String,
    val isMandatory: Boolean,
    val updateContent: String,
    val updateTitle: String,
    val versionCode: Int,
    val versionName: String
)
