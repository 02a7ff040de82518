/*
 * Shows the change-phone-number screen and relays a new number back to its caller: a result for
 * request code 102 with RESULT_OK has its "Mine_phone" extra copied onto the launching intent,
 * which is returned with RESULT_OK before this screen finishes.
 */
package com.ixratia.elearning.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;

/**
 * 类描述：替换手机号
 */
public class ReplacePhoneActivity extends SimpleBarRootActivity {

    /*** 原手机号 Mobile phone number*/
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_phone);
        initViews();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        if (getIntent() != null) {
            mPhone = getIntent().getStringExtra("Mine_phone");
        }
        setTitleBack("更换手机号");
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Other request codes, non-OK results and a null data intent leave this screen open with
        // no result set.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            final String phone = data.getStringExtra("Mine_phone");
            Intent replaceIntent = getIntent();
            replaceIntent.putExtra("Mine_phone", phone);
            setResult(RESULT_OK, replaceIntent);
            finish();
        }
    }
}
