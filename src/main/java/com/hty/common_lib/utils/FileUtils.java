/*
 * Two independent helpers: one reads a file type from a name or URL, the other writes a bitmap to
 * pictures and reports the outcome by toast as well as by its return value. Saving takes the
 * MediaStore route on Android 10 and later, and a direct file write with a media-scan broadcast
 * before that.
 */
package com.hty.common_lib.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers.
 */
public class FileUtils {

    /** Extension of a file name or URL in lower case ("pdf", "docx"); "" when there is none. */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        // The query string is cut first, so a dot inside a parameter is not taken for the
        // extension.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    /**
     * Saves the bitmap as a JPEG in the pictures folder under dirName and tells the gallery.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String dirName) {
        if (context == null || bitmap == null) {
            // With a null context the toast does nothing, so only the false return reports this
            // case.
            ToastUtil.customMsgToastShort(context, "图片保存失败");
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // RELATIVE_PATH places the entry under Pictures/dirName in shared storage.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dirName);
            ContentResolver resolver = context.getContentResolver();
            // insert returns null when the provider refuses the entry.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtil.customMsgToastShort(context, "图片保存失败");
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    throw new IOException();
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                // The inserted row is removed again, so a failed write leaves no empty picture
                // behind.
                resolver.delete(uri, null, null);
                ToastUtil.customMsgToastShort(context, "图片保存失败");
                return false;
            }
            ToastUtil.customMsgToastShort(context, "图片已保存到相册");
            return true;
        }
        // Before Android 10 the file goes under the app's own external pictures folder, not the
        // shared one.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.customMsgToastShort(context, "图片保存失败");
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ToastUtil.customMsgToastShort(context, "图片保存失败");
            return false;
        }
        // The broadcast asks the media scanner to index the new file so the gallery can list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtil.customMsgToastShort(context, "图片已保存到相册");
        return true;
    }
}
