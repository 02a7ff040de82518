/*
 * Fragment counterpart of BaseActivity, tied to the view's lifecycle rather than the fragment's.
 * onViewCreated binds ButterKnife to the inflated view, then runs onBeforeInit, init, the optional
 * EventBus registration, initData and loadData in that order. onDestroyView unregisters, dismisses
 * the dialog and unbinds. A fragment kept on the back stack therefore goes through the whole
 * sequence again each time its view is rebuilt.
 */
package com.hty.common_lib.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the fragments: inflates initLayoutResID, binds ButterKnife fields, then calls init(),
 * initData() and loadData(); registers with EventBus while the view exists when enableEventBus()
 * says so.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach to the host and used by the toast and Intent helpers, so those helpers need
     * the fragment to be attached.
     */
    protected Context context;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * Marks registration made by this class, so onDestroyView only undoes its own.
     */
    private boolean eventBusRegistered;

    protected abstract int initLayoutResID();

    protected abstract void init();

    protected abstract void initData();

    protected void loadData() {
    }

    protected boolean enableEventBus() {
        return false;
    }

    /** Hook for the MVP base: runs before init(). */
    protected void onBeforeInit() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to container itself.
        return inflater.inflate(initLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are bound against the new view and released in onDestroyView, so they must not be
        // used once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        onBeforeInit();
        init();
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        // initData runs after registration and before loadData, so subscribers are in place before
        // any data work starts.
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        // The dialog belongs to the activity's window and would otherwise outlive this view.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void showToast(String msg) {
        ToastUtil.customMsgToastShort(context, msg);
    }

    public void showLoadingDialog() {
        Activity activity = getActivity();
        // No dialog is shown without a live host activity. The dialog is built on the activity
        // itself, not on context.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        // isShowing keeps repeated calls from showing the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        // Uses the context set in onAttach, so the fragment must be attached.
        startActivity(new Intent(context, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Started from the fragment, so its onActivityResult gets the result. */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
