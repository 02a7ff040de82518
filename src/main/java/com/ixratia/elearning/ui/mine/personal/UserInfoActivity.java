/*
 * Shows the user's profile (avatar, nickname, real name, phone and user type) from a
 * GetUserInfoResponse passed in the "Mine_data" extra, and routes each row to an editor. The
 * nickname, name and phone rows start ModifyUserInfoActivity or ReplacePhoneActivity for a result
 * under request codes 101, 100 and 102, and onActivityResult writes the returned value straight
 * into the matching label. The avatar row picks a photo through PictureManger, which calls back
 * onSuccess. The file is then uploaded and the returned URL is saved by a second request, so
 * updateFile must succeed before updateAvatar runs.
 */
package com.ixratia.elearning.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.UpdateAvatarRequest;
import com.ixratia.elearning.cc.network.request.UpdateFileRequest;
import com.ixratia.elearning.cc.network.response.GetUserInfoResponse;
import com.ixratia.elearning.cc.network.response.UpdateFileResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.mine.activity.ForgetPasswordActivity;
import com.ixratia.elearning.views.CircleImageView;
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog;
import com.ixratia.elearning.views.photo.PictureActivity;
import com.ixratia.elearning.views.photo.PictureManger;

import java.io.File;
import java.util.List;

/**
 * 类描述：个人信息
 */
public class UserInfoActivity extends SimpleBarRootActivity implements PictureActivity.PictureListener {

    CircleImageView mIvAvatar;
    /*** 用户信息 User info*/
    private GetUserInfoResponse mResponse;
    @BindView(R.id.iv_right_arrow)
    TextView ivRightArrow;
    @BindView(R.id.rl_mine_avatar)
    RelativeLayout rlMineAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.rl_mine_nickname)
    RelativeLayout rlMineNickname;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.iv_arrow_phone)
    TextView ivArrowPhone;
    @BindView(R.id.rl_mine_phone)
    RelativeLayout rlMinePhone;
    @BindView(R.id.tv_pwd)
    TextView ivPwd;
    @BindView(R.id.iv_arrow_pwd)
    TextView ivArrowPwd;
    @BindView(R.id.rl_mine_pwd)
    RelativeLayout rlMinePwd;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rl_mine_level)
    RelativeLayout rlMineLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must follow setContentView, because every annotated view is looked up in the
        // inflated layout and a missing one makes the bind fail.
        ButterKnife.bind(this);
        mIvAvatar = findView(R.id.iv_avatar);
        if (getIntent() != null) {
            mResponse = getIntent().getParcelableExtra("Mine_data");
        }
        // initViews reads both mIvAvatar and mResponse, so both are assigned before it is called.
        initViews();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("个人信息");
    }

    @Override
    public void initViews() {
        super.initViews();
        if (mResponse != null) {
            // UrlConfig turns the stored avatar value into a full image URL before Glide loads it
            // into the circular view.
            GlideManger.getInstance().showCircleAvatar(UserInfoActivity.this, mIvAvatar, UrlConfig.getImageUrl(mResponse.getAvatar()));
            mTvNickname.setText(mResponse.getNickName());
            mTvName.setText(mResponse.getRealName());
            mTvPhone.setText(mResponse.getMobile());
            // Types 0, 1 and 2 map to the ordinary user, head teacher and dealer labels; any other
            // value leaves the level text unchanged.
            if (mResponse.getType() == 0) {
                mTvLevel.setText("普通用户");
            } else if (mResponse.getType() == 1) {
                mTvLevel.setText("班主任");
            } else if (mResponse.getType() == 2) {
                mTvLevel.setText("经销商");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen can deliver null data, so this returns before reading extras;
        // the checks below also ignore non-OK results.
        if (data == null) {
            return;
        }
        // These request codes must match the ones passed to startActivityForResult below: 100 for
        // real name, 101 for nickname and 102 for phone.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            final String realName = data.getStringExtra("Mine_data");
            mTvName.setText(realName);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            final String nickname = data.getStringExtra("Mine_data");
            mTvNickname.setText(nickname);
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            final String phone = data.getStringExtra("Mine_phone");
            mTvPhone.setText(phone);
        }
    }

    @OnClick(R.id.rl_mine_avatar)
    public void setMineAvatarListener() {
        // Builds a cancellable two-item sheet; both items pass this activity as the
        // PictureListener, so the chosen image comes back through onSuccess or onFail.
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍摄", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PictureManger.getInstance().openCamera(UserInfoActivity.this, UserInfoActivity.this);
            }
        });
        dialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PictureManger.getInstance().openAlbum(UserInfoActivity.this, UserInfoActivity.this);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.rl_mine_nickname)
    public void setMineNicknameListener() {
        /*** 修改昵称 Nickname*/
        Intent nickIntent = new Intent(UserInfoActivity.this, ModifyUserInfoActivity.class);
        nickIntent.putExtra("Mine_type", "Mine_type_nickname");
        // Sends the label's current text so the editor opens prefilled; the editor returns the
        // saved text under the same key.
        nickIntent.putExtra("Mine_data", mTvNickname.getText());
        startActivityForResult(nickIntent, 101);
    }

    @OnClick(R.id.rl_mine_name)
    public void setMineNameListener() {
        /*** 修改姓名 name*/
        Intent nameIntent = new Intent(UserInfoActivity.this, ModifyUserInfoActivity.class);
        nameIntent.putExtra("Mine_type", "Mine_type_real_name");
        nameIntent.putExtra("Mine_data", mTvName.getText());
        startActivityForResult(nameIntent, 100);
    }

    @OnClick(R.id.rl_mine_phone)
    public void setMinePhoneListener() {
        /*** 修改手机号 Change mobile phone number*/
        Intent phoneIntent = new Intent(UserInfoActivity.this, ReplacePhoneActivity.class);
        // The phone screen returns its result under "Mine_phone", which onActivityResult matches
        // by request code 102.
        phoneIntent.putExtra("Mine_phone", mTvPhone.getText());
        startActivityForResult(phoneIntent, 102);
    }

    @OnClick(R.id.rl_mine_pwd)
    public void setMineModifyPwdListener() {
        /*** 修改密码 Change the password*/
        Intent modifyPwdIntent = new Intent(UserInfoActivity.this, ForgetPasswordActivity.class);
        // Started without a result, so nothing on this screen changes after the password flow.
        startActivity(modifyPwdIntent);
    }

    @Override
    public void onSuccess(int requestCode, List<String> photos) {
        /*** 图片 picture*/
        GlideManger.getInstance().showFileImageWithNoCache(UserInfoActivity.this, mIvAvatar, photos.get(0));
        updateFile(photos.get(0));
    }

    @Override
    public void onFail(int requestCode, String error) {
        showToast(error);
    }

    /**
     * 上传图片
     * Upload pictures
     */
    public void updateFile(String filePath) {
        showLoading();
        // A new UpdateFileRequest is sent with the file, and its response URL feeds updateAvatar,
        // so the avatar is saved on the server only after the upload succeeds.
        NetworkManage.getInstance().uploadFile(new UpdateFileRequest(), new File(filePath), new SimpleRequestListener<UpdateFileResponse>() {
            @Override
            public void onSuccess(UpdateFileResponse updateFileResponse) {
                if (isDestroyed()) {
                    return;
                }
                // The loading indicator is hidden here, and updateAvatar shows it again for the
                // second request.
                hideLoading();
                updateAvatar(updateFileResponse.getUrl());
            }

            @Override
            public void onError(String code, String error) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(error);
            }
        });
    }

    /**
     * 修改头像
     * Modify the avatar
     */
    public void updateAvatar(String avatar) {
        showLoading();
        UpdateAvatarRequest request = new UpdateAvatarRequest();
        // avatar is the URL returned by the upload, not a local file path.
        request.setAvatar(avatar);

        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                // No view is refreshed here, because onSuccess already put the new image in the
                // avatar view.
                showToast("更新头像成功");
            }

            @Override
            public void onError(String code, String error) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(error);
            }
        });
    }
}
