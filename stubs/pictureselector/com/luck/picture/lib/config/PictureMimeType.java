/* Stand-in for PictureSelector 2.x: media kinds. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The MIME pattern asked of the system picker. */
    public static String toIntentType(int chooseMode) {
        return chooseMode == 1 ? "image/*" : chooseMode == 2 ? "video/*" : "*/*";
    }
}
