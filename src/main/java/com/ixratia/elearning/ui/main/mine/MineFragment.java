/*
 * Shows the current user's profile header (avatar, nickname and level label) and opens a matching
 * activity for each profile menu entry that is tapped. On every resume it either fetches user info
 * over the network, when UserManager reports a login, or resets the header to a default avatar
 * with empty texts. A successful fetch whose intact flag is 0 opens the information-completion
 * screen instead of filling the header. Otherwise the response is cached in `response` and handed
 * to UserInfoActivity when the header is tapped. View bindings are made in onCreateView and
 * released in onDestroyView, so view access belongs between those two calls.
 */
package com.ixratia.elearning.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.GetUserInfoRequest;
import com.ixratia.elearning.cc.network.response.GetUserInfoResponse;
import com.ixratia.elearning.sdk.ApplicationManger;
import com.ixratia.elearning.sdk.aop.annotation.aspect.CheckLogin;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.ui.login.LoginActivity;
import com.ixratia.elearning.mine.activity.MineAddressActivity;
import com.ixratia.elearning.ui.mine.card.MineLessonCardActivity;
import com.ixratia.elearning.ui.mine.classed.MineClassActivity;
import com.ixratia.elearning.ui.mine.collection.MineCollectionActivity;
import com.ixratia.elearning.ui.mine.coupon.MineCouponActivity;
import com.ixratia.elearning.ui.mine.download.MineDownloadActivity;
import com.ixratia.elearning.ui.mine.learning.MineLearnActivity;
import com.ixratia.elearning.ui.mine.lesson.MineLessonActivity;
import com.ixratia.elearning.ui.mine.order.MineOrderActivity;
import com.ixratia.elearning.ui.mine.personal.UserInfoActivity;
import com.ixratia.elearning.mine.activity.MinePlayRecordActivity;
import com.ixratia.elearning.mine.activity.SettingActivity;
import com.ixratia.elearning.ui.perfectinformation.PerfectInformationActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.views.CircleImageView;

public class MineFragment extends SimpleBarRootFragment {

    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    /**
     * Holds the ButterKnife binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;
    CircleImageView mIvAvatar;
    /**
     * Last accepted user-info response; it stays null until a fetch succeeds with an intact value
     * other than 0.
     */
    private GetUserInfoResponse response;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Left empty; the header is loaded in onResume instead, so it is refreshed each time the
     * fragment resumes.
     */
    @Override
    public void loadData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife binds against it, so binding
        // has to follow this call.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        unbinder = ButterKnife.bind(this, mView);
        mIvAvatar = (CircleImageView) mView.findViewById(R.id.iv_head_portrait);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header updates after returning from login or profile
        // screens; the logged-out branch also clears any header left from an earlier session.
        if (UserManager.isLogin()) {
            getUserInfo();
        } else {
            mIvAvatar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.avatar_default));
            mTvNickname.setText(null);
            mTvLevel.setText(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @OnClick(R.id.rl_mine_head)
    @CheckLogin
    public void setMineHeadListener() {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        // Passes the cached response, so the extra is null if no fetch has been accepted yet.
        intent.putExtra("Mine_data", response);
        startActivity(intent);
    }

    @OnClick(R.id.tv_mine_lesson)
    @CheckLogin
    public void setMineLessonListener() {
        startActivity(new Intent(mContext, MineLessonActivity.class));
    }

    @OnClick(R.id.tv_mine_collection)
    @CheckLogin
    public void setMineCollectionListener() {
        startActivity(new Intent(mContext, MineCollectionActivity.class));
    }

    @OnClick(R.id.tv_mine_download)
    @CheckLogin
    public void setMineDownloadListener() {
        startActivity(new Intent(mContext, MineDownloadActivity.class));
    }

    @OnClick(R.id.tv_mine_play_record)
    @CheckLogin
    public void setMinePlayRecordListener() {
        startActivity(new Intent(mContext, MinePlayRecordActivity.class));
    }

    @OnClick(R.id.rl_mine_penting)
    @CheckLogin
    public void setMineOrderListener() {
        startActivity(new Intent(mContext, MineOrderActivity.class));
    }

    @OnClick(R.id.tv_mine_learn)
    @CheckLogin
    public void setMineLearnListener() {
        startActivity(new Intent(mContext, MineLearnActivity.class));
    }

    @OnClick(R.id.rl_mine_increment_class)
    @CheckLogin
    public void setMineClassListener() {
        // Not logged in: open the login screen instead
        if (!UserManager.isLogin()) {
            // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to launch from it.
            Context applicationContext = ApplicationManger.getInstance().getApplicationContext();
            Intent intent = new Intent(applicationContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            applicationContext.startActivity(intent);
        } else {
            startActivity(new Intent(mContext, MineClassActivity.class));
        }
    }

    @OnClick(R.id.rl_mine_card)
    @CheckLogin
    public void setMineCardListener() {
        startActivity(new Intent(mContext, MineLessonCardActivity.class));
    }

    @OnClick(R.id.tv_mine_coupon)
    @CheckLogin
    public void setMineCouponListener() {
        startActivity(new Intent(mContext, MineCouponActivity.class));
    }

    @OnClick(R.id.tv_mine_address)
    @CheckLogin
    public void setMineAddressListener() {
        startActivity(new Intent(mContext, MineAddressActivity.class));
    }

    @OnClick(R.id.iv_mine_set)
    public void setMineSettingListener() {
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    private void initUserView(GetUserInfoResponse mData) {
        this.response = mData;
        // The stored avatar value is turned into a full image URL by UrlConfig before Glide loads
        // it into the round view.
        GlideManger.getInstance().showAvatar(mContext, mIvAvatar, UrlConfig.getImageUrl(mData.getAvatar()));
        // Type codes 0, 1 and 2 each map to a fixed level label; any other value leaves the label
        // as it was, for example empty after a logged-out resume.
        if (mData.getType() == 0) {
            mTvLevel.setText("普通用户");
        } else if (mData.getType() == 1) {
            mTvLevel.setText("班主任");
        } else if (mData.getType() == 2) {
            mTvLevel.setText("经销商");
        }
        mTvNickname.setText(mData.getNickName());
    }

    private void getUserInfo() {
        // The loading indicator goes up before the request, and both callbacks take it down once
        // they pass the isAdded check.
        showLoading();
        GetUserInfoRequest request = new GetUserInfoRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<GetUserInfoResponse>() {
            @Override
            public void onSuccess(GetUserInfoResponse mData) {
                // The reply can arrive after the fragment is detached; returning early then skips
                // every view and context access, the hideLoading call included.
                if (!isAdded()) return;
                hideLoading();
                // Intact is compared as text, so a value of 0 becomes "0" and opens
                // PerfectInformationActivity without updating the header or the cached response.
                if (StringUtil.equals(String.valueOf(mData.getIntact()), "0")) {
                    mActivity.startActivity(PerfectInformationActivity.class);
                } else {
                    initUserView(mData);
                }
            }

            @Override
            public void onError(String code, String error) {
                if (!isAdded()) return;
                hideLoading();
                // The error text is shown as a toast while the header keeps whatever it showed
                // before.
                showToast(error);
            }
        });
    }


}
