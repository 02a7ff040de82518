/*
 * Pairs an error count with an answer time held as text; equality is by reference.
 */
package com.ixratia.elearning.exam.bean

class LookParseForTestBean(
    val errorNum: Int,
    val answerTime: String
)
