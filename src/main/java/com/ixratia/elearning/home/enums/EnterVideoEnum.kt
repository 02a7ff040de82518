/*
 * Lists three entry sources with integer codes and descriptions; getValue returns the description
 * for a code, or null when none matches.
 */
package com.ixratia.elearning.home.enums

enum class EnterVideoEnum(var type: Int, var desc: String) {
    ENTER_FROM_STUDY_COURSE(0, "默认从学习进入"),
    ENTER_FROM_PLAY_RECORD(1, "从播放记录进入"),
    ENTER_FROM_HOME_RECOMMEND(2, "从首页推荐进入");
    companion object {
        fun getValue(index: Int): String? {
            return values().find { it.type == index }?.desc
        }
    }
}
