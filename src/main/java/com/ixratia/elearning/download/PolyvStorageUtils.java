/*
 * Collects the app's external files directories across the storage volumes the device reports and
 * returns them as a list; on Android 5.0 and later only volumes whose state is mounted are kept.
 */
package com.ixratia.elearning.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PolyvStorageUtils {

    private static final String MOUNTED = "mounted";

    /**
     * 获取所有外部文件目录
     * 5.0及以上只返回已挂载的目录
     */
    @NonNull
    public static ArrayList<File> getExternalFilesDirs(@NonNull Context context) {
        File[] files;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            files = context.getExternalFilesDirs(null);
        } else {
            files = ContextCompat.getExternalFilesDirs(context, null);
        }
        final ArrayList<File> results = new ArrayList<>();
        // Environment.getExternalStorageState(File) exists only from 5.0, so older devices get
        // every entry unfiltered, possibly including null for an unavailable volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (File file : files) {
                if (file != null && MOUNTED.equals(Environment.getExternalStorageState(file))) {
                    results.add(file);
                }
            }
        } else {
            results.addAll(Arrays.asList(files));
        }
        return results;
    }
}
