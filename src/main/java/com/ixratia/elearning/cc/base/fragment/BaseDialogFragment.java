/*
 * Base dialog fragment. onCreateView inflates the layout the subclass names, and onViewCreated
 * then hands that view to initViewsAndEvents for wiring. On top of this it offers a lazily created
 * loading dialog and short toasts.
 */
package com.ixratia.elearning.cc.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.LoadingDialog;

/**
 * Dialog fragment that inflates the layout its subclass names, hands the view to
 * initViewsAndEvents, and offers a loading spinner and toasts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private LoadingDialog loadingDialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the dialog framework adds the view to its own window.
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so subclasses can look up children from the view they
        // receive.
        initViewsAndEvents(view, savedInstanceState);
    }

    public void showLoading() {
        // With no activity, or one that is finishing, there is no window for the dialog, so the
        // call does nothing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is created once on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Dismisses only a dialog that is showing, so calling this before showLoading does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.customMsgToastShort(getContext(), msg);
    }
}
