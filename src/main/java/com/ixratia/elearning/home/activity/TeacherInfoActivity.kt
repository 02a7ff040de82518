/*
 * Shows one teacher's profile: name, photo, level badge, follow state, and a list of their courses
 * under a header holding the summary. init reads a detail object from the intent extras, builds
 * the list, and wires the clicks. loadData then asks TeacherInfoPresenter for the lecturer using
 * that object's id. onGetTeacherInfoSuccess keeps the result in infoData and fills the screen.
 * Follow taps send the opposite of infoData's current follow flag, and onClickFollowSuccess writes
 * the new flag back, so each tap toggles.
 */
package com.ixratia.elearning.home.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixratia.elearning.R
import com.ixratia.elearning.cc.network.response.SelectDetailResponse
import com.ixratia.elearning.cc.network.response.SelectLecturerResponse
import com.ixratia.elearning.cc.user.UserManager
import com.ixratia.elearning.dialog.DialogHelper
import com.ixratia.elearning.home.adapter.TeacherCourseItemAdapter
import com.ixratia.elearning.model.main.TeacherInfoView
import com.ixratia.elearning.presenters.main.TeacherInfoPresenter
import com.ixratia.elearning.shop.activity.ShopDetailActivity
import com.ixratia.elearning.shop.bean.ListBean
import com.hty.common_lib.base.activity.BaseMvpActivity
import com.hty.common_lib.common.UserInfoInstance
import com.hty.common_lib.utils.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_teacher_info.*

class TeacherInfoActivity : BaseMvpActivity<TeacherInfoPresenter>(), TeacherInfoView {

    // Set in init. loadData reads its lecturer id, so init must run before loadData.
    private var response: SelectDetailResponse? = null
    private var tvContent: TextView? = null
    private var mAdapter: TeacherCourseItemAdapter? = null
    // Null until the lecturer request succeeds. The follow handler reads myFollow and memberId
    // from it.
    private var infoData: SelectLecturerResponse? = null

    private fun initAdapter() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = TeacherCourseItemAdapter(R.layout.item_shop_eva)
        mRecyclerView.adapter = mAdapter
        // The header is inflated without a parent and given to the adapter. Its tv_content view is
        // kept so setData can fill it once the lecturer loads.
        val headerView = LayoutInflater.from(context).inflate(R.layout.layout_teacher_header, null)
        tvContent = headerView?.findViewById(R.id.tv_content)
        mAdapter?.setHeaderView(headerView)
        setEmptyView()
    }

    private fun setData(response: SelectLecturerResponse) {
        val teacherId = response.memberId
        UserInfoInstance.instance?.userInfo?.member?.let {
            // Hides the follow control when the teacher shown is the logged-in member. A user
            // cannot follow themselves this way.
            if (teacherId == it.id) {
                rlFollow.visibility = View.GONE
            }
        }
        tvName.text = response.name
        // A myFollow of 0 means not followed and shows the add button. Any other value shows the
        // followed label.
        if (response.myFollow == 0) {
            tvFollow.visibility = View.GONE
            tvAddFollow.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.VISIBLE
            tvAddFollow.visibility = View.GONE
        }
        ImageLoaderUtils.displayImage(response.photo, rivHeader)
        tvContent?.text = response.summary
        setLevelForTeacher(response)
        // An empty or null productList leaves the "no course" empty view from setEmptyView
        // showing.
        mAdapter?.setNewData(response.productList)
    }

    private fun setLevelForTeacher(response: SelectLecturerResponse) {
        // Level 5 gets the speaker badge. Every other level, including unknown ones, gets the
        // lecturer badge.
        when (response.levelId) {
            5 -> {
                ivType.setImageResource(R.mipmap.ic_answer_speaker_gradient)
            }
            else -> {
                ivType.setImageResource(R.mipmap.ic_answer_lecturer_gradient)
            }
        }
    }

    /**
     * 创建presenter
     */
    override fun initPresenter(): TeacherInfoPresenter {
        return TeacherInfoPresenter(context, this)
    }

    /**
     * 绑定布局
     */
    override fun initLayoutResID(): Int {
        return R.layout.activity_teacher_info
    }

    /**
     * 初始化view
     */
    override fun init() {
        setStatus()
        // The extra is cast to a non-null type, so the activity must be started with
        // TEACHER_INFO_DATA present.
        response = intent.extras?.getSerializable(TEACHER_INFO_DATA) as SelectDetailResponse
        initAdapter()
        initListener()
    }

    fun initListener() {
        mGoBackImg.setOnClickListener {
            finish()
        }
        rlFollow.setOnClickListener {
            if (UserManager.isLogin()) {
                presenter?.let {
                    // The target state is the opposite of the current flag: myFollow 0 sends 1
                    // (follow), and 1 sends 0 (unfollow). Before infoData arrives, the comparison
                    // is false, so 0 is sent and the id becomes the text "null".
                    it.memberFollow(
                            it.setFollowParams(if (infoData?.myFollow == 0) 1 else 0, infoData?.memberId.toString()),
                            if (infoData?.myFollow == 0) 1 else 0
                    )
                }
            } else {
                DialogHelper.loginDialog(this)
            }
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item: ListBean = adapter.data[position] as ListBean
            val bundle = Bundle()
            // These keys are what ShopDetailActivity receives from the tapped course.
            bundle.putString("productId", item.productId)
            bundle.putString("productName", item.productName)
            bundle.putString("productPrice", item.sellPrice)
            bundle.putString("productDetailUrl",item.productDetailUrl)
            startActivity(ShopDetailActivity::class.java, bundle)
        }
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // If response is null, the safe call yields null and toString gives the text "null" as the
        // id.
        presenter.getLecturerInfo(presenter.getParams(response?.iecturerId.toString()))
    }

    override fun onClickFollowSuccess(type: Int) {
        // Storing the confirmed state lets the next follow tap compute the opposite again.
        infoData?.myFollow = type
        if (type == 0) {
            tvFollow.visibility = View.GONE
            tvAddFollow.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.VISIBLE
            tvAddFollow.visibility = View.GONE
        }
        if (type == 0) {
            showToast(getString(R.string.answer_str_cancel_follow))
        } else {
            showToast(getString(R.string.answer_str_follow_success))
        }
    }

    override fun onGetTeacherInfoSuccess(response: SelectLecturerResponse) {
        infoData = response
        setData(response)
    }

    override fun onGetTeacherInfoFail() {

    }

    // Uses mRecyclerView as the inflation parent without attaching, so the empty view gets the
    // list's layout params.
    fun setEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRecyclerView, false)
        val view = emptyView.findViewById<TextView>(R.id.tv_empty)
        view.text = resources.getString(R.string.mine_str_no_course)
        mAdapter?.setEmptyView(emptyView)
    }

    companion object {
        const val TEACHER_INFO_DATA = "TeacherInfoData"
    }
}
