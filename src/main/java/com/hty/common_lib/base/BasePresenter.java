/*
 * Presenters keep one CompositeDisposable. RequestManager adds each request's subscription to it.
 * detachView clears them all and drops the view when the screen, or the fragment's view, is
 * destroyed.
 */
package com.hty.common_lib.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the context and the view, and the requests running for them so they
 * are cancelled when the screen goes away.
 */
public class BasePresenter<V> {

    protected Context context;
    protected V view;
    /**
     * detachView calls clear() rather than dispose(), so the container stays usable and later
     * additions are still tracked.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    public Context getContext() {
        return context;
    }

    public V getView() {
        return view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Cancels the running requests and drops the view; called when the screen is destroyed.
     */
    public void detachView() {
        disposables.clear();
        // After this, getView() returns null, so a callback that arrives late must check it before
        // use.
        view = null;
    }
}
