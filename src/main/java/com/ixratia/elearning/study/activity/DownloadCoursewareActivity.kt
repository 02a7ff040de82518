/*
 * Lists the learning items of one package and opens a tapped item in TbsReaderActivity with its
 * file URL and name. init reads the id and name extras and sets the title from the name or a
 * default string. It then builds the list adapter, with load-more switched off. loadData picks one
 * of two presenter requests depending on whether a name was passed. onMyLearningPackageListSuccess
 * replaces the adapter's data with the result. Because loadData reads learningPackageName, it
 * takes the intended branch only once init has stored the extras.
 */
package com.ixratia.elearning.study.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixratia.elearning.R
import com.ixratia.elearning.cc.ccplay.util.StringUtil
import com.ixratia.elearning.model.study.CourseWareView
import com.ixratia.elearning.presenters.study.CourseWarePresenter
import com.ixratia.elearning.study.adapter.DownLoadCoursewareAdapter
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.LearningPackageBeanItem
import com.hty.common_lib.base.activity.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_download_courseware.*

/**
 * @功能描述  课件列表
 */
class DownloadCoursewareActivity : BaseMvpActivity<CourseWarePresenter>(), CourseWareView {

    var mDownLoadCoursewareAdapter: DownLoadCoursewareAdapter? = null
    var learningPackageId = 0//列表id
    var learningPackageName = ""//列表名字

    /**** 初始化下载一览阅读
     *
     */
    private fun initAdapter() {
        //是否启用上拉加载功能
        mRefreshLayout.setEnableLoadMore(false)
        mRvList.run {
            layoutManager = LinearLayoutManager(this@DownloadCoursewareActivity.context)
            mDownLoadCoursewareAdapter =
                DownLoadCoursewareAdapter(R.layout.item_courseware_download)
            adapter = mDownLoadCoursewareAdapter
            // The tapped row is looked up by position and cast to LearningPackageBeanItem. If the
            // adapter or its data is null, item is null and both extras below are put as null.
            mDownLoadCoursewareAdapter?.setOnItemClickListener { adapter, view, position ->
                val item = mDownLoadCoursewareAdapter?.let {
                    it.data?.let {
                        (mDownLoadCoursewareAdapter?.data?.get(position) as LearningPackageBeanItem)
                    }
                }
                val bundle = Bundle()
                bundle.putString(
                    "preview_file_url",
                    item?.fileUrl//下载链接
                )
                bundle.putString(
                    "preview_file_name",
                    item?.learningName//名字
                )
                startActivity(TbsReaderActivity::class.java, bundle)
            }
        }
    }

    override fun initLayoutResID(): Int = R.layout.activity_download_courseware

    override fun init() {
        //控制状态栏状态和高度
        setStatus()
        //系统返回值点击监听
        setBackClick()
        //设置去掉底部线
        setHideLines()
        //内容区域背景颜色
        setParentLayoutBg(R.color.white)
        //设置状态栏高度
        setStatusBarPadding(0, 0, 0)
        val bundle: Bundle? = intent.extras
        bundle?.let {
            // getInt returns 0 when the key is absent, so a missing id is sent to the presenter as
            // 0.
            learningPackageId = it.getInt(COURSEWARE_ID)
            //课表列表名字
            learningPackageName = it.getString(COURSEWARE_NAME) ?: ""
            // An empty or missing name falls back to the generic courseware title, and loadData
            // below then takes its child-list branch.
            if (StringUtil.isNotEmpty(learningPackageName)) {
                setTitleTxt(learningPackageName)
            } else {
                setTitleTxt(getString(R.string.study_str_courseware))
            }
        }
        initAdapter()//界面UI处理和相关联事件
    }

    override fun initPresenter(): CourseWarePresenter = CourseWarePresenter(context, this)

    override fun loadData() {
        // A non-empty name requests the package's courseware list; otherwise the same id is sent
        // as a child learning-list request.
        if (StringUtil.isNotEmpty(learningPackageName)) {
            presenter?.myCourseWareList(presenter?.getPackageParams(learningPackageId))
        } else {
            presenter?.myChildLearningList(presenter?.getChildParams(learningPackageId))
        }
    }

    override fun onMyLearningPackageListSuccess(data: LearningPackageBean) {
        mDownLoadCoursewareAdapter?.run {
            // setNewData replaces the whole list, so each successful load shows only the latest
            // result.
            setNewData(data)
        }
    }

    companion object {
        /**
         * This key's string equals CommonWebViewActivity.INTO_TYPE, so a bundle holding both
         * values under these keys keeps only one.
         */
        const val COURSEWARE_ID = "into_type" //课表列表id
        const val COURSEWARE_NAME = "courseware_name" //课表列表名字
    }
}
