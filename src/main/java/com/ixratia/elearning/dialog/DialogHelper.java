/*
 * Shows two ready-made prompts on a FragmentActivity. One asks a logged-out user to log in and
 * opens LoginActivity on confirm; the other says permissions are off and sends the user to the
 * system permission settings. Both build and show their dialog at once, and their onCancel
 * callbacks do nothing.
 */
package com.ixratia.elearning.dialog;

import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.play.controller.PlayerUtil;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.hjq.permissions.XXPermissions;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;

public class DialogHelper {

    public static void loginDialog(final FragmentActivity activity){

        new MessageDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.common_str_no_login))
                .setMessage(activity.getResources().getString(R.string.common_str_login_trip))
                .setConfirm(activity.getResources().getString(R.string.common_str_to_login))
                .setCancel(activity.getResources().getString(R.string.common_str_look))
                .setWidth(PlayerUtil.isPortrait() ?( BaseUtil.isPad(activity) ? DisplayUtil.dip2px(300):(int) (DisplayUtil.getScreenWidth(activity) * 0.8)) : DisplayUtil.dip2px(300))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Request code 2001 is what the caller's onActivityResult sees when
                        // LoginActivity returns. The transition call must follow the start so that
                        // the bottom-in animation applies to this launch.
                        activity.startActivityForResult(LoginActivity.newInstance(activity), 2001);
                        activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_silent);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    /**
     * 权限弹窗
     */
    public static void  openSettingPermissionDialog(final FragmentActivity activity){
        new PermissionMessageDialog.Builder(activity).setTitle("温馨提示")
                .setMessage("权限已被关闭请手动打开权限后正常使用应用")
                .setConfirm("去设置")
                .setListener(new PermissionMessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        XXPermissions.gotoPermissionSettings(activity);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

}
