/*
 * Groups static helpers for the player screen (orientation checks and requests, sizing of the ad
 * image and player area, toasts) with two ways of queueing a download through DownloadController.
 * downloadCurrentVideo is static: once storage permission is granted, it builds a path ID and
 * inserts the download directly. The instance path starts in setImageListener, which stores the
 * course fields, creates an SDK Downloader and asks it for the definition map. The listener posts
 * a string tag to the handler, which then queues the first definition, shows a choice dialog, or
 * toasts an error.
 */
package com.ixratia.elearning.ccplay.play.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixratia.elearning.R;
import com.ixratia.elearning.app.YiKaoApplication;
import com.ixratia.elearning.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.ccplay.util.DataSet;
import com.ixratia.elearning.ccplay.util.ParamsUtil;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerUtil {

    private Activity activity;

    private String title;

    /**
     * Set by setImageListener so the next definition result queues the default definition instead
     * of opening the dialog; cleared once consumed.
     */
    private boolean isDefaultDefinition = false;

    private String videoId;
    private String verificationCode;
    // 下载器
    Downloader downloader;
    private String h;
    private String courseId;
    private String courseImg;
    private String courseName;
    private String verifyCode;
    // 清晰度列表
    HashMap<Integer, String> definitionMap;

    /**
     * Parallel to the dialog's menu: the item at index i stands for the definition key at
     * definitionMapKeys[i].
     */
    int[] definitionMapKeys;
    // 清晰度下载对话框
    AlertDialog definitionDialog;

    // 选择下载模式
    MediaMode downloadMode;

    /**
     * Tags posted as Message.obj from the definition listener to the handler; they are compared
     * with equals, so their text only has to be distinct.
     */
    final String POPUP_DIALOG_MESSAGE = "dialogMessage";

    final String DEFAULT_DEFINITION = "defaultDefinition";
    final String GET_DEFINITION_ERROR = "getDefinitionError";
    final String VERIFY_ERROR = "verifyError";


    /**
     * 显示是否是竖屏
     * @return  是否竖屏
     */
    public static boolean isPortrait() {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return YiKaoApplication.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * 调整广告窗口大小
     * @param atc Activity
     * @param windowManager    windowManager
     * @param iv  ImageView
     * @param srcWidth 窗口宽
     * @param srcHeight 窗口高
     */
    public static void resizeAdView(final Activity atc, final WindowManager windowManager, final ImageView iv,
                                    final int srcWidth, final int srcHeight) {
        // A zero source size would make the scale factors infinite, so the view is left unchanged.
        if (srcWidth == 0 || srcHeight == 0)
            return;
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Portrait target box is full width by two fifths of the height; landscape uses 60% of
        // both sides.
        if (PlayerUtil.isPortrait()) {
            height = height * 2 / 5;
        } else {
            width = width * 6 / 10;
            height = height * 6 / 10;
        }
        float x = width / (float) srcWidth;
        float y = height / (float) srcHeight;
        // Fits inside the box keeping the aspect ratio, e.g. box 1080x768, source 640x480:
        // x=1.6875, y=1.6, so width becomes 640*1.6=1024 and height stays 768.
        if (x > y) {
            width = (int) (srcWidth * y);
        } else {
            height = (int) (srcHeight * x);
        }
        final RelativeLayout.LayoutParams ivAdLayoutParams = new RelativeLayout.LayoutParams(width, height);
        ivAdLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The params are built on the caller's thread but applied on the UI thread, since views
        // may only be changed there.
        atc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv.setLayoutParams(ivAdLayoutParams);
            }
        });
    }

    /**
     * 提示信息
     * @param atc Activity
     * @param info  需要显示的信息
     */
    public static void toastInfo(final Activity atc, final String info) {
        atc.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(atc, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the Activity overload this calls Toast directly, so it must run on a thread with a
     * looper, normally the main thread.
     */
    public static void toastInfo(Context context, String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据设定的长宽比得到屏幕相应的大小
     * @param windowManager windowManager
     * @param layout_size  div的大小
     * @param designWidth  视频的宽
     * @param designHeight  视频的高
     * @return 屏幕大小的布局
     */
    public static RelativeLayout.LayoutParams getScreenSizeParams(WindowManager windowManager, String layout_size,
                                                                  int designWidth, int designHeight) {
        // Portrait uses two fifths of the display height, matching resizeAdView; landscape uses
        // the full display.
        int screen_width = 0, screen_height = 0;
        if (PlayerUtil.isPortrait()) {
            screen_width = windowManager.getDefaultDisplay().getWidth();
            screen_height = windowManager.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            screen_width = windowManager.getDefaultDisplay().getWidth();
            screen_height = windowManager.getDefaultDisplay().getHeight();
        }

        // Only a value with at least one character before '%' scales the video. Otherwise,
        // including a leading '%', the screen box computed above is returned.
        if (layout_size.indexOf("%") > 0) {
            int cc_width = 600;
            int cc_height = 400;
            // A zero design size falls back to 600 by 400.
            if (designWidth != 0)
                cc_width = designWidth;
            if (designHeight != 0)
                cc_height = designHeight;
            // A smaller video is enlarged until one side fills the box, e.g. box 1080x768 with
            // 600x400: scale=min(1.8, 1.92)=1.8 gives 1080x720, and "50%" then yields 540x360.
            if (cc_width <= screen_width && cc_height <= screen_height) {// 视频比较小时的样式
                float scale = Math.min(screen_width / (float) cc_width, screen_height / (float) cc_height);
                cc_width = (int) Math.ceil(cc_width * scale);
                cc_height = (int) Math.ceil(cc_height * scale);
            } else {// 视频比较大时的大小
                // A larger video is shrunk by the larger ratio until both sides fit, e.g.
                // 2000x1000 in 1080x768: scale=max(1.85, 1.30)=1.85 gives 1080x540.
                float scale = Math.max(cc_width / (float) screen_width, cc_height / (float) screen_height);
                cc_width = (int) Math.ceil(cc_width / scale);
                cc_height = (int) Math.ceil(cc_height / scale);
            }
            int percent = ParamsUtil.getInt(layout_size.substring(0, layout_size.indexOf("%")));
            screen_width = cc_width * percent / 100;
            screen_height = cc_height * percent / 100;
        }
        return new RelativeLayout.LayoutParams(screen_width, screen_height);
    }

    /**
     * 设置活动为横屏方向
     * @param windowManager windowManager
     * @param activity PlayerActiviy
     */
    public static void setLandScapeRequestOrientation(WindowManager windowManager, Activity activity) {
        int ori = windowManager.getDefaultDisplay().getRotation();
        // Follows the current physical rotation so landscape keeps its side; at 0 or 180 degrees
        // no orientation is requested.
        if (ori == Surface.ROTATION_90) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (ori == Surface.ROTATION_270) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    /**
     * 设置活动为竖屏方向
     * @param activity PlayerActivity
     */
    public static void setPortraitRequestOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    private OnProcessDefinitionListener onProcessDefinitionListener = new OnProcessDefinitionListener() {

        @Override
        public void onProcessDefinition(HashMap<Integer, String> downloadTypeMap) {
            // The map is stored before the null check, so a null result also clears any earlier
            // map.
            definitionMap = downloadTypeMap;
            if (definitionMap != null) {
                Message message = new Message();
                // The flag is consumed by the first successful result, so a later result from the
                // same listener opens the dialog instead.
                if (isDefaultDefinition) {
                    message.obj = DEFAULT_DEFINITION;
                    isDefaultDefinition = false;
                } else {
                    message.obj = POPUP_DIALOG_MESSAGE;
                }
                handler.sendMessage(message);
            } else {
                Log.e("get definition error", "视频清晰度获取失败");
            }
        }

        @Override
        public void onProcessException(HuodeException huodeException) {
            int code = huodeException.getErrorCode().Value();
            Message message = new Message();
            // Error code -13 is routed to the verification-failure toast; every other code goes to
            // the general definition-error toast.
            if (code == -13) {
                message.obj = VERIFY_ERROR;
            } else {
                message.obj = GET_DEFINITION_ERROR;
            }
            handler.sendMessage(message);
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            // The popup and default branches are chained and the error checks are separate ifs,
            // but the tags differ, so only one branch acts per message.
            if (message.equals(POPUP_DIALOG_MESSAGE)) {

                // Labels and keys are filled in one pass over the map, keeping dialog positions
                // aligned with definitionMapKeys.
                String[] menu = new String[definitionMap.size()];
                definitionMapKeys = new int[definitionMap.size()];
                int i = 0;
                for (Map.Entry<Integer, String> entry : definitionMap.entrySet()) {
                    definitionMapKeys[i] = entry.getKey();
                    menu[i++] = entry.getValue();
                }
                // 弹出对话框 让用户选择需要的清晰度
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择下载清晰度");
                // Item 0 is preselected, and a click queues at once; there is no confirm button.
                builder.setSingleChoiceItems(menu, 0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each definition gets its own title videoId-key, e.g. key 2 of video v1
                        // gives v1-2, so definitions are tracked separately; an existing title
                        // only toasts and leaves the dialog open.
                        int clicked = definitionMapKeys[which];
                        title = videoId + "-" + clicked;
                        if (DataSet.hasDownloadInfo(title)) {
                            Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        definitionDialog.dismiss();
                        // The dialog path passes no lesson ID and no expiry time.
                        DownloadController.insertDownloadInfo(videoId, null, courseId, courseImg, courseName, verifyCode, title, clicked, downloadMode, null);
                        Toast.makeText(activity, "文件已加入下载队列", Toast.LENGTH_SHORT).show();
                    }
                });
                definitionDialog = builder.create();
                definitionDialog.show();
            } else if (message.equals(DEFAULT_DEFINITION)) {
                Log.i("download", "下载视频ID：" + videoId);
                // The default definition is the first one of the map, the one the choice dialog
                // preselects.
                DownloadController.insertDownloadInfo(videoId, null, courseId, courseImg, courseName, verifyCode, title, definitionMap.keySet().iterator().next(), downloadMode, null);
                Toast.makeText(activity, "文件已加入下载队列--默认清晰度", Toast.LENGTH_SHORT).show();
            }
            if (message.equals(GET_DEFINITION_ERROR)) {
                Toast.makeText(activity, "网络异常，请重试", Toast.LENGTH_LONG).show();
            }
            if (message.equals(VERIFY_ERROR)) {
                Toast.makeText(activity, "授权验证失败", Toast.LENGTH_LONG).show();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 将当前视频加入下载队列
     * @param atc activity
     * @param ccId    CC account id
     * @param videoId   video id
     * @param lessonId  lesson id
     * @param courseId  course id
     * @param courseImg  course image
     * @param courseName     course name
     * @param verifyCode  verify code
     * @param isAudio  download audio only instead of video
     * @param definition  definition
     * @param expireTime  expire time
     */
    public static void downloadCurrentVideo(final Activity atc, final String ccId, final String videoId,
                                            final String lessonId, final String courseId, final String courseImg, final String courseName,
                                            final String verifyCode, final boolean isAudio, final int definition, final String expireTime) {
        // Nothing is queued until storage permission is granted; on denial only a failure toast
        // appears.
        checkWriteFilePermissions(atc, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                String dlPathId = videoId;
                MediaMode downloadMode1 = MediaMode.VIDEO;
                if (isAudio) {
                    // The _a suffix keeps audio and video of one video as separate entries, e.g.
                    // audio of v1 for account u gives dlPathId v1_a and path v1_a%u.
                    dlPathId += "_a";
                    downloadMode1 = MediaMode.AUDIO;
                }
                String downPath = dlPathId + "%" + ccId;
                // The duplicate check uses dlPathId, the same value passed as title, while the
                // first argument carries the account-qualified path.
                if (DataSet.hasDownloadInfo(dlPathId)) {
                    toastInfo(atc, "文件已存在");
                    return;
                }
                DownloadController.insertDownloadInfo(downPath, lessonId, courseId, courseImg, courseName,
                        verifyCode, dlPathId, definition, downloadMode1, expireTime);
                toastInfo(atc, "文件已加入下载队列");
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                toastInfo(atc, atc.getResources().getString(R.string.picture_download_fail));
            }
        });
    }

    /**
     * Requests storage permissions for the context and reports the result to permissionListener
     */
    private static void checkWriteFilePermissions(Context context, PermissionListener permissionListener) {
        // Read and write storage are requested together; the permission library reports the
        // outcome to the listener's onSucceed or onFailed.
        AndPermission.with(context)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(permissionListener).start();
    }

    /**
     *  设置下载开始的按钮
     * @param activity activity
     * @param title   video's title, also used as video id
     * @param courseId  course's id
     * @param courseImg  course's image
     * @param courseName     course's name
     * @param verifyCode  verify code
     * @param mode download mode
     */
    void setImageListener(Activity activity, String title, String courseId, String courseImg, String courseName,
                          String verifyCode, MediaMode mode) {
        // All fields are stored before the duplicate check because the handler reads them later,
        // when the definition callback arrives.
        this.activity = activity;
        // PlayerUtil的相关setting
        this.title = title;
        this.videoId = this.title;
        this.courseId = courseId;
        this.courseImg = courseImg;
        this.courseName = courseName;
        this.verifyCode = verifyCode;
        this.downloadMode = mode;

        // The check uses the plain video ID, which is also the title used if the default
        // definition is queued.
        if (DataSet.hasDownloadInfo(this.videoId)) {
            Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after the duplicate check, so a rejected call leaves no pending default
        // request.
        isDefaultDefinition = true;

        // 用户视频id,userid,加密秘钥
        if (videoId.equals("333D377ACBD6360C9C33DC5901307461")) {
            downloader = new Downloader(this.videoId, "YOUR_CC_USER_ID_1", "YOUR_CC_API_KEY_1",
                    verifyCode);
        } else {
            downloader = new Downloader(this.videoId, "YOUR_CC_USER_ID_2", "YOUR_CC_API_KEY_2",
                    verifyCode);
        }
        // 把重试次数设置为60次
        downloader.setReconnectLimit(60);
        // 下载间隔为3秒
        downloader.setDownloadRetryPeriod(3 * 1000);
        // The listener is registered before getDefinitionMap, whose result arrives through it.
        downloader.setOnProcessDefinitionListener(onProcessDefinitionListener);
        downloader.getDefinitionMap();

    }

}
