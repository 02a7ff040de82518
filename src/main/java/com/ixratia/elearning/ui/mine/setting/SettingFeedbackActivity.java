/*
 * Collects free-text feedback from an edit field and posts it to the server when the confirm
 * button is tapped. onCreate makes this activity the button's click listener, and onClick routes
 * to askFeedback. On success the request callback closes the screen; on error it shows the server
 * message and keeps the screen open for another try.
 */
package com.ixratia.elearning.ui.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.FeedbackRequest;

public class SettingFeedbackActivity extends SimpleBarRootActivity implements View.OnClickListener {

    private EditText mEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mEditText = findViewById(R.id.et_content);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBack("帮助与反馈");
    }

    /**
     * Reads the text at click time and shows the loading indicator before posting. Each callback
     * hides the indicator again, so any new callback path must also call hideLoading.
     */
    private void askFeedback() {
        showLoading();
        FeedbackRequest request = new FeedbackRequest();
        request.setContent(mEditText.getText().toString());
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String string) {
                // Responses can arrive after the activity is destroyed; returning early avoids
                // touching the views and toasts of a screen that is gone.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast("感谢您的反馈");
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            askFeedback();
        }
    }
}
