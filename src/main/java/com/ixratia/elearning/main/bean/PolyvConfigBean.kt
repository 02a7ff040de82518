/*
 * Groups six non-null code, token, key and sign strings immutably.
 */
package com.ixratia.elearning.main.bean

data class PolyvConfigBean(
    val code: String,
    val readToken: String,
    val secretKey: String,
    val secretKey1: String,
    val sign: String,
    val writeToken: String
)
