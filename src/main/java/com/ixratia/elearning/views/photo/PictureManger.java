/*
 * Process-wide entry point for picking a picture. Both public methods store the listener in
 * PictureActivity's static field and then start that activity with the chosen type, so a second
 * request made before the first returns replaces the first listener.
 */
package com.ixratia.elearning.views.photo;

import android.content.Context;
import android.content.Intent;

/**
 * Opens PictureActivity to pick a picture from the gallery or take one with the camera.
 */
public class PictureManger {

    private static final PictureManger INSTANCE = new PictureManger();

    public static PictureManger getInstance() {
        return INSTANCE;
    }

    public void openAlbum(Context context, PictureActivity.PictureListener listener) {
        open(context, PictureActivity.TYPE_ALBUM, listener);
    }

    public void openCamera(Context context, PictureActivity.PictureListener listener) {
        open(context, PictureActivity.TYPE_CAMERA, listener);
    }

    private void open(Context context, int type, PictureActivity.PictureListener listener) {
        PictureActivity.listener = listener;
        Intent intent = new Intent(context, PictureActivity.class).putExtra(PictureActivity.EXTRA_TYPE, type);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
