package com.hty.common_lib.base.net;

import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread, answers on the main thread, and ties it to the presenter so it
 * is cancelled with the screen, its loading dialog closed.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public <T> void execute(BasePresenter presenter, Observable<BaseResponse<T>> observable, BaseObserver<T> observer) {
        BaseObserver<T> subscribed = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(observer::closeLoading)
                .subscribeWith(observer);
        if (presenter != null) {
            presenter.addDisposable(subscribed);
        }
    }
}
