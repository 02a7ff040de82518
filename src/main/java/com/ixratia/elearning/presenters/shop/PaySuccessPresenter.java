/*
 * Queries the status of a paid order and reports it to a PaySuccessView. Callers first build the
 * request body with getParam, which wraps the encrypted order number in a one-entry map. They then
 * pass that map to getStatusOrder, which sends it to the getWxPay endpoint and routes the
 * QueryOrderResponse, or the error message, back to the view.
 */
package com.ixratia.elearning.presenters.shop;

import android.content.Context;

import com.ixratia.elearning.api.MyServer;
import com.ixratia.elearning.cc.network.response.QueryOrderResponse;
import com.ixratia.elearning.model.shop.PaySuccessView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.base.net.exception.ResponseException;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessPresenter extends BasePresenter<PaySuccessView> {
    public PaySuccessPresenter(Context context, PaySuccessView view) {
        super(context, view);
    }

    /**
     * Produces a map with the single key "params", whose value is the encrypted form of {orderNo:
     * orderNo}. The trim and replace strip outer whitespace and every newline, so an encrypted
     * value of "ab\ncd\n" becomes "ab\ncd" and then "abcd", and one line is sent.
     */
    public HashMap getParam(String orderNo){
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        String encryptParams = ParamsUtils.encryptParams(params).trim().replace("\n","");
        HashMap data = new HashMap();
        data.put("params", encryptParams);
        return data;
    }

    public void getStatusOrder(HashMap<String,Object> params){
        RequestManager
                .getInstance()
                .execute(
                        this,
                        RetrofitManager.getInstance()
                                .getServiceApi(MyServer.class)
                                .getWxPay(params),
                        new BaseObserver<QueryOrderResponse>(context, false, true) {
                            @Override
                            protected void onError(ResponseException e) {
                                // Unlike the list presenter's error path, the exception's msg is
                                // forwarded so the view can show it.
                                view.onConfirmPayWXFail(e.msg);
                            }

                            @Override
                            protected void onSuccess(QueryOrderResponse queryOrderResponse) {
                                view.onConfirmPayWXSuccess(queryOrderResponse);
                            }
                        }
                );
    }

}
