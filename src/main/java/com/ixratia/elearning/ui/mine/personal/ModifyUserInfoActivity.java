/*
 * Edits either the user's real name or their nickname on one screen, chosen by the "Mine_type"
 * extra: the title, the empty-input prompt, the request URL and the success message all branch on
 * it. The current value arrives in "Mine_data" and prefills the input box. Tapping the right-hand
 * save text posts the new value, and on success the same extra is written back with RESULT_OK
 * before the screen closes, which is how UserInfoActivity refreshes its labels under request codes
 * 100 and 101.
 */
package com.ixratia.elearning.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.UpdateUserInfoRequest;

/**
 * 类描述：修改姓名、昵称
 */
public class ModifyUserInfoActivity extends SimpleBarRootActivity {

    /*** 数据类型 Data type*/
    private String mType;
    /*** 昵称 Nickname*/
    private String mNickname;
    /*** 输入框 Input box*/
    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        initViews();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (getIntent() != null) {
            // Any type other than "Mine_type_real_name", including a missing extra (null), is
            // treated as a nickname edit in every branch below.
            mType = getIntent().getStringExtra("Mine_type");
            mNickname = getIntent().getStringExtra("Mine_data");
        }

        if (TextUtils.equals(mType, "Mine_type_real_name")) {
            setTitleBack("修改姓名");
        } else {
            setTitleBack("修改昵称");
        }
        setRightText("保存");
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        modifyUserInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        mEditText = (EditText) findViewById(R.id.et_input);
        // mNickname is set only in initTitleBar, so the box shows the passed value only if that
        // has already run; otherwise it starts empty.
        mEditText.setText(mNickname);
    }

    /**
     * 修改昵称或姓名
     * Modify nicknames or names
     */
    private void modifyUserInfo() {
        final String input = mEditText.getText().toString();
        // Only zero-length input is rejected here; text made only of spaces counts as non-empty
        // and is sent.
        if (TextUtils.isEmpty(input)) {
            if (TextUtils.equals(mType, "Mine_type_real_name")) {
                showToast("请输入姓名");
            } else {
                showToast("请输入昵称");
            }
            return;
        }

        showLoading();
        UpdateUserInfoRequest request = new UpdateUserInfoRequest();
        if (TextUtils.equals(mType, "Mine_type_real_name")) {
            request.setRequestUrl("api-member/member/updateRealName");
            request.setRealName(input);
        } else {
            request.setRequestUrl("api-member/member/updateNickName");
            request.setNickName(input);
        }

        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Skips all UI work if the response arrives after the activity was destroyed, for
                // example after the user backed out mid-request.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                if (TextUtils.equals(mType, "Mine_type_real_name")) {
                    showToast("修改姓名成功");
                } else {
                    showToast("修改昵称成功");
                }
                // Reuses the launching intent so the caller gets the typed value back under the
                // same "Mine_data" key it sent.
                Intent replaceIntent = getIntent();
                replaceIntent.putExtra("Mine_data", input);
                setResult(RESULT_OK, replaceIntent);
                finish();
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
