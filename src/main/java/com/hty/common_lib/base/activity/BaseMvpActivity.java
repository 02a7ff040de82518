/*
 * Ties a presenter to the screen's lifecycle: the onBeforeInit hook makes it before init(), and
 * onDestroy detaches it before the base cleanup. loadData is declared abstract again, so every MVP
 * screen must start its own requests.
 */
package com.hty.common_lib.base.activity;

import com.hty.common_lib.base.BasePresenter;

/**
 * Screen with a presenter: initPresenter() runs after the layout is set and before init(); the
 * presenter's requests are cancelled when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected abstract P initPresenter();

    @Override
    protected abstract void loadData();

    @Override
    protected void onBeforeInit() {
        presenter = initPresenter();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Detaching before super cancels requests in flight while the views still exist.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
