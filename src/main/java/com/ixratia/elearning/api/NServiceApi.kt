package com.ixratia.elearning.api

import com.ixratia.elearning.exam.bean.ChapterReportBean
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.home.bean.RankingBean
import com.ixratia.elearning.home.bean.RankingListBean
import com.ixratia.elearning.home.bean.SimulationTestListBean
import com.ixratia.elearning.home.bean.WeekRankingBean
import com.ixratia.elearning.mine.bean.CourseBean
import com.ixratia.elearning.mine.bean.PracticeRecordBean
import com.ixratia.elearning.study.bean.LearningPackageBean
import com.ixratia.elearning.study.bean.MyCourseBean
import com.ixratia.elearning.study.bean.RuleBean
import com.ixratia.elearning.study.bean.StudyCenterTestBean
import com.ixratia.elearning.study.bean.StudyPlanBean
import com.hty.common_lib.base.BaseResponse
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Describe:重构接口
 */
interface NServiceApi {

    /**
     * 获取专业列表
     * @return Observable<BaseResponse<CategoryListBean>>
     */
    @GET("api-shop/category/app/v5/identityList")
    fun categoryList(): Observable<BaseResponse<CategoryListBean>>

    /**
     * 立即购买 好课推荐
     */
    @FormUrlEncoded
    @POST("api-cms/indexmap/app/click-ad")
    fun clickAd(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 购买课程
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<List<MyCourseBean>>>
     */
    @GET("api-shop/course/app/v5/list")
    fun myCourseList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<List<MyCourseBean>>>

    /**
     *云课仓->我购买的
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<List<MyCourseBean>>>
     */
    @GET("api-order/order/app/v5/myProductList")
    fun myProductList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<List<MyCourseBean>>>

    /**
     *云课仓->我购买礼包的Tab
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<LearningPackageBean>>
     */
    @GET("api-shop/learningPackage/app/v5/list")
    fun myLearningPackage(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LearningPackageBean>>

    /**
     *云课仓->收藏的tab
     * @return Observable<BaseResponse<List<MyCourseBean>>>
     */
    @GET("api-shop/collectChild/app/v5/productList")
    fun collectProductList(): Observable<BaseResponse<List<MyCourseBean>>>

    /**
     *云课仓->收藏的课程列表
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<CourseBean>>
     */
    @GET("api-shop/collectChild/app/v5/childList")
    fun getCollectChildList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<CourseBean>>

    /**
     *我购买课件列表
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<LearningPackageBean>>
     */
    @GET("api-shop/learningPackage/app/v5/learningList")
    fun myCourseWareList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LearningPackageBean>>

    /**
     *我购买的礼包列表
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<LearningPackageBean>>
     */
    @GET("api-shop/learningPackage/app/v5/childLearningList")
    fun myChildLearningList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<LearningPackageBean>>

    /**
     *学习中心->考点章节列表
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<StudyCenterTestBean>>
     */
    @GET("api-tiku/navigation/app/v5/listLearnChapterByProduct")
    fun myLearnChapterList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<StudyCenterTestBean>>

    /**
     *模板首页
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<ExamItemBean>>
     */
    @GET("api-tiku/chapter/app/v5/listByNavigation")
    fun homeSectionList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    /**
     *刷题首页
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<RuleBean>>
     */
    @GET("api-tiku/listRule/app/v5/getListRuleInfo")
    fun getListRuleInfo(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<RuleBean>>

    /**
     *模拟考试列表
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<SimulationTestListBean>>
     */
    @GET("api-tiku/chapter/app/v5/listMockExam")
    fun getListMockExam(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<SimulationTestListBean>>

    /**
     *每日一练排行榜
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<WeekRankingBean>>
     */
    @GET("api-tiku/dayTimuRecord/app/v5/getRanking")
    fun getRankingList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<WeekRankingBean>>

    /**
     *周考排行榜
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<WeekRankingBean>>
     */
    @GET("api-tiku/chapterRecord/app/v5/selectZhouKaoRanking")
    fun getWeekRankingList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<WeekRankingBean>>

    /**
     *考试排行榜
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<RankingListBean>>
     */
    @GET("api-tiku/chapterRecord/app/v5/selectExamRankingList")
    fun getExamRankingList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<RankingListBean>>


    /**
     *每日一练
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<RankingBean>>
     */
    @GET("api-tiku/dayTimuRecord/app/v5/getMemberDayRecord")
    fun getPracticeInfoDaily(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<RankingBean>>

    /**
     *每日一练进度
     * @param params HashMap<String, Any>
     * @return Observable<BaseResponse<RankingBean>>
     */
    @GET("api-tiku/dayTimuRecord/app/v5/getDayStudySchedule")
    fun getDayStudySchedule(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<RankingBean>>

    /**
     *注册并提醒
     */
    @FormUrlEncoded
    @POST("api-tiku/chapter/app/v5/registerAndRemindMockExam")
    fun registerAndRemindMockExam(@FieldMap params: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * 获取我收藏的题目
     */
    @GET("api-tiku/timuCollection/app/v5/getAllMyCollections")
    fun getAllMyCollections(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    /**
     * 获取小节报告
     */
    @GET("api-tiku/chapter/app/v5/getCommonChapterReport")
    fun getCommonChapterReport(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ChapterReportBean>>

    /**
     * 获取练习记录
     */
    @GET("api-tiku/chapterRecord/app/v5/getAllMyTimuRecord")
    fun getPracticeRecord(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<PracticeRecordBean>>

    /**
     * 获取全部的讨论和我的之间切换
     */
    @GET("api-tiku/comment/app/v5/getAllMyComment")
    fun getAllMyComment(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    /**
     * 获取看我错题和全部错题之间切换
     */
    @GET("api-tiku/wrongTopic/app/v5/selectMyAndAllWrongTopicList")
    fun getAndAllWrongTopicList(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    /**
     * 获取学习方案列表
     */
    @GET("api-tiku/studyPlan/app/v5/selectByCategory")
    fun getStudyPlan(@QueryMap params: HashMap<String, Any>?): Observable<BaseResponse<StudyPlanBean>>
}
