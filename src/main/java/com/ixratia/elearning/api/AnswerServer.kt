/*
 * Declares the question-and-answer forum HTTP API as a Retrofit interface, each method mapping one
 * endpoint to an Observable of BaseResponse that wraps the parsed bean. GET methods turn every
 * entry of the passed map into a query parameter, while POST methods marked @FormUrlEncoded send
 * the map as form fields; methods without parameters send nothing extra. Paths without a leading
 * slash resolve against the Retrofit base URL, while the one starting with a slash resolves from
 * that host's root. Requests run only on subscription, and each subscription sends a fresh
 * request.
 */
package com.ixratia.elearning.api

import com.ixratia.elearning.answer.bean.AnswerBean
import com.ixratia.elearning.answer.bean.AnswerListBean
import com.ixratia.elearning.answer.bean.CommentBean
import com.ixratia.elearning.answer.bean.CommentListBean
import com.ixratia.elearning.answer.bean.CommentReplyDetail
import com.ixratia.elearning.answer.bean.MessageBean
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.answer.bean.PlateCategoryBean
import com.ixratia.elearning.answer.bean.ReplyBean
import com.ixratia.elearning.answer.bean.SearchAnswerHotBean
import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.answer.bean.TopicBeanItem
import com.ixratia.elearning.exam.bean.PublishSuccessBean
import com.hty.common_lib.base.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/*
* 问答模块接口数据请求
* */
interface AnswerServer {
    /*
*问答首页-问答列表
* */
    @GET("api-forum/question/app/v5/listByFollow")
    fun questionFollowList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /**
     * Returns the same AnswerBean shape as questionFollowList and questionList, so their results
     * can feed one list. The interface fixes no parameter names: every key and value in the map
     * goes out as a query parameter, each value in its string form. Passing a null map makes
     * Retrofit throw instead of sending the request.
     */
    @GET("api-forum/question/app/v5/hotOrNewList")
    fun hotQuestionList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /**
     * Also yields AnswerBean. Nothing in this declaration identifies the user, so any identity
     * comes from the map or from whatever the shared client adds to each request. Failures arrive
     * through the Observable's onError: a non-2xx status as an HTTP exception and a network
     * failure as an I/O exception. A BaseResponse is therefore emitted only for successful
     * statuses.
     */
    @GET("api-forum/question/app/v5/myForum")
    fun myForumList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /**
     * Search results share the AnswerBean type too. A HashMap cannot hold the same key twice, so
     * each query parameter appears once, and an empty map sends the bare path. A null key or null
     * value inside the map also makes Retrofit throw.
     */
    @GET("api-forum/question/app/v5/search")
    fun searchQuestionList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /*
    板块问答列表
    * */
    @GET("api-forum/question/app/v5/listByPlate")
    fun questionList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /*
    评论列表
    * */
    @GET("api-forum/comment/app/v5/listByQuestion")
    fun commentList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<CommentBean>>

    /*
  回复列表
  * */
    @GET("/api-forum/comment/app/v5/listReply")
    fun replyCommentList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<ReplyBean>>

    /*
    增加回复评论
    * */
    @POST("api-forum/comment/app/v5/addReplyComment")
    @FormUrlEncoded
    fun addReplyComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<CommentReplyDetail>>

    /*
    获取评论详情
    * */
    @GET("api-forum/comment/app/v5/info")
    fun getCommentDetail(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<CommentListBean>>

    /*
    问答详情
    * */
    @GET("api-forum/question/app/v5/info")
    fun getQuestionDetail(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerListBean>>

    /*
   问答已阅读
   * */
    @POST("api-forum/question/app/as-read")
    @FormUrlEncoded
    fun asRead(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
    我的问答未处理数量
    * */
    @GET("api-forum/question/app/myself-count")
    fun mySelfCount(): Observable<BaseResponse<MineMsgCountBean>>

    /*
    我的消息列表
    * */
    @GET("api-forum/question/app/myself-list")
    fun myMessageList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<AnswerBean>>

    /*
    我的消息总数
    * */
    @GET("api-forum/question/app/myself-count")
    fun myMessageCount(): Observable<BaseResponse<MineMsgCountBean>>

    /*
   保存问题
   * */
    @FormUrlEncoded
    @POST("api-forum/question/app/v5/publish")
    fun publishQuestion(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<PublishSuccessBean>>

    /*
   关注作者
   * */
    @POST("api-forum/memberFollow/app/v5/follow")
    @FormUrlEncoded
    fun memberFollow(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
 收藏问题
 收藏评论
 * */
    @POST("api-forum/comment/app/comment-collection")
    @FormUrlEncoded
    fun commentAndQuestionColl(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
点赞
 * */
    @POST("api-forum/common/v5/like")
    @FormUrlEncoded
    fun commentAndQuestionLike(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
    获取消息列表
    * */
    @GET("api-forum/message/app/v5/listByMember")
    fun getMessageList(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<MessageBean>>

    /*
  阅读消息
  * */
    @POST("api-forum/message/app/v5/read")
    @FormUrlEncoded
    fun messageRead(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
  全部消息设为已读
  * */
    @POST("api-forum/message/app/v5/readAll")
    @FormUrlEncoded
    fun messageReadAll(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
    获取未读消息数量
    * */
    @GET("api-forum/message/app/v5/unreadNum")
    fun myUnReadNum(): Observable<BaseResponse<Int>>

    /*
  评论删除
  *问答删除
  * */
    @POST("api-forum/common/v5/del")
    @FormUrlEncoded
    fun delComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
    问答搜索热词
    * */
    @GET("api-forum/hotWord/app/v5/list")
    fun getAnswerHotKey(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<SearchAnswerHotBean>>

    /*
    分享
    * */
    @POST("api-forum/common/v5/share")
    @FormUrlEncoded
    fun share(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>


    /*
   话题点击数增加
   * */
    @POST("api-forum/topic/app/v5/incrClicks")
    @FormUrlEncoded
    fun setTopicClick(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>

    /*
    话题列表
    * */
    @GET("api-forum/topic/app/v5/list")
    fun getRecommendTopic(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<TopicBean>>

    /*
    话题详情
    * */
    @GET("api-forum/topic/app/v5/details")
    fun getTopicDetail(@QueryMap fields: HashMap<String, Any>?): Observable<BaseResponse<TopicBeanItem>>

    /*
    板块分类
    * */
    @GET("api-forum/plate/app/v5/list")
    fun getCourseCategory(): Observable<BaseResponse<PlateCategoryBean>>

    /*
   评论
   * */
    @POST("api-forum/comment/app/v5/add")
    @FormUrlEncoded
    fun saveComment(@FieldMap fields: HashMap<String, Any>?): Observable<BaseResponse<Any>>
}
