/*
 * Pairs a description string with an integer quality.
 */
package com.ixratia.elearning.home.bean

/**
 * Not a data class, so equality compares references.
 */
class DefinitionBean(
    val desp: String,
    val quality: Int) {
}
