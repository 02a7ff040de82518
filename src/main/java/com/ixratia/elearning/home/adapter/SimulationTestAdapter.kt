/*
 * Binds mock-exam cards from SimulationTestBean: title, sign-up count, the registration and exam
 * time ranges, and an action button whose text and background follow the exam state. Clicks on the
 * roll link, the action button and the remind link are registered as child clicks for the host
 * screen to handle. refreshRemindMockData updates a row in place after a remind or register
 * action.
 */
package com.ixratia.elearning.home.adapter

import com.ixratia.elearning.R
import com.ixratia.elearning.home.bean.SimulationTestBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hty.common_lib.utils.DateUtil

/**
 * 模拟考试
 */
class SimulationTestAdapter constructor(layoutId: Int) :
    BaseQuickAdapter<SimulationTestBean, BaseViewHolder>(layoutId) {
    /**
     * Marks every item with the given id. Type 2 sets isReminder to 1 and any other type sets
     * isRegister to 1. Only the matching row is then rebound, so convert picks up the new flag.
     */
    fun refreshRemindMockData(id: Int, type: Int) {
        for (i in 0 until data.size) {
            if (id == data[i]?.id) {
                if (type == 2) data[i]?.isReminder = 1 else data[i]?.isRegister = 1
                notifyItemChanged(i)
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: SimulationTestBean?) {
        helper?.setText(R.id.tvTitle, item?.name)
        helper?.setText(R.id.tvApplyNum, "已有${item?.registerMemberNum}人报名")
        helper?.setText(
            R.id.tvRegisterTime,
            "报名时间：${
                DateUtil.strToDateTimeFormat(
                    item?.registerStartTime,
                    "MM月dd日 HH:mm"
                )
            }-${DateUtil.strToDateTimeFormat(item?.registerEndTime, "MM月dd日 HH:mm")}"
        )
        helper?.setText(
            R.id.tvTestTime,
            "考试时间：${
                DateUtil.strToDateTimeFormat(
                    item?.startTime,
                    "MM月dd日 HH:mm"
                )
            }-${DateUtil.strToDateTimeFormat(item?.endTime, "MM月dd日 HH:mm")}"
        )
        helper?.setGone(R.id.iv, false)
        helper?.setGone(R.id.tvLookRoll, item?.isUpdatedRanking == 1)
        // The checks run in priority order. paperStatus 2 or a submitted paper wins over
        // paperStatus 1, which wins over registration, so a registered exam with paperStatus 1
        // shows the start-exam button.
        if (item?.paperStatus == 2 || item?.isSubmit == 1) {
            helper?.setText(R.id.tvRegisterNow, "已结束")
            helper?.setBackgroundRes(R.id.tvRegisterNow, R.drawable.shape_btn_gray_cir_bg)
            helper?.setGone(R.id.tvOpenExamRemind, false)
            helper?.setGone(R.id.iv, true)
        } else if (item?.paperStatus == 1) {
            helper?.setText(R.id.tvRegisterNow, "开始考试")
            helper?.setBackgroundRes(R.id.tvRegisterNow, R.drawable.shape_btn_red_cir_bg)
            helper?.setGone(R.id.tvOpenExamRemind, false)
        } else if (item?.isRegister == 1) {
            helper?.setText(R.id.tvRegisterNow, "已报名")
            helper?.setBackgroundRes(R.id.tvRegisterNow, R.drawable.button_disable)
            // The remind link appears only for a registered exam that has no reminder yet; every
            // other branch hides it.
            if (item.isReminder == 1) {
                helper?.setGone(R.id.tvOpenExamRemind, false)
            } else {
                helper?.setGone(R.id.tvOpenExamRemind, true)
            }
        } else {
            helper?.setText(R.id.tvRegisterNow, "立即报名")
            helper?.setBackgroundRes(R.id.tvRegisterNow, R.drawable.shape_btn_red_cir_bg)
            helper?.setGone(R.id.tvOpenExamRemind, false)
        }
        helper?.addOnClickListener(R.id.tvLookRoll)
        helper?.addOnClickListener(R.id.tvRegisterNow)
        helper?.addOnClickListener(R.id.tvOpenExamRemind)

    }
}
