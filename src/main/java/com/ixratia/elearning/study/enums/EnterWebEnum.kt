/*
 * Pairs each numeric source code for opening the study web page with a label.
 */
package com.ixratia.elearning.study.enums

/**
 * des : 进入学习中Web页的枚举类
 */
enum class EnterWebEnum(var type: Int, var desc: String) {

    ENTER_FROM_EXAM_PARSING(1,"题库解析"),
    ENTER_FROM_ENCYCLOPEDIA_WORDS(2,"昭百科"),
    ENTER_FROM_STUDY_PLAN(3,"学习计划"),
    ENTER_FROM_MOCK_EXAM_TRANSCRIPT(4,"模考成绩单"),
    ENTER_FROM_PERSONAL_INFORMATION(5,"个人信息"),
    ENTER_FROM_CLASS_SCHEDULE(6,"课程表"),
    ENTER_FROM_HONOR_ROLL(7,"光荣榜");

    companion object {
        /**
         * Scans the constants in order and returns the first matching label, or null when no code
         * matches.
         */
        fun getValue(index: Int): String? {
            for (ewe in EnterWebEnum.values()) {
                if (ewe.type == index) return ewe.desc
            }
            return null
        }
    }

}
