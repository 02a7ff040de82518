/*
 * Implements the shared view contract for loading, toasts and errors in a base fragment. onAttach
 * stores the context, the host activity cast to BaseActivity and a loading dialog, and the other
 * methods use these. Visibility comes from the user-visible hint, both in onStart and whenever the
 * hint changes while attached, and each result is reported through onVisible or onInvisible.
 * Errors are routed by code to dialog hooks or to a centred toast.
 */
package com.ixratia.elearning.base.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixratia.elearning.base.activity.BaseActivity;
import com.ixratia.elearning.model.Interface.IBaseView;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.base.view.dialog.LoadingDialog;

public class BaseFragment extends Fragment implements IBaseView {
    protected BaseFragment fragment;
    protected String TAG = getClass().getSimpleName();
    protected boolean isVisible;
    protected BaseActivity mActivity;
    protected LoadingDialog mLoadingDialog;
    protected Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Because of this cast, the host activity must extend BaseActivity, or attaching throws
        // ClassCastException.
        mActivity = (BaseActivity) getActivity();
        // A new dialog is made on every attach and is cancelled in onDestroy.
        mLoadingDialog = new LoadingDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        //如果设置了用户可见性为true，当前Fragment可见了
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public BaseActivity getBaseActivity() {
        return this.mActivity;
    }

    public ViewGroup getRootView() {
        return mActivity.getRootView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before attach are skipped here, and onStart handles them later.
        if (isAdded()) {
            //如果设置了用户可见性为true，当前Fragment可见了
            if (getUserVisibleHint()) {
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInvisible();
            }
        }

    }

    public BaseFragment getFragment() {
        return fragment;
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showToast(String sysCode) {
        showCenterToast(sysCode);
    }

    public void showCenterToast(String sysCode) {
        // Nothing is shown when the text is empty after trimming or when the fragment has no
        // context.
        String syscode = StringUtil.trim(sysCode);
        if (StringUtil.isEmpty(syscode)) {
            return;
        }
        if (getContext() == null) return;

        Toast toast = Toast.makeText(getContext(), syscode, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showConnectionDialog() {
    }

    public void hideConnectionDialog() {
    }

    public void showNetworkDialog() {
    }

    public void hideNetworkDialog() {
    }

    @Override
    public void showError(String errCode, String info) {
        // Codes are compared as strings. "104" opens the network dialog, "103" or "102" open the
        // connection dialog, and any other code shows info as a toast. The dialog hooks are empty
        // here, so unless a subclass overrides them those codes show nothing.
        if (StringUtil.equals(errCode, "104")) {
            showNetworkDialog();
        } else if (StringUtil.equals(errCode, "103") || StringUtil.equals(errCode, "102")) {
            showConnectionDialog();
        } else {
            showToast(info);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is made again if it is missing and shown only when it is not already showing,
        // so repeated calls leave one dialog on screen.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(getContext());
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    public void refresh() {
    }

    public int isShowRequestErrorView(int visible) {
        return 0;
    }
}
