/* Stand-in for PictureSelector 2.x: options of one pick; forResult opens the system picker. */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    // The options below shape the library's own gallery screen, which the system picker replaces.

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean enable) {
        return this;
    }

    /** Opens the system picker; its answer comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        // The system picker cannot cap the count, so the limit is only kept in
        // PictureSelector.maxSelectNum and applied when the result is read; single mode or a limit
        // of 1 asks for one item.
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        PictureSelector.maxSelectNum = multiple ? Math.max(maxSelectNum, 1) : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(PictureMimeType.toIntentType(chooseMode))
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        try {
            selector.getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no picker on this device: nothing is picked
        }
    }
}
