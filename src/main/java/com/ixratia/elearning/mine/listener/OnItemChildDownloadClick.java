/*
 * Download callbacks for a Child item, one for video and one for files, each receiving the tapped
 * ImageView.
 */
package com.ixratia.elearning.mine.listener;

import android.widget.ImageView;

import com.ixratia.elearning.study.bean.Child;

public interface OnItemChildDownloadClick {
    void onVideoDownloadClick(ImageView view, Child item);

    void onFileDownloadClick(ImageView view, Child item);
}
