/*
 * Gives the exam paper kinds type codes 1–7 with Chinese labels.
 */
package com.ixratia.elearning.exam.enums

enum class EnterTestEnum(var type: Int, var desc: String) {
    EXAM_TYPE_ORDINARY_PAPER(1, "普通试卷"),
    EXAM_TYPE_COMPUTER_TEST(2, "模拟机考"),
    EXAM_TYPE_MOLD_TEST(3, "万人模考"),
    EXAM_TYPE_FOUR_THREE(4, "四天三夜"),
    EXAM_TYPE_STUDY_PLAN(5, "学习计划"),
    EXAM_TYPE_SIMULATOR_TEST(6, "模拟考试"),
    EXAM_TYPE_WEEKEND_TEST(7, "周末考试");

    companion object {
        /**
         * Same linear lookup as EnterExamEnum.getValue. For example, 3 gives 万人模考, while 0 or 8
         * give null.
         */
        fun getValue(index: Int): String? {
            for (ete in EnterTestEnum.values()) {
                if (ete.type == index) {
                    return ete.desc
                }
            }
            return null
        }
    }
}
