/* Stand-in for PictureSelector 2.x: picks images through the system picker (ACTION_GET_CONTENT) and reads its result. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context appContext;
    static int maxSelectNum = Integer.MAX_VALUE;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity;
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** Shows medias[position] in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias, int enterAnimation) {
        if (medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        String path = media.getPath();
        Uri uri = path != null && path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(String.valueOf(path)));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri,
                media.getMimeType() != null ? media.getMimeType() : "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            if (enterAnimation != 0) activity.overridePendingTransition(enterAnimation, 0);
        } catch (RuntimeException e) {
            // no viewer on this device
        }
    }

    /**
     * The picked files of a picker result. Each is copied into the cache directory, which stands for
     * the compressed copy (compressPath); path keeps what the picker returned.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Picks past the limit of the latest forResult are dropped here after the fact,
            // because the system picker lets the user choose any number; the limit is static and
            // shared by every selector.
            if (result.size() >= maxSelectNum) break;
            String mimeType = appContext == null ? null : appContext.getContentResolver().getType(uri);
            boolean isFile = uri.getScheme() == null || "file".equals(uri.getScheme());
            LocalMedia media = new LocalMedia(isFile ? uri.getPath() : uri.toString(), mimeType);
            String local = isFile ? uri.getPath() : copyToCache(uri, mimeType);
            if (local != null) {
                media.setCompressPath(local);
                media.setCompressed(true);
            }
            result.add(media);
        }
        return result;
    }

    private static String copyToCache(Uri uri, String mimeType) {
        if (appContext == null) return null;
        String ext = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File file = new File(appContext.getCacheDir(),
                "picture_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
