/*
 * Hosts the login screen. A RadioGroup switches layout_frag between a verification-code fragment
 * and a password fragment, and an image button starts SHARE_MEDIA.WEIXIN authorization through
 * UMShareAPI. onCreate binds the views, creates the two fragments, registers them under
 * SYS_QUICK_TAG and SYS_PASS_TAG, and shows the quick one first. A successful authorization hands
 * its data map to setThreeLoginCheckAuth, which posts the openid to the server. On reply it either
 * logs the user in or sends them to bind a phone, then closes the activity. A later intent
 * carrying a "tag" extra selects a tab through checkPage.
 */
package com.ixratia.elearning.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.base.fragment.BaseFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ThreeLoginCheckAuthRequest;
import com.ixratia.elearning.network.response.ThreeLoginCheckAuthResponse;
import com.ixratia.elearning.ui.bingphone.BindPhoneActivity;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.ui.register.RegisterActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends SimpleBarRootActivity {
    @BindView(R.id.register_bt)
    TextView register_bt;
    @BindView(R.id.login_verification_but)
    RadioButton login_verification_but;
    @BindView(R.id.login_password_but)
    RadioButton login_password_but;
    @BindView(R.id.layout_frag)
    FrameLayout layout_frag;
    @BindView(R.id.login_group_layout)
    RadioGroup login_group_layout;
    @BindView(R.id.three_login_weixin)
    ImageView three_login_weixin;
    /**
     * Replaced in initData before initFragmentMap reads them, so the map holds the instances
     * created during onCreate.
     */
    PassWordLoginFragment passwdFragment = new PassWordLoginFragment();
    QuickLoginFragment quickFragment = new QuickLoginFragment();
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    /**
     * The platforms offered for third-party login; initPlatforms turns these into platforms, and
     * index 0 of that list is the one authorized.
     */
    private SHARE_MEDIA[] list = {
            SHARE_MEDIA.WEIXIN
    };

    /**
     * 记录标签
     */
    public final static String SYS_QUICK_TAG = "sys_quick_tag";
    /**
     * Each tag serves as the fragmentMap key, as the FragmentManager tag, and as a value of the
     * "tag" intent extra read in onNewIntent.
     */
    public final static String SYS_PASS_TAG = "sys_pass_tag";
    private HashMap<String, BaseFragment> fragmentMap = new HashMap<>();
    /**
     * Created in initViews and shown or closed by authListener, so authorization must not start
     * before initViews has run.
     */
    private ProgressDialog dialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // launched the activity; a null or empty tag leaves the current tab unchanged.
        setIntent(intent);
        final String toTag = intent.getStringExtra("tag");
        if (StringUtil.isNotEmpty(toTag))
            checkPage(toTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initData must run before initViews, because initViews registers the fragment fields in
        // fragmentMap and shows one of them.
        initData();
        initViews();

    }

    @Override
    public void initViews() {
        setTitleBack("");
        login_group_layout.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // The map must be filled before showFragment looks up a tag, or the lookup would return a
        // null fragment.
        initFragmentMap();
        showFragment(SYS_QUICK_TAG);
        dialog = new ProgressDialog(LoginActivity.this);
        initPlatforms();
    }

    private void initPlatforms() {
        platforms.clear();
        for (SHARE_MEDIA e : list) {
            // GENERIC is filtered out; with list holding only WEIXIN, platforms ends up with
            // exactly that one entry, which get(0) here and in onClick rely on.
            if (!e.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                platforms.add(e.toSnsPlatform());
            }
        }
        UMShareAPI.get(LoginActivity.this).isAuthorize(LoginActivity.this, platforms.get(0).mPlatform);

    }


    @OnClick({R.id.register_bt, R.id.three_login_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_bt:
                //注册
                startActivity(RegisterActivity.class);
                // Finishing removes the login screen from the back stack, so leaving
                // RegisterActivity does not return here.
                finish();
                break;
            case R.id.three_login_weixin:
                //微信登录授权
                UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, platforms.get(0).mPlatform, authListener);
                break;
        }
    }

    public void finishGoHome() {
        finish();
    }

    private void showFragment(String tag) {
        showFragment(fragmentMap.get(tag), tag);
    }

    private void initFragmentMap() {
        fragmentMap.put(SYS_QUICK_TAG, quickFragment);
        fragmentMap.put(SYS_PASS_TAG, passwdFragment);
    }

    private void initData() {
        passwdFragment = new PassWordLoginFragment();
        quickFragment = new QuickLoginFragment();
    }


    /**
     * Selects a tab by tag. setChecked fires mOnCheckedChangeListener, which swaps the fragment.
     * The colors are also set here so they hold even when the button was already checked and no
     * change event follows. Any unknown tag falls back to the password tab.
     */
    public void checkPage(String toTag) {
        switch (toTag) {
            case SYS_QUICK_TAG:
                login_password_but.setTextColor(getResources().getColor(R.color.text_gray_black));
                login_verification_but.setTextColor(getResources().getColor(R.color.selected_color));
                login_verification_but.setChecked(true);
                break;
            case SYS_PASS_TAG:
                login_password_but.setTextColor(getResources().getColor(R.color.selected_color));
                login_verification_but.setTextColor(getResources().getColor(R.color.text_gray_black));
                login_password_but.setChecked(true);
                break;
            default:
                login_password_but.setChecked(true);
                break;
        }
    }

    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            onTabSelected(checkedId);
        }
    };

    /**
     * Keeps the text colors and the shown fragment in step with the checked button; ids other than
     * the two buttons are ignored.
     */
    private void onTabSelected(int id) {
        if (id == R.id.login_password_but) {
            login_password_but.setTextColor(getResources().getColor(R.color.selected_color));
            login_verification_but.setTextColor(getResources().getColor(R.color.text_gray_black));
            showFragment(SYS_PASS_TAG);
        } else if (id == R.id.login_verification_but) {
            login_password_but.setTextColor(getResources().getColor(R.color.text_gray_black));
            login_verification_but.setTextColor(getResources().getColor(R.color.selected_color));
            showFragment(SYS_QUICK_TAG);
        }

    }


    /**
     * Runs a single transaction. It hides each visible fragment whose tag differs from the
     * target's class simple name, adds the target under tag if it is not yet added, and shows it,
     * updating user-visible hints to match. commitAllowingStateLoss lets the switch go through
     * even after state has been saved, but then the switch can be lost if the activity is
     * restored.
     */
    private void showFragment(BaseFragment toFragment, String tag) {
        final FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        final List<Fragment> fragments = manager.getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (!fragment.getTag().equals(toFragment.getClass().getSimpleName()) && fragment.isVisible()) {
                    transaction.hide(fragment);
                    fragment.setUserVisibleHint(false);
                }
            }
        }
        if (!toFragment.isAdded()) {
            transaction.add(R.id.layout_frag, toFragment, tag);
        }
        transaction.show(toFragment);
        toFragment.setUserVisibleHint(true);
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens the progress dialog when authorization starts and closes it on every outcome; only
     * onComplete goes on to the server check.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权成功
            SocializeUtils.safeCloseDialog(dialog);
            setThreeLoginCheckAuth(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    boolean isauth;

    //微信授权登录接口
    private void setThreeLoginCheckAuth(Map<String, String> data) {
        // Both callbacks hide the loading indicator, but only after the isDestroyed check, since a
        // destroyed activity has no UI left to update.
        showLoading();
        ThreeLoginCheckAuthRequest request = new ThreeLoginCheckAuthRequest();
        final String openid = data.get("openid");
        request.setCredential(openid);
        // The openid from the authorization map is sent as the credential, with identity type "3".
        request.setIdentityType("3");
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ThreeLoginCheckAuthResponse>() {
            @Override
            public void onSuccess(ThreeLoginCheckAuthResponse response) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                UserManager.login(response.getMemberId(), response.getToken());
                // An intact value of "0" opens PerfectInformationActivity; any other value only
                // shows a toast. Either way, the activity closes afterwards.
                if (StringUtil.equals(response.getIntact(), "0")) {
                    startActivity(PerfectInformationActivity.class);
                } else {
                    showCenterToast("恭喜，第三方登录成功!");
                }
                finishGoHome();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showCenterToast(errorMsg);
                // Any server error, whatever its code, opens BindPhoneActivity with the openid and
                // then closes the login screen.
                startActivity(BindPhoneActivity.class, openid);
                finishGoHome();
            }
        });
    }
}
