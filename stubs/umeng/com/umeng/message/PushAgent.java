/*
 * Stand-in for the Umeng push SDK: keeps the on/off switch and the app's message handler; no push service is
 * contacted, so a message arrives only when a test hands one to receive, as the push service would send it.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private boolean enabled = true;
    private Context context;
    private UmengMessageHandler messageHandler;

    public static PushAgent getInstance(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** A message from the push service: handed to the app's handler while push is on. */
    public void receive(UMessage message) {
        if (enabled && messageHandler != null) messageHandler.dealWithNotificationMessage(context, message);
    }

    /**
     * Sets the flag and calls onSuccess at once, never onFailure, where the SDK first registers
     * with its push server.
     */
    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }
}
