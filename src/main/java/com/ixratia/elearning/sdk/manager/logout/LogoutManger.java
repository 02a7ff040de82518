/*
 * Signs the user out when a non-empty reason arrives while someone is logged in. It clears the
 * login state, cancels every pending network request, then opens LogoutDialogActivity with the
 * reason. showLogoutDialog is synchronized, so concurrent callers run the check and the logout one
 * after another.
 */
package com.ixratia.elearning.sdk.manager.logout;

import android.content.Context;
import android.content.Intent;

import com.ixratia.elearning.main.activity.LogoutDialogActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;

public class LogoutManger {

    private static final String TAG = "LogoutManger";

    private static LogoutManger mLogoutManger;

    public static synchronized LogoutManger getInstance() {
        if (mLogoutManger == null) {
            mLogoutManger = new LogoutManger();
        }
        return mLogoutManger;
    }

    /**
     * 退出登录
     *
     * @param reason 退出的原因
     */
    public synchronized void showLogoutDialog(Context context, String reason) {
        // An empty reason does nothing, and so does a call made while no user is logged in.
        if (StringUtil.isNotEmpty(reason)) {
            if (UserManager.isLogin()) {
                logOutBase(context, reason);
            }
        }
    }

    /***
     * 处理退出的逻辑
     */
    public void logOutBase(Context context, String reason) {
        //执行退出逻辑
        UserManager.logout();
        //取消全部请求
        NetworkManage.getInstance().cancelAll();
        // logOutBase skips the checks in showLogoutDialog, so calling it directly always logs out
        // and shows the dialog.
        showBaseLogoutDialog(context, reason);
    }

    /***
     * 展示退出的提示框
     * @param reason 退出的原因
     */
    public void showBaseLogoutDialog(Context context, String reason) {
        Intent intent = new Intent(context, LogoutDialogActivity.class);
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP removes any
        // activities above an existing LogoutDialogActivity in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(LogoutDialogActivity.INTENT_EVENT_TAG_MSG, reason);
        context.startActivity(intent);
    }
}
