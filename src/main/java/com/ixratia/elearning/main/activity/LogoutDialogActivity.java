/*
 * Shows a dialog-styled screen that tells the user they have been signed out, gives the reason
 * passed in the launching intent, and opens LoginActivity when they confirm. onCreate builds the
 * views, fills them from the intent, then narrows the window to 70% of the screen width. setTheme
 * forces the dialog style whatever theme is requested, and the back key is swallowed, so the
 * confirm button is the only way out.
 */
package com.ixratia.elearning.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;

public class LogoutDialogActivity extends Activity implements View.OnClickListener{


	/**
	 * Intent extra key for the message text; LogoutManger puts the logout reason under this key.
	 */
	public static final String INTENT_EVENT_TAG_MSG = "intent_event_tag_msg";
	/**
	 * Holds the most recently created instance, set in onCreate, so other code can reach the open
	 * dialog.
	 */
	public static LogoutDialogActivity mLogoutDialogActivity;
	/**标题*/
	TextView mTvTitle;
	/**信息*/
	TextView mTvMsg;
	/**取消*/
	Button mBtnCancel;
	/***确定*/
	Button mBtnOk;
	/***分割线*/
	ImageView mIvLine;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogoutDialogActivity = this;
		setContentView(R.layout.dialog_activity_logout);
		initView();
		initData();
		//设置弹框的宽度为屏幕的0.7
		int dispayWidth =getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams params  = getWindow().getAttributes();
		// For example, a 1080-pixel-wide display gives a 756-pixel dialog; the cast drops any
		// fraction.
		params.width = (int) (dispayWidth*0.7);
		getWindow().setAttributes(params);
	}

	@Override
	public void setTheme(int resid) {
		// Ignores resid, so the dialog style applies whatever theme the manifest or system passes
		// in.
		super.setTheme(R.style.LogoutDialogStyle);
	}
	/**
	 * 初始化view控件
	 */
	private void initView(){
		mTvTitle = (TextView)findViewById(R.id.txt_title);
		mTvMsg = (TextView)findViewById(R.id.txt_msg);
		mBtnCancel = (Button)findViewById(R.id.btn_neg);
		mBtnOk = (Button) findViewById(R.id.btn_pos);
		mIvLine = (ImageView)findViewById(R.id.img_line);
		// Only the confirm button gets a listener; the cancel button and divider are hidden in
		// initData.
		mBtnOk.setOnClickListener(this);
	}
	/**
	 * 初始化数据信息
	 */
	private void initData(){
		//设置提示的内容
		if (getIntent()!=null) {
			String mTag = getIntent().getStringExtra(INTENT_EVENT_TAG_MSG);
			// With no extra, the message keeps the text from the layout.
			if(mTag != null){
				mTvMsg.setText(mTag);
			}
		}
		mTvTitle.setText("\u63d0\u793a");
		mBtnCancel.setVisibility(View.GONE);
		mIvLine.setVisibility(View.GONE);
		mBtnOk.setText("\u786e\u5b9a");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the dialog cannot be dismissed without confirming.
		if(keyCode == KeyEvent.KEYCODE_BACK) return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.btn_pos) {
			toLoginActivity();
			// Closes the dialog after launching login so it does not stay on the back stack.
			finish();
		}
	}

	/**
	 * 用户退出，界面跳转到登录界面
	 */
	private void toLoginActivity(){
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
}
