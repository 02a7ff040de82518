/*
 * Loads one combo by the id passed as "courseId". The response fills the name, price, buy button
 * and collect icon, and the summary and course-list fragments go into their containers. Collect
 * state lives in isCollect, which changes only in success callbacks. The buy button hands comboId
 * to ShopDetailActivity as its product id.
 */
package com.ixratia.elearning.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.bean.LessonBean
import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse
import com.ixratia.elearning.home.fragment.DetailComboListFragment
import com.ixratia.elearning.home.fragment.DetailSummaryFragment
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.model.Interface.OnItemComboClickListener
import com.ixratia.elearning.model.main.ComboDetailView
import com.ixratia.elearning.presenters.main.ComboDetailPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity

/**
 * Course combo detail: name and price, its introduction (DetailSummaryFragment), its courses
 * (DetailComboListFragment, a course opens its LessonDetailsActivity), collect, and buy.
 */
class LessonComboDetailsActivity : BaseMvpActivity<ComboDetailPresenter>(), ComboDetailView, OnItemComboClickListener {
    private var comboId = ""
    /**
     * "1" means collected and anything else means not collected. It starts as "0" until the detail
     * response says otherwise.
     */
    private var isCollect = "0"

    override fun initPresenter(): ComboDetailPresenter = ComboDetailPresenter(context, this)

    override fun initLayoutResID(): Int = R.layout.activity_lesson_combo_details

    override fun init() {
        setTitleTxt(getString(R.string.live_str_combo_detail))
        setBackClick()
        // Any value under "courseId" is turned into a string. With none, the id stays empty and
        // the detail request goes out with "".
        comboId = intent.extras?.get("courseId")?.toString() ?: ""
        findViewById<ImageView>(R.id.ivComboCollect).setOnClickListener {
            // The wanted state is the opposite of the shown one. With isCollect "0", the tap asks
            // for "1", and the presenter hands that status back to onGetCollectSuccess.
            val status = if (isCollect == "1") "0" else "1"
            presenter.getCollect(presenter.getCollectParams(comboId, status, "3"), status, 3)
        }
        findViewById<TextView>(R.id.tvComboBuy).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(ShopDetailActivity.PRODUCT_ID, comboId)
            startActivity(ShopDetailActivity::class.java, bundle)
        }
    }

    override fun loadData() {
        presenter.getCourseDetail(presenter.getDetailParams(comboId))
    }

    override fun onGetCourseDetailSuccess(data: SelectComboDetailResponse) {
        findViewById<TextView>(R.id.tvComboName).text = data.name
        findViewById<TextView>(R.id.tvComboPrice).text = "¥" + data.sellPrice
        findViewById<TextView>(R.id.tvComboBuy).visibility = if (data.isBuy) View.GONE else View.VISIBLE
        // A null collect flag counts as not collected.
        showCollect(data.isCollect ?: "0")
        // commitNow replaces both containers at once, so after each successful load each container
        // holds one fragment built from the latest data.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flComboSummary, DetailSummaryFragment.newInstance(data))
            .replace(R.id.flComboLessons, DetailComboListFragment.newInstance(data))
            .commitNow()
    }

    private fun showCollect(status: String) {
        isCollect = status
        findViewById<ImageView>(R.id.ivComboCollect).setImageResource(if (status == "1") R.mipmap.icon_coll_y else R.mipmap.icon_collection)
    }

    override fun onGetCourseDetailFail() {
    }

    override fun onGetCollectSuccess(data: Any, status: String?, type: Int) {
        // The icon follows the status that was asked for; a failed call leaves both the icon and
        // isCollect unchanged.
        showCollect(status ?: "0")
        showToast(getString(if (status == "1") R.string.answer_str_coll_success else R.string.answer_str_cancel_coll))
    }

    override fun onGetCollectFail() {
    }

    override fun onGetPlayInfoSuccess(data: PlayInfoBean, playVideoId: String, type: Int) {
    }

    override fun onGetPlayInfoFail() {
    }

    /** A course of the combo: its own detail screen. */
    override fun onItemComboClick(view: View?, data: LessonBean?) {
        // Both extras are null when the tapped item is. LessonDetailsActivity then reads an empty
        // courseId.
        startActivity(Intent(context, LessonDetailsActivity::class.java).putExtra("courseId", data?.id).putExtra("imageUrl", data?.imageUrl))
    }

    override fun onItemLongComboClick(view: View?, data: LessonBean?) {
    }
}
