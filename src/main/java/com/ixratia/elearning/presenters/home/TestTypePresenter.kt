/*
 * Loads the category list with a request that takes no parameters, then forwards either the list
 * or a failure signal to the view.
 */
package com.ixratia.elearning.presenters.home

import android.content.Context

import com.ixratia.elearning.api.NServiceApi
import com.ixratia.elearning.home.bean.CategoryListBean
import com.ixratia.elearning.model.home.TestTypeView
import com.hty.common_lib.base.BasePresenter
import com.hty.common_lib.base.net.BaseObserver
import com.hty.common_lib.base.net.RequestManager
import com.hty.common_lib.base.net.RetrofitManager
import com.hty.common_lib.base.net.exception.ResponseException

class TestTypePresenter(context: Context, view: TestTypeView?) : BasePresenter<TestTypeView>(context, view) {
    fun categoryList() {
        RequestManager.getInstance().execute(
            this,
            RetrofitManager.getInstance().getServiceApi(NServiceApi::class.java).categoryList(),
            object : BaseObserver<CategoryListBean>(context, false, true) {
                override fun onSuccess(data: CategoryListBean) {
                    view?.onCategoryListSuccess(data)
                }

                override fun onError(e: ResponseException) {
                    view?.onCategoryListFail()
                }

            })
    }
}
