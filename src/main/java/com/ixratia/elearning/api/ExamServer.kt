/*
 * Declares the question-bank HTTP API as a Retrofit interface. It covers chapter navigation and
 * lists, fetching questions in answer, view, related and study-plan modes, wrong-question lists,
 * question favourites, answer submission and clearing, notes, and a comment thread with replies,
 * likes and saved comments. Reads are GETs that send their map as query parameters. Writes are
 * form-encoded POSTs that send it as fields, except submitExam, whose body goes through the
 * Retrofit converter. Every call returns an Observable of BaseResponse that sends its request on
 * subscription.
 */
package com.ixratia.elearning.api

import com.ixratia.elearning.exam.bean.CateGoryListBean
import com.ixratia.elearning.exam.bean.ExamCollChildBean
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean
import com.ixratia.elearning.exam.bean.ExamCardBeanItem
import com.ixratia.elearning.exam.bean.ExamCourseBean
import com.ixratia.elearning.exam.bean.ExamErrorBean
import com.ixratia.elearning.exam.bean.ExamItemBean
import com.ixratia.elearning.exam.bean.FreeExamBean
import com.ixratia.elearning.exam.bean.NotesBean
import com.ixratia.elearning.exam.bean.OtherNotesBean
import com.ixratia.elearning.exam.bean.StatisticsReportItemBean
import com.hty.common_lib.base.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ExamServer {
    /**
     * Both navigation calls return CateGoryListBean. This one is narrowed by the map, while
     * getAllChapterTypeList takes no parameters and asks its admin path for the full set.
     */
    @GET("api-tiku/navigation/app/v5/listChapterTypeByProduct")
    fun getCategoryList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<CateGoryListBean>>

    @GET("api-tiku/navigation/admin/v5/listAllChapterType")
    fun getAllChapterTypeList(): Observable<BaseResponse<CateGoryListBean>>

    @GET("api-tiku/chapterRecord/app/v5/getStatisticsReport")
    fun statisticsReport(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<StatisticsReportItemBean>>

    @GET("api-tiku/chapter/app/list-course-by-chapterId")
    fun courseByChapterList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCourseBean>>

    @GET("api-tiku/chapter/app/v5/listByCourse")
    fun getChapterPracticeList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    @GET("api-tiku/chapter/app/v5/searchChapter")
    fun searchExamList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamItemBean>>

    @GET("api-tiku/chapter/app/v5/listFreeChapter")
    fun selectFree(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<FreeExamBean>>

    /**
     * getTiMuList and getParseTiMuList take the same map and return a list of ExamCardBeanItem,
     * differing only in path: answer mode versus view mode. getMyRelatedTiMuList and
     * getPlanTiMuList return the same list type, so one card renderer can show questions from all
     * four. getTimuDetail returns a single item of that type.
     */
    @GET("api-tiku/timu/app/v5/listAnswerModeTimu")
    fun getTiMuList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<List<ExamCardBeanItem>>>

    @GET("api-tiku/timu/app/v5/listViewModeTimu")
    fun getParseTiMuList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<List<ExamCardBeanItem>>>

    @GET("api-tiku/timu/app/v5/listMyRelatedTimu")
    fun getMyRelatedTiMuList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<List<ExamCardBeanItem>>>

    @GET("api-tiku/studyPlan/app/v5/listTimuByPlan")
    fun getPlanTiMuList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<List<ExamCardBeanItem>>>

    @GET("api-tiku/timu/app/v5/getTimuDetail")
    fun getTimuDetail(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCardBeanItem>>

    @GET("api-tiku/wrongTopic/app/v5/listWrongTopicByChapter")
    fun errorExamList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<List<ExamErrorBean>>>


    /**
     * Adding and cancelling a question favourite are separate POSTs on two paths, so the caller
     * chooses which to send from the question's current state.
     */
    @POST("api-tiku/timuCollection/app/v5/add")
    @FormUrlEncoded
    fun saveCollection(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>


    @POST("api-tiku/timuCollection/app/v5/cancel")
    @FormUrlEncoded
    fun cancelCollection(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/correction/app/save-correction")
    @FormUrlEncoded
    fun saveErrorCorrect(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * The only method here whose map parameter is non-null, so Kotlin callers cannot pass null.
     */
    @POST("api-tiku/timu-record/app/clear-answer")
    @FormUrlEncoded
    fun clearAnswer(@FieldMap fields: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("api-tiku/timu/app/v5/submitTimuAnswer")
    @FormUrlEncoded
    fun submitAnswer(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/chapter/app/v5/submitChapter")
    fun submitExam(@Body json: Any?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/v5/saveOrUpdate")
    @FormUrlEncoded
    fun editMyNotes(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<NotesBean>>

    @GET("api-tiku/comment/app/v5/getCommentList")
    fun getCommentList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<OtherNotesBean>>

    @GET("api-tiku/comment/app/v5/listTimuComment")
    fun collectCommentsList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCollectionCommentsBean>>

    @GET("api-tiku/comment/app/v5/listChildComment")
    fun getChildCommentsList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCollChildBean>>

    @GET("api-tiku/commentCollection/app/v5/listMyCollection")
    fun myCollectionCommentList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCollectionCommentsBean>>

    @GET("api-tiku/commentCollection/app/v5/listMyReplyCollection")
    fun myCollectionReplyCommentList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCollectionCommentsBean>>

    /**
     * Returns a single ExamCollectionCommentsBean.ListBean, the nested item type of the two
     * collection list calls above, rather than the whole page bean.
     */
    @GET("api-tiku/commentCollection/app/v5/getMyCollectionDetail")
    fun myCollectionCommentDetailList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ExamCollectionCommentsBean.ListBean>>

    /**
     * saveCommet and replyComment post to separate paths. Like the delete, like and collection
     * calls below, they return BaseResponse<Any>, so callers get no typed payload back.
     */
    @POST("api-tiku/comment/app/v5/saveComment")
    @FormUrlEncoded
    fun saveCommet(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/v5/replyComment")
    @FormUrlEncoded
    fun replyComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/del-comment")
    @FormUrlEncoded
    fun delComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/del-reply-comment")
    @FormUrlEncoded
    fun delReplyComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/v5/giveLike")
    @FormUrlEncoded
    fun giveLike(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    @POST("api-tiku/comment/app/v5/saveLike")
    @FormUrlEncoded
    fun saveLikeComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /**
     * Unlike question favourites, which use separate add and cancel paths, comment collection goes
     * through this one path, so the form fields alone must tell the server what to do.
     */
    @POST("api-tiku/commentCollection/app/v5/saveOrCancel")
    @FormUrlEncoded
    fun saveCommentCollection(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

}
