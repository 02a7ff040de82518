/* Stand-in for the Umeng push SDK: the handler that push messages are handed to; the app overrides it. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    /**
     * Empty in this stub; the SDK's default posts the message as a notification.
     */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
