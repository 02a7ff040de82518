/*
 * Fetches the current user's unread message count from AnswerServer and passes the resulting
 * MineMsgCountBean to the nullable MineUnReadMsgView.
 */
package com.ixratia.elearning.presenters.answer

import android.content.Context
import com.ixratia.elearning.answer.bean.MineMsgCountBean
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.answer.MineUnReadMsgView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

/**
 * 类描述：我的问答未读信息Presenter
 */
class MineUnReadMsgPresenter(context: Context, view: MineUnReadMsgView?) : BasePresenter<MineUnReadMsgView?>(context, view) {
    /**
     * 获取我的未读消息数量
     */
    fun mySelfCount() {
        // Sends no parameters, so there is no encryption or params map to build first.
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java).mySelfCount(), object : BaseObserver<MineMsgCountBean>(context, false, true) {
            override fun onSuccess(data: MineMsgCountBean) {
                view?.onMySelfMessageCountSuccess(data)
            }

            // On failure the view is not called, so it keeps whatever count it showed before.
            override fun onError(e: ResponseException) {

            }
        })
    }
}
