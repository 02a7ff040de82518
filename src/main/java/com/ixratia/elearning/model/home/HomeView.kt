/*
 * Callbacks for the home screen: banner, subscribe results, live course detail, home live data,
 * parse data and a ranking list; most success callbacks have a matching failure callback, while
 * subscribe and ranking have none.
 */
package com.ixratia.elearning.model.home

import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.main.bean.HomeLiveBean
import com.ixratia.elearning.main.bean.HomeParseBean
import com.ixratia.elearning.main.bean.HomePictureBean
import com.hty.common_lib.base.BaseView

/**
 * @ClassName HomeView
 * @Description 获取首页Banner，订阅相关请求结果的回调

 */
interface HomeView : BaseView {
    /**
     * 获取首页轮播图的回调
     */
    fun onHomeBannerSuccess(data: List<HomePictureBean>)
    /**
     * The banner and home live failures take no arguments.
     */
    fun onHomeBannerFail()

    /**
     * 获取订阅/取消订阅结果回调
     */
    fun onSubscribeSuccess(data: Any)

    /**
     * 购买直播课程详情
     */
    fun onBuyLveCourseDetailSuccess(data: LiveDetailBean?)

    /**
     * This failure receives a non-null code string.
     */
    fun onBuyLveCourseDetailFail(code: String)

    /**
     * 首页直播回调
     */
    fun onHomeLiveSuccess(data: HomeLiveBean?)

    fun onHomeLiveFail()
    /**
     * 获取直播课/微课列表解析回调
     */
    fun onAppSelectParseSuccess(data: HomeParseBean?)
    /**
     * Here the code may be null, unlike the live course detail failure.
     */
    fun onAppSelectParseFail(code: String?)

    /**
     * 获取历史荣誉
     */
    fun onRankingSuccess(data: RankingListBean?) {}
}
