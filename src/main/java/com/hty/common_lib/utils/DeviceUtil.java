/*
 * Device and app facts for the process. Brand and model come from Build, while Version and
 * deviceId are static fields filled once, when the class is first loaded, from App.getContext().
 */
package com.hty.common_lib.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.hty.common_lib.App;

/**
 * Device facts: brand and model (some models get a taller title bar), app version and device id
 * sent in the request headers.
 */
public class DeviceUtil {

    public static final String DEVICE_BRAND_NAME = "HUAWEI";
    public static final String SYSTEM_MODEL_NAME_ELS = "ELS-AN00";
    public static final String SYSTEM_MODEL_NAME_ANA = "ANA-AN00";
    public static final String DEVICE_BRAND_NAME_VIVO = "vivo";
    public static final String SYSTEM_MODEL_NAME_VIVO = "V1838A";

    public static final String deviceBrand = Build.BRAND;
    public static final String systemModel = Build.MODEL;

    /** Version name of the app. */
    public static String Version = BaseUtil.getLocalVersionName(App.getContext());

    /** Android id of the device. */
    public static String deviceId = androidId(App.getContext());

    private static String androidId(Context context) {
        // A null context or a device with no Android id both give an empty string.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceBrand() {
        // Reads Build.BRAND on every call; deviceBrand holds the same value, fixed at class load.
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
