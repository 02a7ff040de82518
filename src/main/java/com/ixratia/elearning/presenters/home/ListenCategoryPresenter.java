/*
 * Fetches a list from the server's getMajorList endpoint and hands the parsed ExamListBean, or a
 * failure signal, to the ListenCategoryView. getExamList builds the request through the shared
 * RetrofitManager service and runs it through RequestManager, passing this presenter along with
 * the observer. The context and view it uses are the fields the constructor hands to
 * BasePresenter.
 */
package com.ixratia.elearning.presenters.home;

import android.content.Context;

import com.ixratia.elearning.api.MyServer;
import com.ixratia.elearning.mine.bean.ExamListBean;
import com.ixratia.elearning.model.home.ListenCategoryView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.exception.ResponseException;

public class ListenCategoryPresenter extends BasePresenter<ListenCategoryView> {


    public ListenCategoryPresenter(Context context, ListenCategoryView view) {
        super(context, view);
    }

    /**
     * Returns at once; the result arrives later through one of the two observer callbacks below.
     */
    public void getExamList() {
        RequestManager
                .getInstance()
                .execute(
                        this,
                        RetrofitManager.getInstance()
                                .getServiceApi(MyServer.class)
                                .getMajorList(),
                        new BaseObserver<ExamListBean>(context, false, true) {

                            @Override
                            protected void onError(ResponseException e) {
                                // The ResponseException is dropped here, so the view only learns
                                // that the request failed, never why.
                                view.onExamListFail();
                            }

                            @Override
                            protected void onSuccess(ExamListBean bean) {
                                view.onExamListSuccess(bean);
                            }
                        }
                );
    }
}
