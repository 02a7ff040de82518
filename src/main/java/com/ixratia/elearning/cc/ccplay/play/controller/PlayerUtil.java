/*
 * Helpers for the course player: queueing a video or audio track for download, sizing the player
 * and ad views to the screen, and requesting screen orientations. The static downloadCurrentVideo
 * checks storage permission and stores the outcome in Hawk under "permission_write_external" (0
 * ask, 1 granted, 2 denied). Unless DataSet already holds that title, it inserts a record through
 * DownloadController. The instance path starts in setImageListener, which builds a Downloader and
 * asks for its definition map; the listener forwards the result to the Handler as a string
 * message, which either queues the first definition or shows a choice dialog.
 */
package com.ixratia.elearning.cc.ccplay.play.controller;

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
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.util.DataSet;
import com.ixratia.elearning.cc.ccplay.util.ParamsUtil;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.event.GetPermissionsEvent;
import com.ixratia.elearning.utils.RxPermissionsUtil;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.hty.common_lib.App;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlayerUtil {
    /**
     * Set by setImageListener and used by the handler as the context for its dialog and toasts, so
     * setImageListener must run before any handler message arrives.
     */
    private Activity activity;

    /**
     * 将当前视频（或音频）加入下载队列，缺少存储权限时先申请权限
     */
    public static void downloadCurrentVideo(final Activity atc, final String ccId, final String videoId, final String lessonId, final String courseId, final String courseImg, final String courseName, final String verifyCode, final boolean isAudio, final int definition, final String expireTime) {
        // With storage permission already held, the download is queued at once and the flag
        // becomes 1, so the request block further down is skipped.
        if (RxPermissionsUtil.hasPermission(atc, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Hawk.put("permission_write_external", 1);
            String title = videoId;
            MediaMode downloadMode = MediaMode.VIDEO;
            if (isAudio) {
                // The "_a" suffix keeps the audio copy apart from the video copy in DataSet, so
                // both can be queued for one videoId.
                title = videoId + "_a";
                downloadMode = MediaMode.AUDIO;
            }
            // Title and ccId are joined with "%": videoId v1 and ccId u1 give "v1%u1" for video
            // and "v1_a%u1" for audio.
            String downloadId = title + "%" + ccId;
            Log.e("title", "title:" + title);
            // The duplicate check uses title rather than downloadId, so the same title under a
            // different ccId also counts as existing.
            if (DataSet.hasDownloadInfo(title)) {
                toastInfo(atc, "文件已存在");
                return;
            }
            DownloadController.insertDownloadInfo(downloadId, lessonId, courseId, courseImg, courseName, verifyCode, title, definition, downloadMode, expireTime);
            toastInfo(atc, "文件已加入下载队列");
        } else {
            //用户曾拒绝授权时，引导用户去设置页开启权限
            if (Hawk.get("permission_write_external", 0) == 2) {
                // atc must be a FragmentActivity here, or the cast throws; with the flag at 2 no
                // new request is made, because the check below needs 0.
                DialogHelper.openSettingPermissionDialog((FragmentActivity) atc);
            } else {
                // Any other stored value is reset to 0 so that the permission request below runs.
                Hawk.put("permission_write_external", 0);
            }
        }

        // Reached after either branch above; only a 0 flag starts a request, so a granted or
        // previously denied state never asks again here.
        if (Hawk.get("permission_write_external", 0) == 0) {
            checkWriteFilePermissions(atc, new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    // The first attempt returned without queueing, so the success callback repeats
                    // the same title, mode and duplicate steps before inserting.
                    Hawk.put("permission_write_external", 1);
                    String title = videoId;
                    MediaMode downloadMode = MediaMode.VIDEO;
                    if (isAudio) {
                        title = title + "_a";
                        downloadMode = MediaMode.AUDIO;
                    }
                    String downloadId = title + "%" + ccId;
                    Log.e("title", "title:" + title);
                    if (DataSet.hasDownloadInfo(title)) {
                        toastInfo(atc, "文件已存在");
                        return;
                    }
                    DownloadController.insertDownloadInfo(downloadId, lessonId, courseId, courseImg, courseName, verifyCode, title, definition, downloadMode, expireTime);
                    toastInfo(atc, "文件已加入下载队列");

                    // 授权成功后发送粘性事件
                    GetPermissionsEvent event = new GetPermissionsEvent(true);
                    // Posted as sticky so that subscribers registering after the grant still
                    // receive it.
                    EventBus.getDefault().postSticky(event);
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    // Storing 2 makes the next call open the settings dialog instead of requesting
                    // again.
                    Hawk.put("permission_write_external", 2);
                    toastInfo(atc, atc.getResources().getString(R.string.picture_download_fail));
                    DialogHelper.openSettingPermissionDialog((FragmentActivity) atc);
                }
            });
        }
    }

    /**
     * Requests write and read storage together through AndPermission; the given listener receives
     * the grant or the denial.
     */
    private static void checkWriteFilePermissions(Context atc, PermissionListener listener) {
        AndPermission.with(atc)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * Without a "%" in size, returns the player area: full width and 2/5 of the height in
     * portrait, the whole display in landscape. With "NN%", the video is fitted into that area
     * keeping its aspect ratio, then scaled by NN percent. Example: a 1080x1920 portrait display
     * gives a 1080x768 area; a 640x360 video has ratios 1.6875 and 2.133, min 1.6875, giving
     * 1080x608 (607.5 rounded up); "50%" yields 540x304.
     */
    public static RelativeLayout.LayoutParams getScreenSizeParams(WindowManager windowManager, String size, int videoWidth, int videoHeight) {
        int windowWidth = 0;
        int windowHeight = 0;
        if (isPortrait()) {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
            windowHeight = windowManager.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
            windowHeight = windowManager.getDefaultDisplay().getHeight();
        }

        // indexOf > 0 means a "%" at the very start is treated as no percentage, and the plain
        // area is returned.
        if (size.indexOf("%") > 0) {
            // 宽高为零时，给默认值
            if (videoWidth == 0) {
                // Zero sizes become 600x400, which keeps the divisions below away from zero and
                // gives a 3:2 shape.
                videoWidth = 600;
            }
            if (videoHeight == 0) {
                videoHeight = 400;
            }

            int videoWidth_adjusted = 0;
            int videoHeight_adjusted = 0;

            // 视频小于屏幕时等比放大至屏幕大小，否则等比缩小至屏幕大小
            if (videoWidth <= windowWidth && videoHeight <= windowHeight) {
                float widthRatio = windowWidth / (float) videoWidth;
                float heightRatio = windowHeight / (float) videoHeight;
                float ratio = Math.min(widthRatio, heightRatio);
                videoWidth_adjusted = (int) Math.ceil(videoWidth * ratio);
                videoHeight_adjusted = (int) Math.ceil(videoHeight * ratio);
            } else {
                // For a video larger than the area, the larger ratio wins: a 3840x2160 video in a
                // 1920x1080 area has ratios 2 and 2, giving 1920x1080.
                float widthRatio = videoWidth / (float) windowWidth;
                float heightRatio = videoHeight / (float) windowHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                videoWidth_adjusted = (int) Math.ceil(videoWidth / ratio);
                videoHeight_adjusted = (int) Math.ceil(videoHeight / ratio);
            }

            int ratio = ParamsUtil.getInt(size.substring(0, size.indexOf("%")));
            // Integer arithmetic truncates, so 607 at 50% gives 303.
            windowWidth = videoWidth_adjusted * ratio / 100;
            windowHeight = videoHeight_adjusted * ratio / 100;
        }
        return new RelativeLayout.LayoutParams(windowWidth, windowHeight);
    }

    /**
     * Same sizing as getScreenSizeParams, but on matching vivo devices the result is replaced by a
     * 16:9 box as tall as the display, ignoring size and orientation: a display height of 1080
     * gives 1920x1080.
     */
    public static RelativeLayout.LayoutParams getViVoScreenSizeParams(WindowManager windowManager, String size, int videoWidth, int videoHeight) {
        int windowWidth = 0;
        int windowHeight = 0;
        if (isPortrait()) {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
            windowHeight = windowManager.getDefaultDisplay().getHeight() * 2 / 5;
        } else {
            windowWidth = windowManager.getDefaultDisplay().getWidth();
            windowHeight = windowManager.getDefaultDisplay().getHeight();
        }

        if (size.indexOf("%") > 0) {
            // 宽高为零时，给默认值
            if (videoWidth == 0) {
                videoWidth = 600;
            }
            if (videoHeight == 0) {
                videoHeight = 400;
            }

            int videoWidth_adjusted = 0;
            int videoHeight_adjusted = 0;

            // 视频小于屏幕时等比放大至屏幕大小，否则等比缩小至屏幕大小
            if (videoWidth <= windowWidth && videoHeight <= windowHeight) {
                float widthRatio = windowWidth / (float) videoWidth;
                float heightRatio = windowHeight / (float) videoHeight;
                float ratio = Math.min(widthRatio, heightRatio);
                videoWidth_adjusted = (int) Math.ceil(videoWidth * ratio);
                videoHeight_adjusted = (int) Math.ceil(videoHeight * ratio);
            } else {
                float widthRatio = videoWidth / (float) windowWidth;
                float heightRatio = videoHeight / (float) windowHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                videoWidth_adjusted = (int) Math.ceil(videoWidth / ratio);
                videoHeight_adjusted = (int) Math.ceil(videoHeight / ratio);
            }

            int ratio = ParamsUtil.getInt(size.substring(0, size.indexOf("%")));
            windowWidth = videoWidth_adjusted * ratio / 100;
            windowHeight = videoHeight_adjusted * ratio / 100;
        }


        // Both the exact brand match and the model substring must hold for the override.
        if (DeviceUtil.DEVICE_BRAND_NAME_VIVO.equals(DeviceUtil.getDeviceBrand()) &&
                DeviceUtil.getSystemModel().contains(DeviceUtil.SYSTEM_MODEL_NAME_VIVO)) {

            Log.e("Device", "BRAND:" + DeviceUtil.getDeviceBrand());
            Log.e("Device", "MODEL:" + DeviceUtil.getSystemModel());

            windowWidth = windowManager.getDefaultDisplay().getHeight() * 16 / 9;
            windowHeight = windowManager.getDefaultDisplay().getHeight();
        }

        return new RelativeLayout.LayoutParams(windowWidth, windowHeight);
    }

    /**
     * Stores the download metadata in fields, then, unless the title already exists, builds a
     * Downloader and asks for its definition map. The map arrives later through
     * onProcessDefinitionListener; setting isDefaultDefinition makes that first delivery queue a
     * default definition instead of opening the dialog.
     */
    void setImageListener(Activity activity, String vid, String courseId, String courseImg, String courseName, String verifyCode, MediaMode downloadMode) {
        this.activity = activity;

        this.title = vid;
        // Both start as vid; the dialog later rewrites title to videoId plus "-" and the chosen
        // definition.
        this.videoId = title;
        this.courseId = courseId;
        this.courseImg = courseImg;
        this.courseName = courseName;
        this.verifyCode = verifyCode;
        this.downloadMode = downloadMode;
        if (DataSet.hasDownloadInfo(title)) {
            Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();

        } else {
            isDefaultDefinition = true;
            // The account pair given to Downloader depends on whether videoId equals this fixed
            // id; every other id uses the second pair.
            if (videoId.equals("333D377ACBD6360C9C33DC5901307461")) {
                downloader = new Downloader(videoId, "YOUR_CC_USER_ID_1", "YOUR_CC_API_KEY_1", verifyCode);
            } else {
                downloader = new Downloader(videoId, "YOUR_CC_USER_ID_2", "YOUR_CC_API_KEY_2", verifyCode);
            }

            // Allows up to 60 reconnects with 3000 ms between download retries.
            downloader.setReconnectLimit(60);
            downloader.setDownloadRetryPeriod(3000L);
            downloader.setOnProcessDefinitionListener(onProcessDefinitionListener);
            // The map comes back through the listener set just above, not as a return value used
            // here.
            downloader.getDefinitionMap();
        }
    }

    /**
     * Anything other than landscape, including an undefined orientation, counts as portrait; the
     * configuration is read from the application context.
     */
    public static boolean isPortrait() {
        Configuration newConfig = App.getContext().getResources().getConfiguration();
        int ori = newConfig.orientation; //获取屏幕方向
        return ori != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Does nothing when either image size is zero. Otherwise the box is full width by 2/5 of the
     * height in portrait, or 60% of each side in landscape, and the image is fitted inside.
     * Example: a 1080x768 box and an 800x600 image give ratios 1.35 and 1.28; width shrinks to
     * 1024 and height stays 768.
     */
    public static void resizeAdView(final Activity activity, WindowManager windowManager, final ImageView adImageView, int imgWidth, int imgHeight) {
        if (imgWidth != 0 && imgHeight != 0) {
            int windowWidth = 0;
            int windowHeight = 0;

            windowWidth = windowManager.getDefaultDisplay().getWidth();
            windowHeight = windowManager.getDefaultDisplay().getHeight();

            if (isPortrait()) {
                windowHeight = windowHeight * 2 / 5;
            } else {
                windowWidth = windowWidth * 6 / 10;
                windowHeight = windowHeight * 6 / 10;
            }

            float widthRatio = windowWidth / (float) imgWidth;
            float heightRatio = windowHeight / (float) imgHeight;

            // The side with the larger ratio is shrunk to the other ratio, so the image fits
            // without distortion.
            if (widthRatio > heightRatio) {
                windowWidth = (int) (imgWidth * heightRatio);
            } else {
                windowHeight = (int) (imgHeight * widthRatio);
            }

            final RelativeLayout.LayoutParams ivAdLayoutParams = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
            ivAdLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Only setLayoutParams is posted to the UI thread, so the sizing above may run on any
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adImageView.setLayoutParams(ivAdLayoutParams);
                }
            });
        }
    }

    /**
     * Only rotations 90 and 270 lock an orientation, to landscape and reverse landscape; at 0 or
     * 180 the requested orientation is left as it was.
     */
    public static void setLandScapeRequestOrientation(WindowManager windowManager, Activity activity) {
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                break;
            case Surface.ROTATION_270:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                break;
        }
    }

    public static void setPortraitRequestOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Downloader callbacks are turned into handler messages, so the dialog and toasts run on the
     * looper the handler was created on.
     */
    private OnProcessDefinitionListener onProcessDefinitionListener = new OnProcessDefinitionListener() {

        @Override
        public void onProcessDefinition(HashMap<Integer, String> definitionMap) {
            // The map is kept in hm for the handler to read; a null map only logs, and no message
            // is sent.
            PlayerUtil.this.hm = definitionMap;
            if (PlayerUtil.this.hm != null) {
                Message msg = new Message();
                // The first map after setImageListener queues the default; clearing the flag makes
                // every later map open the choice dialog.
                if (isDefaultDefinition) {
                    msg.obj = DEFAULT_DEFINITION;
                    isDefaultDefinition = false;
                } else {
                    msg.obj = POPUP_DIALOG_MESSAGE;
                }
                handler.sendMessage(msg);
            } else {
                Log.e("get definition error", "视频清晰度获取失败");
            }
        }

        @Override
        public void onProcessException(HuodeException exception) {
            int code = exception.getErrorCode().Value();
            Message msg = new Message();
            // Error code -13 gives the verification-failure toast; every other code gives the
            // network-retry toast.
            if (code == -13) {
                msg.obj = VERIFY_ERROR;
            } else {
                msg.obj = GET_DEFINITION_ERROR;
            }
            handler.sendMessage(msg);
        }
    };

    /**
     * Posts the toast to the UI thread, so it may be called from any thread; an Activity argument
     * picks this overload.
     */
    public static void toastInfo(final Activity atc, final String info) {
        atc.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.customMsgToastShort(atc, info);
            }
        });
    }

    /**
     * Shows the toast directly on the calling thread.
     */
    public static void toastInfo(Context atc, final String info) {
        ToastUtil.customMsgToastShort(atc, info);
    }

    Downloader downloader;
    private String videoId;
    private String courseId;
    private String courseImg;
    private String courseName;
    MediaMode downloadMode;
    private String title;
    private String verificationCode;
    /**
     * Last definition map received: keys are definition codes passed to the download, values are
     * the names shown in the dialog.
     */
    HashMap<Integer, String> hm;
    /**
     * Kept parallel to the dialog items, so the item at index i downloads definitionMapKeys[i].
     */
    int[] definitionMapKeys;
    private String h;
    private String verifyCode;
    AlertDialog definitionDialog;


    /**
     * These values travel in msg.obj and are matched with equals in handleMessage.
     */
    final String POPUP_DIALOG_MESSAGE = "dialogMessage";
    final String DEFAULT_DEFINITION = "defaultDefinition";
    final String GET_DEFINITION_ERROR = "getDefinitionError";
    final String VERIFY_ERROR = "verifyError";

    private boolean isDefaultDefinition = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message sent carries one of the four constants as its obj, so the cast holds.
            String message = (String) msg.obj;

            if (message.equals(POPUP_DIALOG_MESSAGE)) {
                // Names and keys are filled in HashMap iteration order, which sets the order of
                // the dialog items.
                String[] definitionName = new String[hm.size()];
                definitionMapKeys = new int[hm.size()];
                int index = 0;
                for (Map.Entry<Integer, String> entry : hm.entrySet()) {
                    definitionMapKeys[index] = entry.getKey();
                    definitionName[index++] = entry.getValue();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择下载清晰度");
                // Item 0 is preselected, but nothing is queued until the user taps an item.
                builder.setSingleChoiceItems(definitionName, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int definition = definitionMapKeys[which];
                                // Adding the definition to title lets different definitions of one
                                // video be queued separately; a duplicate leaves the dialog open.
                                title = videoId + "-" + definition;
                                if (DataSet.hasDownloadInfo(title)) {
                                    Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();

                                } else {
                                    definitionDialog.dismiss();
                                    // This path passes null for lessonId and expireTime.
                                    DownloadController.insertDownloadInfo(videoId, null, courseId, courseImg, courseName, verifyCode, title, definition, downloadMode, null);
                                    Toast.makeText(activity, "文件已加入下载队列", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                definitionDialog = builder.create();
                definitionDialog.show();
            } else if (message.equals(DEFAULT_DEFINITION)) {
                // Here title is still the plain vid, without a definition suffix.
                Log.i("download", "下载视频ID：" + videoId);
                // The default definition is the first one of the map, the one the choice dialog
                // preselects.
                DownloadController.insertDownloadInfo(videoId, null, courseId, courseImg, courseName, verifyCode, title, hm.keySet().iterator().next(), downloadMode, null);
                Toast.makeText(activity, "文件已加入下载队列--默认清晰度", Toast.LENGTH_SHORT).show();
            }

            // The checks are separate ifs, but each message holds a single constant, so at most
            // one branch matches.
            if (message.equals(GET_DEFINITION_ERROR)) {
                Toast.makeText(activity, "网络异常，请重试", Toast.LENGTH_LONG).show();
            }

            if (message.equals(VERIFY_ERROR)) {
                Toast.makeText(activity, "授权验证失败", Toast.LENGTH_LONG).show();
            }

            super.handleMessage(msg);
        }

    };

}
