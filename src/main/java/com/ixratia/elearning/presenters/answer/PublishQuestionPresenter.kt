/*
 * Supports publishing a question. It builds encrypted parameter maps for fetching recommended
 * topics and for the post itself, sends both through AnswerServer, and opens an image picker for
 * attachments. The parameter builders each put their fields into a map, encrypt it with
 * ParamsUtils, strip whitespace, and wrap the string under "params". That map must then be passed
 * to getRecommendTopic or publishQuestion. Success and failure results, including the server's
 * error message, go to the nullable PublishQuestionView.
 */
package com.ixratia.elearning.presenters.answer

import android.app.Activity
import android.content.Context
import com.ixratia.elearning.R
import com.ixratia.elearning.answer.bean.TopicBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.exam.bean.PublishSuccessBean
import com.ixratia.elearning.model.answer.PublishQuestionView
import com.ixratia.elearning.utils.GlideEngine
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlin.text.Regex

/**
 * 类描述：发布问题Presenter
 */
class PublishQuestionPresenter(context: Context, view: PublishQuestionView?) : BasePresenter<PublishQuestionView?>(context, view) {

    /**
     * 推荐主题参数
     */
    fun getTopicParams(isRecommend: String): HashMap<String, Any> {
        val jsonMap = HashMap<String, Any>(3)
        jsonMap["isRecommend"] = isRecommend
        // name is always sent empty, so this request has no name filter. Only isRecommend varies
        // between calls.
        jsonMap["name"] = ""
        // 加密后去掉首尾空白及换行
        val params = ParamsUtils.encryptParams(jsonMap).trim().replace(Regex("\n"), "")
        val paramsMap = HashMap<String, Any>(2)
        paramsMap["params"] = params
        return paramsMap
    }

    /**
     * 发布问题参数
     */
    fun getPublishQuestionParams(topicId: String?, topicName: String, content: String, images: String): HashMap<String, Any> {
        // Only topicId is nullable and becomes "" when null. topicName, content and images are
        // sent as the caller supplies them, and images is a single string value.
        val jsonMap = HashMap<String, Any>(5)
        jsonMap["topicId"] = topicId ?: ""
        jsonMap["topicName"] = topicName
        jsonMap["content"] = content
        jsonMap["images"] = images
        val params = ParamsUtils.encryptParams(jsonMap).trim().replace(Regex("\n"), "")
        val paramsMap = HashMap<String, Any>(2)
        paramsMap["params"] = params
        return paramsMap
    }

    /**
     * 获取推荐主题
     */
    fun getRecommendTopic(map: HashMap<String, Any>?) {
        // Failure passes e.errorMessage to the view so the screen can show why topics did not
        // load.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).getRecommendTopic(map), object : BaseObserver<TopicBean>(context, false, true) {
            override fun onSuccess(data: TopicBean) {
                view?.onRecommendTopicSuccess(data)
            }

            override fun onError(e: ResponseException) {
                view?.onRecommendTopicFail(e.errorMessage)
            }
        })
    }

    /**
     * 发布问题
     */
    fun publishQuestion(map: HashMap<String, Any>?) {
        // The third BaseObserver argument is false here, while every other request in this package
        // passes true.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).publishQuestion(map), object : BaseObserver<PublishSuccessBean>(context, false, false) {
            override fun onSuccess(data: PublishSuccessBean) {
                view?.onPublishQuestionSuccess(data)
            }

            override fun onError(e: ResponseException) {
                // Reports the server's error message so the user can see why publishing failed.
                view?.onPublishQuestionFail(e.errorMessage)
            }
        })
    }

    /**
     * 选取相册
     */
    fun showAlbum(activity: Activity, maxSelectNum: Int) {
        // Opens a multi-select, images-only gallery that requires at least one image and allows up
        // to maxSelectNum, shown in four columns with a camera entry and preview. Cropping is off
        // and compression is on at quality 100. The selection is returned to the activity under
        // the request code PictureConfig.CHOOSE_REQUEST, and nothing in this presenter reads it.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(maxSelectNum).minSelectNum(1).imageSpanCount(4).theme(R.style.MyPictureStyle)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE).isPreviewImage(true).isCamera(true)
                .isZoomAnim(true).isEnableCrop(false)
                .minimumCompressSize(2048).compressQuality(100)
                .isCompress(true).forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
