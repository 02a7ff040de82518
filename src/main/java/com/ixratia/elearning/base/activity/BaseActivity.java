/*
 * Base activity that gives each screen a loading dialog, centred toasts, typed view lookup and a
 * one-extra way of starting screens. startActivity(cls, extra) stores the extra under its own
 * runtime class name, or under String's name for strings. The started screen reads it back with
 * getEntityForIntent and the same class, so both ends must name the exact same class. Subclasses
 * override the empty initViews and loadData hooks, and the IBaseView error and message callbacks
 * all end in the same centred toast.
 */
package com.ixratia.elearning.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixratia.elearning.cc.base.view.dialog.LoadingDialog;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.model.Interface.IBaseView;

import java.io.Serializable;

/**
 * Root activity of the older screens: loading dialog, toasts, view lookup and starting screens with
 * one extra (read back by getEntityForIntent under the extra's class name).
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {
    protected String TAG = getClass().getSimpleName();
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
    }

    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) findViewById(id);
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Only String, Parcelable and Serializable extras are attached. Any other object, or null, is
     * dropped and the screen starts without it. Parcelable is checked before Serializable, so a
     * class implementing both is stored as Parcelable.
     */
    public void startActivity(Class<?> cls, Object extra) {
        Intent intent = new Intent(this, cls);
        if (extra instanceof String) {
            intent.putExtra(String.class.getName(), (String) extra);
        } else if (extra instanceof Parcelable) {
            intent.putExtra(extra.getClass().getName(), (Parcelable) extra);
        } else if (extra instanceof Serializable) {
            intent.putExtra(extra.getClass().getName(), (Serializable) extra);
        }
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    public <T> T getEntityForIntent(Class<T> cls) {
        // Looks up the key cls.getName(). Returns null when there is no intent, no extras, nothing
        // under that key, or a value of another type. Example: after startActivity(X.class,
        // "abc"), the target reads the value with getEntityForIntent(String.class).
        Object extra = getIntent() == null || getIntent().getExtras() == null ? null : getIntent().getExtras().get(cls.getName());
        return cls.isInstance(extra) ? (T) extra : null;
    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Hides the keyboard only when some view holds focus, because its window token is needed
        // for the call.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showLoading() {
        // Recreates the dialog if it is missing, and skips showing while finishing or while
        // already shown, so repeated calls still show a single dialog.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        if (!isFinishing() && !mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String errCode, String info) {
        showToast(info);
    }

    @Override
    public void showToast(String msg) {
        showCenterToast(msg);
    }

    public void showCenterToast(String msg) {
        String text = StringUtil.trim(msg);
        // A message that is null or blank after trimming shows no toast.
        if (StringUtil.isEmpty(text)) return;
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so it does not outlive the activity's window.
        if (mLoadingDialog != null) mLoadingDialog.cancel();
    }
}
