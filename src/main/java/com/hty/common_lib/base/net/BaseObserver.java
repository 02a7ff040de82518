/*
 * Adapts each request's answer to the two abstract callbacks and keeps one loading dialog for the
 * request's lifetime. onStart may open the dialog. The first of onNext, onError or onComplete to
 * arrive closes it, and closeLoading closes it when the request is disposed without answering.
 * Both paths, a server code in onNext or a Throwable in onError, end in the same
 * onError(ResponseException) with a code and a message, so subclasses handle a single error type.
 */
package com.hty.common_lib.base.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.hty.common_lib.base.BaseResponse;
import com.hty.common_lib.base.TokenTimeOutEvent;
import com.hty.common_lib.base.net.exception.ResponseException;
import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Answer of a request: code "200" hands data to onSuccess; "401" (token no longer valid) posts a
 * sticky TokenTimeOutEvent and then onError; any other code, and transport failures, go to onError
 * with the server's msg, shown as a toast when showErrorToast is set.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    /**
     * Codes are compared as strings with equals, so a null code from the server matches none of
     * these.
     */
    public static final String CODE_SUCCESS = "200";
    public static final String CODE_TOKEN_TIME_OUT = "401";
    /**
     * CODE_JSON and CODE_NETWORK are never read from a response; onError(Throwable) assigns them
     * to local failures.
     */
    public static final String CODE_JSON = "103";
    public static final String CODE_NETWORK = "104";

    protected Context context;
    private final boolean showLoading;
    private final boolean showErrorToast;
    /**
     * Non-null only from onStart until the first dismissal; it is reset to null afterwards so
     * later terminal callbacks do nothing.
     */
    private LoadingDialog loadingDialog;

    public BaseObserver(Context context, boolean showLoading) {
        // Error toasts default to on.
        this(context, showLoading, true);
    }

    public BaseObserver(Context context, boolean showLoading, boolean showErrorToast) {
        this.context = context;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(ResponseException e);

    @Override
    protected void onStart() {
        // The dialog needs a live Activity window, so a non-Activity context or a finishing
        // Activity gets no dialog and loadingDialog stays null.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Dismissed before any callback runs, so both onSuccess and onError see the dialog already
        // gone.
        dismissLoading();
        String code = response.getCode();
        if (CODE_SUCCESS.equals(code)) {
            onSuccess(response.getData());
            return;
        }
        // A null or empty msg is replaced by a fixed fallback text, so the toast, the event and
        // the exception never carry an empty message.
        String msg = TextUtils.isEmpty(response.getMsg()) ? "系统繁忙,刷新试试" : response.getMsg();
        if (CODE_TOKEN_TIME_OUT.equals(code)) {
            // A 401 is not toasted here. The event is sticky, so a subscriber that registers later
            // still receives it.
            EventBus.getDefault().postSticky(new TokenTimeOutEvent(msg));
        } else if (showErrorToast && context != null) {
            ToastUtil.customMsgToastShort(context, msg);
        }
        // Reached for every code other than "200", including "401", after the toast or event.
        onError(new ResponseException(code, msg));
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        ResponseException exception;
        // Checks run in order and the first match wins. An HTTP error keeps its status as the
        // code: a 500 response gives code "500".
        if (e instanceof HttpException) {
            exception = new ResponseException(String.valueOf(((HttpException) e).code()), "网络异常，请稍后重试");
        } else if (e instanceof JsonParseException) {
            exception = new ResponseException(CODE_JSON, "数据解析错误");
        } else if (e instanceof IOException) {
            exception = new ResponseException(CODE_NETWORK, "网络连接失败，请检查网络");
        } else {
            // getMessage() may be null, and String.valueOf then yields the text "null" as the
            // message.
            exception = new ResponseException(CODE_NETWORK, String.valueOf(e.getMessage()));
        }
        if (showErrorToast && context != null) {
            ToastUtil.customMsgToastShort(context, exception.getMsg());
        }
        // Resolves to the abstract overload because of the ResponseException argument, not back to
        // this method.
        onError(exception);
    }

    @Override
    public void onComplete() {
        // After a normal onNext the dialog is already null, so this only matters for a stream that
        // completes with no item.
        dismissLoading();
    }

    /**
     * The request is cancelled with its screen, which is being destroyed (its window still up): no
     * callback will come, so the dialog closes here.
     */
    void closeLoading() {
        // Dismisses only a dialog that is still showing, then forgets it in every case so a later
        // terminal callback does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Only the first caller dismisses the dialog, because the field is cleared right after.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
            loadingDialog = null;
        }
    }
}
