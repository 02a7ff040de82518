/*
 * Screens extend this class to get a fixed creation order, matching cleanup and a shared title
 * bar. onCreate registers the activity with ActivityManager, sets the layout and binds views. It
 * then lets a subclass build its presenter through onBeforeInit, and runs init, the optional
 * EventBus registration and loadData. onDestroy undoes these steps in roughly reverse order. Every
 * title-bar setter goes through titleBar(), which finds the bar in the layout or inserts one on
 * first use, so the setters work in any order once the layout is set.
 */
package com.hty.common_lib.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hty.common_lib.R;
import com.hty.common_lib.utils.ActivityManager;
import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens: sets the layout from initLayoutResID, binds ButterKnife fields, registers
 * with EventBus when enableEventBus() says so, then calls init() and loadData().
 * <p>
 * Title bar: the views mBack, mLeftTxt, tvTitle, linear_right (mRightTxt, mRightImg) and the line
 * under them. A layout may hold them itself (include common_lib_title_bar); otherwise the first
 * title call puts common_lib_title_bar above the layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Same object as this; kept as a field for subclasses and for getContext().
     */
    protected Context context;
    /**
     * Bound to the main looper. onDestroy removes every pending callback and message, so none runs
     * against a destroyed screen.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    /**
     * True only when this class itself registered, so onDestroy never unregisters a registration
     * made elsewhere.
     */
    private boolean eventBusRegistered;

    /**
     * These fields hold the last values passed to the title setters and are returned by the
     * matching getters. The views themselves are never read back.
     */
    private String titleTxt = "";
    private String rightTxt = "";
    private int leftImg;
    private int leftImgPadding;
    private int rightTxtColor;

    protected abstract int initLayoutResID();

    protected abstract void init();

    protected void loadData() {
    }

    protected boolean enableEventBus() {
        return false;
    }

    /** Hook for the MVP base: runs after the layout is set and before init(). */
    protected void onBeforeInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it, and before any title-bar call, which searches it for mBack.
        setContentView(initLayoutResID());
        unbinder = ButterKnife.bind(this);
        // The presenter is made here, after binding and before init, so init can already use it.
        onBeforeInit();
        init();
        // Registering after init means events reach a screen whose views are ready, including
        // sticky ones delivered at register time. The isRegistered check avoids EventBus throwing
        // when the same subscriber registers twice.
        if (enableEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
        // Runs last, so requests start only after the views, presenter and subscriptions exist.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event arrives while the rest of the screen is being torn
        // down.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        handler.removeCallbacksAndMessages(null);
        // A dialog still showing when its activity is destroyed would leak its window.
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Matches the addActivity call made in onCreate.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    // ---------------------------------------------------------------- status bar and title bar

    /**
     * Status bar of the screen: white with dark icons (from Android M); before M translucent, the
     * screens then pad their own bars.
     */
    public void setStatus() {
        // From M the bar gets an opaque white background, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // turns its icons dark so they stay visible on white. Translucent status is cleared first,
        // otherwise the colour would not apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Older versions cannot darken the icons, so the bar is made translucent and the
            // content is drawn under it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Padding of the title bar, in px: left, top and right.
     */
    public void setStatusBarPadding(int left, int top, int right) {
        View bar = titleBar();
        // Only left, top and right are replaced; the bar's bottom padding is read back and kept.
        bar.setPadding(left, top, right, bar.getPaddingBottom());
    }

    public void setBackClick() {
        // The arrow calls onBackPressed, so a subclass that overrides it also handles the
        // title-bar arrow.
        getBackView().setOnClickListener(v -> onBackPressed());
    }

    public void setHideLines() {
        View line = titleBar().findViewById(R.id.common_lib_title_line);
        // A layout's own bar may lack the line, hence the null check.
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    public void setParentLayoutBg(int colorRes) {
        ViewGroup content = findViewById(android.R.id.content);
        // This is the inflated layout or, once titleBar() has inserted its wrapper, the wrapper
        // holding bar and layout. An empty content view is coloured itself.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        root.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(String title) {
        // null becomes "", so getTitleTxt never returns null.
        titleTxt = title == null ? "" : title;
        TextView tv = titleBar().findViewById(R.id.tvTitle);
        tv.setText(titleTxt);
    }

    public void setTitleMarquee() {
        TextView tv = titleBar().findViewById(R.id.tvTitle);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever. setSelected(true) is what starts it, since a marquee
        // only scrolls in a selected or focused TextView.
        tv.setMarqueeRepeatLimit(-1);
        tv.setSelected(true);
    }

    public String getRightTxt() {
        return rightTxt;
    }

    public void setRightTxt(String txt) {
        rightTxt = txt == null ? "" : txt;
        TextView tv = titleBar().findViewById(R.id.mRightTxt);
        tv.setText(rightTxt);
        // Setting text always makes the right text visible.
        tv.setVisibility(View.VISIBLE);
    }

    public int getRightTxtColor() {
        return rightTxtColor;
    }

    public void setRightTxtColor(int colorRes) {
        // colorRes is a resource id resolved through ContextCompat, not a colour value;
        // getRightTxtColor returns that id.
        rightTxtColor = colorRes;
        TextView tv = titleBar().findViewById(R.id.mRightTxt);
        tv.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightTxtSize(float sp) {
        TextView tv = titleBar().findViewById(R.id.mRightTxt);
        // The size is in sp, so it follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightTxtDrawableLeft(int drawableRes) {
        TextView tv = titleBar().findViewById(R.id.mRightTxt);
        // The drawable sits left of the text at its intrinsic size; 0 clears the other three
        // sides.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        tv.setVisibility(View.VISIBLE);
    }

    public void setRightImg(int drawableRes) {
        ImageView iv = titleBar().findViewById(R.id.mRightImg);
        iv.setImageResource(drawableRes);
        iv.setVisibility(View.VISIBLE);
    }

    public int getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(int drawableRes) {
        leftImg = drawableRes;
        ImageView iv = titleBar().findViewById(R.id.mBack);
        // Only the icon changes; a click listener set by setBackClick stays in place.
        iv.setImageResource(drawableRes);
    }

    public int getLeftImgPadding() {
        return leftImgPadding;
    }

    public void setLeftImgPadding(int px) {
        leftImgPadding = px;
        View back = getBackView();
        // Only the left padding changes; the other three are read back and kept.
        back.setPadding(px, back.getPaddingTop(), back.getPaddingRight(), back.getPaddingBottom());
    }

    public void setLeftTxt(String txt) {
        TextView tv = titleBar().findViewById(R.id.mLeftTxt);
        tv.setText(txt);
        tv.setVisibility(View.VISIBLE);
    }

    public View getBackView() {
        return titleBar().findViewById(R.id.mBack);
    }

    public View getRightView() {
        return titleBar().findViewById(R.id.linear_right);
    }

    /**
     * The title bar of this screen: the layout's own, or common_lib_title_bar put above the layout.
     */
    protected View titleBar() {
        // mBack marks a title bar. If it is absent, the layout has no bar yet. After the first
        // insertion later calls find it, so the wrapper is built at most once.
        View back = findViewById(R.id.mBack);
        if (back == null) {
            ViewGroup content = findViewById(android.R.id.content);
            View root = content.getChildAt(0);
            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            // The layout root is detached so it can be re-added under a vertical LinearLayout,
            // below the bar.
            content.removeView(root);
            // With attachToRoot true, the bar goes straight into parent as its first child.
            LayoutInflater.from(this).inflate(R.layout.common_lib_title_bar, parent, true);
            // An empty content view still gets the bar.
            if (root != null) {
                // Height 0 with weight 1 gives the layout all the height left under the bar.
                parent.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            content.addView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            back = parent.findViewById(R.id.mBack);
        }
        View bar = findViewById(R.id.llTitle);
        // llTitle is used only when it encloses mBack; otherwise mBack's direct parent is the bar.
        // For example, if llTitle sits elsewhere and mBack is inside its own row, the row is
        // returned.
        if (bar == null || !isAncestor(bar, back)) {
            bar = (View) back.getParent();
        }
        return bar;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // Climbs parents until one is not a View, which happens above the view root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    public void showToast(String msg) {
        ToastUtil.customMsgToastShort(this, msg);
    }

    public void showLoadingDialog() {
        // One dialog per activity, created on first use and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // Nothing is shown while the activity is finishing, when its window may be going away.
        // isShowing keeps repeated calls from stacking dialogs.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle just means no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Whether the network service can be reached; a toast says so when it cannot.
     */
    public boolean getServiceState() {
        // getSystemService may return null. A missing service and a missing or unconnected active
        // network both count as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected) {
            // The toast is shown here, so callers get false and need not show their own message.
            showToast(getString(R.string.common_lib_no_network));
        }
        return connected;
    }
}
