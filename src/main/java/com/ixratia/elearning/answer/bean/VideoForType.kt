/*
 * Plain class, not a data class, so equality is by reference; holds one mutable flag string.
 */
package com.ixratia.elearning.answer.bean

class VideoForType(
    var flag: String
)
