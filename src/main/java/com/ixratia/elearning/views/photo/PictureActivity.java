/*
 * Screen with no layout that launches the system gallery picker or the camera and turns the result
 * into a file path for the static listener. onCreate reads the type and starts the picker with
 * that type as the request code, onActivityResult writes the picture to a new cache file, and
 * finishWith delivers one success or failure and closes the screen. The listener is static state
 * that PictureManger sets before starting the screen, and it is cleared on delivery.
 */
package com.ixratia.elearning.views.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Screen without a view that asks the system for a picture (the gallery, or the camera) and hands
 * the picked picture, copied to a cache file, to the listener of PictureManger.
 */
public class PictureActivity extends Activity {

    public interface PictureListener {
        void onSuccess(int requestCode, List<String> pathList);

        void onFail(int requestCode, String errorMsg);
    }

    static final String EXTRA_TYPE = "picture_type";
    static final int TYPE_ALBUM = 1;
    static final int TYPE_CAMERA = 2;
    /**
     * PictureManger must assign this before starting the activity; finishWith clears it.
     */
    static PictureListener listener;

    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the early return so a recreated screen still knows which kind of result it
        // is waiting for.
        mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ALBUM);
        // On recreation the picker is already open, so launching it again would stack a second
        // one; the pending result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent;
        if (mType == TYPE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        try {
            startActivityForResult(intent, mType);
        } catch (android.content.ActivityNotFoundException e) {
            // Reached when no installed app handles the intent.
            finishWith(null, "没有可用的应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no intent, ends as a failure.
        if (resultCode != RESULT_OK || data == null) {
            finishWith(null, "已取消");
            return;
        }
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Uri uri = data.getData();
            // A gallery result is a content Uri whose bytes are copied unchanged in 8 KB chunks;
            // any other result is treated as a camera result.
            if (mType == TYPE_ALBUM && uri != null) {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (in != null && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // With no output Uri given, the camera app returns only a small bitmap in the
                // "data" extra, which is recompressed as JPEG at quality 90.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    finishWith(null, "未获取到图片");
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            finishWith(null, "图片读取失败");
            return;
        }
        finishWith(file.getAbsolutePath(), null);
    }

    private void finishWith(String path, String error) {
        // The field is cleared before the callback runs, so a listener that starts another pick
        // from inside its callback keeps the new registration.
        PictureListener l = listener;
        listener = null;
        if (l != null) {
            if (path != null) {
                l.onSuccess(mType, Collections.singletonList(path));
            } else {
                l.onFail(mType, error);
            }
        }
        finish();
    }
}
