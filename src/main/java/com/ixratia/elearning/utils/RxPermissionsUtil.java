/*
 * Wraps runtime permission handling around RxPermissions. The main entry requests a permission
 * set, delivers success to a listener after a short delay, and shows a confirm dialog on denial.
 * That dialog either retries the whole request or reports failure. Further helpers expose GPS
 * status, a package-level permission check and raw request observables.
 */
package com.ixratia.elearning.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;

import com.ixratia.elearning.R;
import com.bokecc.common.utils.Tools;
import com.hty.common_lib.utils.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

@SuppressLint("CheckResult")
public class RxPermissionsUtil {

    /**
     * Ready-made permission sets to pass to check or request; the combined sets ask for several
     * permissions in one prompt.
     */
    public static final String[] PHONE = new String[]{
            Manifest.permission.CALL_PHONE};
    public static final String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] STORAGE =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] CAMERA =
            new String[]{Manifest.permission.CAMERA};
    public static final String[] AUDIO =
            new String[]{Manifest.permission.RECORD_AUDIO};
    public static final String[] CAMERA_STORAGE =
            new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] PHONE_STORAGE =
            new String[]{Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created without a Looper argument, so it posts to the Looper of whichever thread first loads
     * this class.
     */
    private static Handler mHandler = new Handler();

    /**
     * 请求权限；被拒绝时弹窗提示，可再次请求
     */
    public static void check(final Activity activity, final String[] permissions, final String tip,
                             final OnPermissionRequestListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The combined request emits one result for the whole set: granted only when every
        // permission is granted.
        rxPermissions.requestEachCombined(permissions).subscribe(permission -> {
            if (permission.granted) {
                // Success is delivered 100 ms later through the shared handler rather than inside
                // the subscription.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSucceed();
                        }
                    }
                }, 100);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied but still askable: the confirm button calls check again, so the prompt
                // and dialog repeat until the user grants, denies permanently, or cancels. Cancel
                // calls neither listener method.
                showPermissionDialog(activity, "", tip, (dialog, which) -> check(activity, permissions, tip, listener));
            } else {
                // Denied with no rationale to show, which covers permanent denial: confirm reports
                // onFailed, while cancel again leaves the listener without any callback.
                showPermissionDialog(activity, "", tip, (dialog, which) -> {
                    if (listener != null) {
                        listener.onFailed();
                    }
                });
            }
        });
    }

    /**
     * Callback for check. At most one method fires per completed request, and neither fires if the
     * user cancels the dialog.
     */
    public interface OnPermissionRequestListener {
        void onSucceed();

        void onFailed();
    }

    /**
     * 检测GPS是否打开
     */
    public static boolean checkGPSEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 检查是否含有需要获取的权限
     */
    public static boolean hasPermission(Context context, String permission) {

        // Checks against the fixed package name; returns true when the permission is granted.
        boolean isAuthority = context.getPackageManager().checkPermission(permission, "com.ixratia.elearning") == PackageManager.PERMISSION_GRANTED;

        if (isAuthority) {
            LogUtil.e("permission", "有这个权限");
        } else {
            LogUtil.e("permission", "木有这个权限");
        }
        return isAuthority;
    }

    /**
     * 执行请求权限的方法，并返回是否同意结果
     */
    public static Observable<Boolean> request(final Activity context, String... permissions) {
        // Emits a single Boolean that covers all the given permissions together.
        return new RxPermissions(context).request(permissions);
    }

    /**
     * 拒绝权限 二次请求的回调
     */
    public static Observable<Boolean> shouldShowRequestPermissionRationale(final Activity context, String... permissions) {
        return new RxPermissions(context).shouldShowRequestPermissionRationale(context, permissions);
    }


    /**
     * The cancel button only dismisses the dialog; any follow-up action comes from the listener on
     * the confirm button. check passes an empty title, so only the message shows.
     */
    public static void showPermissionDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(Tools.getString(R.string.common_str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //权限被拒绝会来这里
                    }
                })
                .setPositiveButton(Tools.getString(R.string.common_str_confirm), listener);
        builder.show();


    }

}
