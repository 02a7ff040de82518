/*
 * Immutable value record; iecturerLevel and list are typed Any, so readers must cast them before
 * use.
 */
package com.ixratia.elearning.home.bean

data class Iecturer(
    val email: String,
    val icCode: String,
    val id: Int,
    val iecturerLevel: Any,
    val levelName: String,
    val list: Any,
    val mobile: String,
    val name: String,
    val photo: String,
    val summary: String
)
