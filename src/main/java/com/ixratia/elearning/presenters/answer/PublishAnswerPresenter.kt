/*
 * Sends a new answer for a question to the server and opens an image picker for attaching
 * pictures. setPublishAnswerParams builds the request body: it puts the question id, text, target
 * member and images string into a map, passes that map through ParamsUtils.encryptParams and
 * stores the single-line result under one "params" key. publishAnswer hands that map to
 * AnswerServer.saveComment through RequestManager. The result goes back to the PublishAnswerView
 * as onPublishAnswerSuccess with the raw response, or as onPublishAnswerFail with the error
 * message. showAlbum does not depend on the other two methods, and the images chosen in it come
 * back to the activity under PictureConfig.CHOOSE_REQUEST.
 */
package com.ixratia.elearning.presenters.answer

import android.app.Activity
import android.content.Context

import com.ixratia.elearning.R
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.PublishAnswerView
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

class PublishAnswerPresenter(context: Context, view: PublishAnswerView) : BasePresenter<PublishAnswerView>(context, view) {

    /**
     * Expects the map returned by setPublishAnswerParams, whose only entry is "params".
     */
    fun publishAnswer(map: HashMap<String, Any>?) {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java as Class<AnswerServer>)
                .saveComment(map),
            object : BaseObserver<Any>(context, false, true) {
                override fun onError(e: ResponseException) {
                    view?.onPublishAnswerFail(e.msg)
                }

                override fun onSuccess(data: Any) {
                    view?.onPublishAnswerSuccess(data)
                }
            })
    }

    /**
     * images is sent as one string as given, so any joining of several image values must happen
     * before this call.
     */
    fun setPublishAnswerParams(questionId: Int, content: String, toMemberId: String, images: String): HashMap<String, Any> {
        val map: HashMap<String, Any> = HashMap()
        map["questionId"] = questionId
        map["content"] = content
        map["toMemberId"] = toMemberId
        map["images"] = images
        val post: String = ParamsUtils.encryptParams(map)
        // trim drops leading and trailing whitespace and replace removes every inner line feed, so
        // "ab\ncd\n" becomes "abcd".
        val postStr = post.trim().replace("\n", "")
        val map1 = HashMap<String, Any>()
        map1["params"] = postStr
        return map1
    }

    /**
     * The user can pick between 1 and maxSelectNum images, in a grid 4 columns wide, and can also
     * take a photo with the camera; images are compressed and not cropped.
     */
    fun showAlbum(activity: Activity, maxSelectNum: Int) {
        // forResult starts the picker for a result, so the selection arrives in the activity's
        // result callback with request code PictureConfig.CHOOSE_REQUEST, not in this presenter.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum)
            .minSelectNum(1)
            .imageSpanCount(4)
            .theme(R.style.MyPictureStyle)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isEnableCrop(false)
            .minimumCompressSize(2 * 1024)
            .compressQuality(100)
            .isCompress(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
