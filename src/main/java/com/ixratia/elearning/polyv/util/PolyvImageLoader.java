package com.ixratia.elearning.polyv.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads player cover images.
 */
public class PolyvImageLoader {
    private static final PolyvImageLoader INSTANCE = new PolyvImageLoader();

    public static PolyvImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImageOrigin(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }
}
