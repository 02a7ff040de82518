/*
 * Lists the places an exam screen can be opened from, each with an integer type code (0–10) and a
 * Chinese label. The code is what gets passed between screens. getValue turns a code back into its
 * label.
 */
package com.ixratia.elearning.exam.enums

/**
 * @File: com.ixratia.elearning.exam.enums > EnterExamEnum
 * @Note: 进入考试的枚举类（跳转过来的来源）
 */
enum class EnterExamEnum(var type: Int, var desc: String) {
    /**
     * 从题库或者首页题库进入
     */
    ENTER_FROM_HOME_AND_EXAM(0, "从题库或者首页题库进入"),

    /**
     * 从模拟机考进入
     */
    ENTER_FROM_SIMULATOR_TEST(1, "从模拟机考进入"),

    /**
     * 从首页精选解析进入
     */
    ENTER_FROM_SELECT_PARSING(2, "从首页精选解析进入"),

    /**
     * 从精选解析的更多题目进入
     */
    ENTER_FROM_MORE_QUESTIONS(3, "从精选解析的更多题目进入"),

    /**
     * 学习计划小测验
     */
    ENTER_FROM_STUDY_PLAN(4, "学习计划小测验"),

    /**
     * 解析模式-错题/全部
     */
    ENTER_FROM_PARSE_MODEL(5, "解析模式-错题/全部"),

    /**
     * 周末考试
     */
    ENTER_FROM_WEEKLY_TEST(6, "周末考试"),

    /**
     * 我的收藏
     */
    ENTER_FROM_MINE_COLLECTION(7, "我的收藏"),

    /**
     * 我的错题
     */
    ENTER_FROM_MINE_MISTAKES(8, "我的错题"),

    /**
     * 大家错题
     */
    ENTER_FROM_OTHER_MISTAKES(9, "大家错题"),

    /**
     * 我的笔记
     */
    ENTER_FROM_MINE_NOTES(10, "我的笔记");

    companion object {
        /**
         * Scans values() in declaration order and returns the desc of the first constant whose
         * type equals index, or null if none matches. For example, 6 gives 周末考试 and 11 gives null.
         * The type fields are var, so the result reflects whatever values they hold at call time.
         */
        fun getValue(index: Int): String? {
            for (eee in EnterExamEnum.values()) {
                if (eee.type == index) {
                    return eee.desc
                }
            }
            return null
        }
    }
}
