/*
 * Presenter of a fragment, made through BaseFragment's onBeforeInit hook so each rebuilt view gets
 * a fresh one, and detached in onDestroyView before the base cleanup. Subclasses must supply
 * loadData.
 */
package com.hty.common_lib.base.fragment;

import com.hty.common_lib.base.BasePresenter;

/**
 * Fragment with a presenter, made before init(); its requests are cancelled with the view.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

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
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
