/*
 * Immutable lecturer record with contact, level and profile fields; iecturerLevel, list and
 * summary are typed Any.
 */
package com.ixratia.elearning.shop.bean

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
        val summary: Any
)
