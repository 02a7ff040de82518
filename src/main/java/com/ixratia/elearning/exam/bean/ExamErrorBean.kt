package com.ixratia.elearning.exam.bean

/**
 * One wrong question of the wrong-question list; its callers read no field.
 */
class ExamErrorBean
