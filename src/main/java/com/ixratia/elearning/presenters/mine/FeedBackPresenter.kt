/*
 * Backs the feedback screen: showAlbum opens a PictureSelector gallery for choosing images,
 * getParams wraps content, imageUrl and mobile into an encrypted params map, and feedBack posts
 * that map through RequestManager and reports to the FeedBackView. Building and sending are
 * separate steps, so the caller passes the result of getParams to feedBack.
 */
package com.ixratia.elearning.presenters.mine

import android.app.Activity
import android.content.Context

import com.ixratia.elearning.R
import com.ixratia.elearning.api.ServiceApi
import com.ixratia.elearning.model.mine.FeedBackView
import com.ixratia.elearning.utils.GlideEngine
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.encryption.ParamsUtils
import com.hty.common_lib.base.net.exception.ResponseException
import com.hty.common_lib.utils.LogUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.util.HashMap

class FeedBackPresenter(context: Context, view: FeedBackView?) : BasePresenter<FeedBackView>(context, view) {

    /**
     * Null text, image url or mobile is sent as an empty string; the three fields are encrypted
     * together by ParamsUtils, and the result, trimmed and with every newline removed, becomes the
     * only entry, params.
     */
    fun getParams(content: String?, imageUrl: String?, mobile: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>(4)
        params["content"] = content ?: ""
        params["imageUrl"] = imageUrl ?: ""
        params["mobile"] = mobile ?: ""
        var encryptParams = ParamsUtils.encryptParams(params)
        encryptParams = encryptParams.trim().replace("\n".toRegex(), "")
        val map = HashMap<String, Any>(2)

        map["params"] = encryptParams
        return map
    }

    fun feedBack(fields: HashMap<String, Any>) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ServiceApi::class.java).feedBack(fields), object : BaseObserver<Any>(context, false, true) {
            override fun onSuccess(data: Any) {
                view?.onFeedBackSuccess(data)
            }

            // The error message is logged before onFeedBackFail, which itself receives no detail
            // about the failure.
            override fun onError(e: ResponseException) {
                LogUtil.e("onError", e.errorMessage.toString())
                view?.onFeedBackFail()
            }
        })
    }

    /**
     * Selection is limited to between 1 and maxSelectNum images; the chosen items come back to the
     * activity under request code 188, so the activity's result handler has to check that same
     * value.
     */
    fun showAlbum(activity: Activity, maxSelectNum: Int) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .theme(R.style.MyPictureStyle)// 主题样式设置
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .selectionMode(2)// 多选
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .minimumCompressSize(2048)// 低于该大小的图片不压缩
                .compressQuality(100)// 图片压缩后输出质量
                .isCompress(true)
                .forResult(188)// 请求码
    }
}
