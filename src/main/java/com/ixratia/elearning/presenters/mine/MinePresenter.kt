/*
 * Requests the current user's unread message count from AnswerServer and passes it to a MineView
 * when one is attached.
 */
package com.ixratia.elearning.presenters.mine

import android.content.Context
import com.ixratia.elearning.api.AnswerServer
import com.ixratia.elearning.model.mine.MineView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class MinePresenter(context: Context, view: MineView?) : BasePresenter<MineView>(context, view) {
    /**
     * 获取我的未读消息数
     */
    fun mySelfCount() {
        val model = RetrofitManager.getInstance().getServiceApi(AnswerServer::class.java)
                .myUnReadNum()
        // The observer is typed Int?, so the view must accept a null count. The call sends no
        // parameter map.
        RequestManager.getInstance().execute(this, model, object : BaseObserver<Int?>(context, false, true) {
            override fun onSuccess(data: Int?) {
                if (view != null) {
                    view!!.onMySelfMessageCountSuccess(data)
                }
            }

            override fun onError(e: ResponseException) {
            }
        })
    }
}
