/*
 * Declares the app's main Retrofit endpoints: SMS and password login, setting and resetting
 * passwords, live schedules and watch tracking, start ads and banners, free and trial courses,
 * product search, course and combo details, information articles, feedback, play start and end
 * records, hot keywords, collections and lecturer pages. Three request styles appear: @FieldMap
 * form fields on form-encoded POSTs, @QueryMap query parameters on GETs, and a prebuilt String
 * sent whole as the body of the two information-document POSTs. Each method returns a non-null
 * RxJava Observable of BaseResponse holding the typed payload, which the converter registered on
 * the Retrofit instance decodes.
 */
package com.ixratia.elearning.api

import com.ixratia.elearning.answer.bean.HotListBean
import com.ixratia.elearning.cc.network.bean.StudyBean
import com.ixratia.elearning.cc.network.response.AboutWeResponse
import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse
import com.ixratia.elearning.cc.network.response.SelectLecturerResponse
import com.ixratia.elearning.home.bean.ArticleDetailBean
import com.ixratia.elearning.home.bean.CategoryItemBean
import com.ixratia.elearning.home.bean.CourseComboBean
import com.ixratia.elearning.home.bean.HomeFreeLessonBean
import com.ixratia.elearning.home.bean.InformationBean
import com.ixratia.elearning.live.bean.LessonListBean
import com.ixratia.elearning.live.bean.LiveDetailBean
import com.ixratia.elearning.live.bean.LiveListBean
import com.ixratia.elearning.live.bean.LiveTopBean
import com.ixratia.elearning.live.bean.MonthBean
import com.ixratia.elearning.main.bean.HomeLiveBean
import com.ixratia.elearning.main.bean.HomeParseBean
import com.ixratia.elearning.main.bean.HomePictureBean
import com.ixratia.elearning.main.bean.PlayInfoBean
import com.ixratia.elearning.mine.bean.CourseBean
import com.ixratia.elearning.mine.bean.OpenRecordBean
import com.ixratia.elearning.mine.bean.CollListBean
import com.ixratia.elearning.mine.bean.PlayRecordResponse
import com.ixratia.elearning.shop.bean.ListBean
import com.ixratia.elearning.shop.bean.ShopBean
import com.ixratia.elearning.study.bean.BuyCourseDetailBean
import com.ixratia.elearning.study.bean.CollectionBean
import com.hty.common_lib.base.BaseResponse
import com.hty.common_lib.common.LoginBean
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * clickAd here posts to the same path as NServiceApi.clickAd, so either interface reaches the same
 * ad-click endpoint. The watch-live and out-watch-live posts, like startPlay and endPlay, come in
 * pairs, but nothing in this interface links one call to the other; callers must keep the order
 * themselves. getDocumentList and getDocumentDetail need a converter factory that accepts a String
 * body, because Retrofit's built-in converters only take RequestBody. The caller builds the JSON
 * text, and the exact bytes sent depend on that converter. Unlike MyServer, the return types are
 * non-null, so results can be subscribed to directly.
 */
interface ServiceApi {

    /**
     * 验证码登录注册
     */
    @FormUrlEncoded
    @POST("api-member/centre/loginBySms")
    fun loginBySms(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<LoginBean>>

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api-member/member/app/v5/loginByPwd")
    fun loginByPwd(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<LoginBean>>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api-member/centre/sendSms")
    fun sendSms(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api-member/member/set-password")
    fun setPassword(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api-member/centre/resetPassword")
    fun resetPassword(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 更改密码
     */
    @FormUrlEncoded
    @POST("api-member/centre/updatePassword")
    fun updatePassword(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 获取首页直播列表
     */
    @GET("api-play/live-schedule/list-living")
    fun getLiving(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LiveListBean>>

    /**
     * 直播顶部分类
     */
    @GET("api-play/liveSchedule/app/v5/listCategory")
    fun getCourseCategory(): Observable<BaseResponse<List<LiveTopBean>>>

    /**
     * 我的直播、点播列表
     */
    @GET("api-play/liveSchedule/app/v5/myLiveList")
    fun getLiveTypeList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LiveListBean>>

    /**
     * 退出直播间
     */
    @FormUrlEncoded
    @POST("api-play/watch/app-out-watch-live")
    fun postQuitWatchLive(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 进入直播间
     */
    @FormUrlEncoded
    @POST("api-play/watch/app-watch-live")
    fun postEnterWatchLive(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 获取试听列表
     */
    @GET("api-play/live-schedule/list-trial-living")
    fun getTrialLiveList(): Observable<BaseResponse<LiveListBean>>

    /**
     * 获取广告
     */
    @GET("api-cms/indexmap/app/start-ad")
    fun homeAd(): Observable<BaseResponse<HomePictureBean>>

    /**
     * 广告点击
     */
    @FormUrlEncoded
    @POST("api-cms/indexmap/app/click-ad")
    fun clickAd(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 获取免费课程
     */

    @GET("api-shop/freeVideo/app/v5/list")
    fun getAppFreeLesson(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<HomeFreeLessonBean>>

    @POST("api-shop/app-course/select-nice")
    fun getRe(): Observable<BaseResponse<HomeFreeLessonBean>>

    /**
     * 试听课程列表
     */
    @FormUrlEncoded
    @POST("api-shop/app-course/select-trial")
    fun getTrialCourseList(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<CourseComboBean>>

    /**
     * 公开课列表
     */
    @GET("api-shop/product/app/v5/list")
    fun getShopList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ShopBean>>

    /**
     * 公开课搜索
     */
    @GET("api-shop/product/app/v5/homeSearch")
    fun getHomeSearch(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ShopBean>>

    /**
     * 直播日期列表
     */
    @GET("api-play/live-schedule/select-live-date")
    fun getCurrentLive(): Observable<BaseResponse<List<MonthBean>>>

    /**
     * 课程学期
     */
    @FormUrlEncoded
    @POST("api-shop/app/select-course-list")
    fun getCourseList(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<CourseBean>>

    /**
     * 课程详情
     */
    @GET("api-shop/course/app/v5/selectDetail")
    fun getCourseDetail(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<BuyCourseDetailBean>>

    /**
     * 套餐详情
     */
    @GET("api-shop/combo/app/v5/selectDetail")
    fun getComboDetail(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<SelectComboDetailResponse>>

    /**
     * 学习信息
     */
    @POST("api-shop/app/select-course-study")
    fun getStudyInfo(): Observable<BaseResponse<List<StudyBean>>>

    /**
     * 日期对应的直播或回放列表
     */
    @GET("api-play/liveSchedule/app/v5/livingOrPlaybackList")
    fun getLivingOrPlaybackList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LiveListBean>>

    /**
     * 解析信息
     */
    @GET("api-tiku/selectParse/app/v5/getAppSelectParse")
    fun getAppSelectParse(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<HomeParseBean>>

    /**
     * 获取关于我们
     */
    @POST("api-cms/app/site")
    fun getAboutUs(): Observable<BaseResponse<AboutWeResponse>>

    /**
     * 资讯分类
     */
    @GET("api-information/info/category/list")
    fun getCateGoryList(): Observable<BaseResponse<InformationBean>>

    /**
     * 资讯列表
     */
    @POST("api-information/info/document/list")
    fun getDocumentList(@Body json: String): Observable<BaseResponse<CategoryItemBean>>

    /**
     * 资讯详情
     */
    @POST("api-information/info/document/detail")
    fun getDocumentDetail(@Body json: String): Observable<BaseResponse<ArticleDetailBean>>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api-cms/app/feedback")
    fun feedBack(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 播放信息
     */
    @FormUrlEncoded
    @POST("api-shop/studyCourse/app/v5/startPlay")
    fun getStartPlayInfo(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<PlayInfoBean>>

    /**
     * 播放记录
     */
    @GET("api-shop/studyCourse/app/v5/playRecordList")
    fun getPlayRecord(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<PlayRecordResponse>>

    /**
     * 直播按类别搜索列表
     */
    @GET("api-play/liveSchedule/app/v5/selectProductByChannelIdOrScheduleId")
    fun getLiveShopList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<List<ListBean>>>

    /**
     * 考试商品列表
     */
    @GET("api-tiku/product/app/v5/listProductRecommendByChapter")
    fun getExamShopList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<List<ListBean>>>

    /**
     * 课程轮播图
     */
    @GET("api-cms/indexMap/app/v5/appList")
    fun getHomeBanner(): Observable<BaseResponse<List<HomePictureBean>>>

    /**
     * 结束播放
     */
    @FormUrlEncoded
    @POST("api-shop/studyCourse/app/v5/endPlay")
    fun getEndPlay(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 预约直播
     */
    @FormUrlEncoded
    @POST("api-play/liveSchedule/app/v5/subscribe")
    fun setSubscribe(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>
    /**
     * 直播首页列表
     */
    @GET("api-play/liveSchedule/app/v5/homeLive")
    fun getHomeLive(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<HomeLiveBean>>

    /**
     * 直播详情
     */
    @GET("api-play/liveSchedule/app/v5/selectLiveDetails")
    fun getLiveDetail(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LiveDetailBean>>

    /**
     * 更新下载标识
     */
    @FormUrlEncoded
    @POST("api-shop/course/app/v5/updateDownloadFlag")
    fun downloadFlag(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 获取课程列表
     */
    @GET("api-shop/course/app/v5/selectMoreChildAndProductsByMajorIdAndMemberId")
    fun getLessonList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LessonListBean>>

    /**
     * 热门关键字
     */
    @GET("api-shop/hotword/app/v5/listAll")
    fun getHotKey(): Observable<BaseResponse<List<HotListBean>>>

    /**
     * 热门关键字点击
     */
    @FormUrlEncoded
    @POST("api-shop/hotword/app/v5/click")
    fun hotClick(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 是否收藏
     */
    @GET("api-shop/collectChild/app/v5/childCollected")
    fun getIsCollect(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<CollectionBean>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("api-shop/collectChild/app/v5/save")
    fun getCollect(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("api-shop/collectChild/app/v5/cancel")
    fun getCancelCollect(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 收藏的商品列表
     */
    @GET("api-shop/collect/app/v5/list")
    fun getCollList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<CollListBean>>

    /**
     * 讲师信息
     */
    @GET("api-shop/product/app/v5/productlistByLecturerId")
    fun getLecturerInfo(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<SelectLecturerResponse>>

    /**
     * 我购买记录列表
     */
    @GET("api-order/order/app/v5/myProductRecord")
    fun myProductRecord(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<OpenRecordBean>>

}
