package com.ixratia.elearning.api

import com.ixratia.elearning.cc.network.response.AddressListResponse
import com.ixratia.elearning.cc.network.response.QueryOrderResponse
import com.ixratia.elearning.cc.network.response.WxPayResponse
import com.ixratia.elearning.main.bean.VersionBean
import com.ixratia.elearning.mine.bean.ExamListBean
import com.ixratia.elearning.mine.bean.FormListBean
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean
import com.ixratia.elearning.mine.bean.MineOrderBean
import com.ixratia.elearning.mine.bean.OrderListBean
import com.ixratia.elearning.mine.bean.UserInfoBean
import com.ixratia.elearning.shop.bean.SubmitOrderBean
import com.hty.common_lib.base.BaseResponse
import com.hty.common_lib.common.LoginBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MyServer {
    /**
     * 更新用户基本信息
     */
    @FormUrlEncoded
    @POST("api-member/memberDetailInfo/update")
    fun updateMemberInfo(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 修改考试专业
     */
    @FormUrlEncoded
    @POST("api-member/member/update-exam")
    fun getUpdateExam(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 获取用户信息
     */
    @POST("api-member/member/app/v5/getMemberByToken")
    fun getUserInfo(): Observable<BaseResponse<UserInfoBean>>?

    /**
     * 专业考试列表
     */
    @GET("api-shop/category/app/v5/listMajor")
    fun getMajorList(): Observable<BaseResponse<ExamListBean>>?

    /**
     * 设置默认收货地址
     */
    @FormUrlEncoded
    @POST("api-member/memberaddress/setDefault")
    fun getDefaultAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST("api-member/memberaddress/delete")
    fun getDeletAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<String>>?

    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("api-member/memberaddress/update")
    fun getUpdateAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<String>>?

    /**
     * 保存收货地址
     */
    @FormUrlEncoded
    @POST("api-member/memberaddress/save")
    fun getSaveAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<String>>?

    /**
     * 获取收货地址列表
     */
    @FormUrlEncoded
    @POST("api-member/memberaddress/list")
    fun getMineAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<AddressListResponse>>?

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/submitOrder")
    fun getSubmitOrder(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<SubmitOrderBean>>?

    /**
     * 订单列表
     */
    @GET("api-order/order/app/v5/list")
    fun getOrderItem(@QueryMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<MineOrderBean>>?

    /**
     * 订单详情
     */
    @GET("api-order/order/app/v5/info")
    fun getOrderInfo(@QueryMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<OrderListBean>>?

    /**
     * 0元订单开通课程
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/zeroOrderOpenCourse")
    fun zeroOrderOpenCourse(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("api-member/centre/loginByWeiXin")
    fun loginByWeiXin(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<LoginBean>>?

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("api-member/centre/bind-weixin")
    fun bindWeiXin(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<LoginBean>>?

    /**
     * 解绑微信
     */
    @FormUrlEncoded
    @POST("api-member/centre/unbundle-weixin")
    fun unBundleWeiXin(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 微信调起支付
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/startWeixinPay")
    fun toWxPay(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<WxPayResponse>>?

    /**
     * 支付宝调起支付
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/startAliPay")
    fun toAliPay(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<String>>?

    /**
     * 查询订单状态
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/status")
    fun getOrderStatus(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<QueryOrderResponse>>?

    /**
     * 微信支付后查询订单状态
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/status")
    fun getWxPay(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<QueryOrderResponse>>?

    /**
     * 退出登录
     */
    @GET("api-member/centre/logout")
    fun logout(): Observable<BaseResponse<Any>>?

    /**
     * 更新头像
     */
    @FormUrlEncoded
    @POST("api-member/member/updateAvatar")
    fun updateAvatar(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 用户资料
     */
    @GET("api-member/memberDetailInfo/info")
    fun memberDetailInfo(): Observable<BaseResponse<MemberDetailInfoBean>>?

    /**
     * 年级专业信息
     */
    @GET("api-member/memberDetailInfo/baseInfo")
    fun baseInfo(): Observable<BaseResponse<FormListBean>>?

    /**
     * 更新用户昵称
     */
    @FormUrlEncoded
    @POST("api-member/member/updateNickName")
    fun updateNickName(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 更新用户真实姓名
     */
    @FormUrlEncoded
    @POST("api-member/member/updateRealName")
    fun updateRealName(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

    /**
     * 获取版本号
     */
    @GET("api-base/version/select-new-version")
    fun getVisionCode(): Observable<BaseResponse<VersionBean>>?

    /**
     * 修改该订单的地址
     */
    @FormUrlEncoded
    @POST("api-order/order/app/v5/updateOrderAddress")
    fun updateOrderAddress(@FieldMap map: java.util.HashMap<String,Any>?): Observable<BaseResponse<Any>>?

}
