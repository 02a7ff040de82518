/*
 * handleIntent parses the intent that started this activity and, when it carries an SDK message,
 * calls onReq or onResp on this handler. onResp turns a pay response into an event for EventBus
 * subscribers. Every path that gets a response, or none, ends by finishing the screen.
 */
package com.ixratia.elearning.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixratia.elearning.event.PaySuccessStateEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay result screen: WeChat returns here after a payment; errCode 0 posts
 * PaySuccessStateEvent(1, true), anything else (1, false). Started without a WeChat result it
 * reports unpaid. It closes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // A false return means the intent held nothing the SDK recognised, so no onResp will
        // follow; the unpaid event is posted here instead and the screen closes.
        if (!api.handleIntent(getIntent(), this)) {
            EventBus.getDefault().post(new PaySuccessStateEvent(1, false));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the result handed to a reused
        // instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type post nothing but still close the screen below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PaySuccessStateEvent(1, resp.errCode == 0));
        }
        finish();
    }
}
