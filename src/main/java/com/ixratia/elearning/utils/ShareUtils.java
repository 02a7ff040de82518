/*
 * Starts sharing the app. It first asks for the storage permission group through XXPermissions
 * and, once all of it is granted, opens a ShareDialog with a fixed title, description, link and
 * launcher logo. The share listener reports cancel, error or success to the user as short toasts.
 */
package com.ixratia.elearning.utils;

import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.dialog.ShareDialog;
import com.ixratia.elearning.umeng.Platform;
import com.ixratia.elearning.umeng.UmengShare;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hty.common_lib.utils.ToastUtil;

import java.util.List;

/**
 * 分享的工具类
 */
public class ShareUtils {
    /**
     * 进行分享
     */
    public static void toShare(FragmentActivity activity) {
        // The share dialog opens only from the grant callback, so denying storage stops the share.
        XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant does nothing here; the dialog needs every permission in
                        // the group.
                        if (all) {
                            toSharePlatform(activity);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Only a "quick" denial opens the settings dialog; other denials end
                        // without any message.
                        if (quick) {
                            DialogHelper.openSettingPermissionDialog(activity);
                        }
                    }
                });
    }

    /**
     * Public, so callers can open the dialog directly and skip the storage request in toShare.
     */
    public static void toSharePlatform(FragmentActivity activity) {
        String description = activity.getResources().getString(R.string.exam_str_together_answer);
        new ShareDialog.Builder(activity)
                .setShareTitle("优学宝典，通关必备")
                .setShareDescription(description)
                .setShareUrl("https://share.exam-app.example/app/tiku/index.html")
                .setShareLogo(R.mipmap.ic_launcher)
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onCancel(Platform platform) {
                        ToastUtil.customMsgToastShort(activity, "分享取消");
                    }

                    @Override
                    public void onError(Platform platform, Throwable throwable) {
                        // The toast shows the error's own message text.
                        ToastUtil.customMsgToastShort(activity, throwable.getMessage());
                    }

                    @Override
                    public void onSucceed(Platform platform) {
                        ToastUtil.customMsgToastShort(activity, "分享成功");
                    }
                })
                .show();
    }
}
