/*
 * Each display method checks the view through canLoad and turns the path into a GlideUrl through
 * source. It then hands Glide a crop or fit option, with an optional placeholder that also stands
 * in on error.
 */
package com.hty.common_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.hty.common_lib.base.net.HostInterceptor;
import com.hty.common_lib.base.net.RetrofitManager;

/**
 * Image loading with Glide. Paths without a host get RetrofitManager.IMAGE_URL in front; every
 * address is sent to the configured server like the API requests.
 */
public class ImageLoaderUtils {

    public static GlideUrl getGlideUrl(String url) {
        return new GlideUrl(HostInterceptor.toConfiguredHost(url));
    }

    private static Object source(String url) {
        // An empty path gives Glide a null model instead of an invalid address.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Any address starting with "http", https included, is used as is; anything else is
        // treated as a path on the image host.
        return getGlideUrl(url.startsWith("http") ? url : RetrofitManager.IMAGE_URL + url);
    }

    private static boolean canLoad(ImageView iv) {
        Context context = iv == null ? null : iv.getContext();
        // Skips views whose activity is already destroyed, since Glide refuses to start a load for
        // one.
        return context != null && !(context instanceof Activity && ((Activity) context).isDestroyed());
    }

    public static void displayImage(String url, ImageView iv) {
        if (canLoad(iv)) {
            // centerCrop fills the view and cuts off the edges that overflow.
            Glide.with(iv).load(source(url)).apply(new RequestOptions().centerCrop()).into(iv);
        }
    }

    public static void displayImage(String url, ImageView iv, int placeholder) {
        if (canLoad(iv)) {
            Glide.with(iv).load(source(url))
                    .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                    .into(iv);
        }
    }

    /** Banner image: fills the view. */
    public static void displayImageBanner(String url, ImageView iv, int placeholder) {
        // Uses the same crop and placeholder as displayImage.
        displayImage(url, iv, placeholder);
    }

    /** Whole image, not cropped. */
    public static void displayImageNoCrop(String url, ImageView iv) {
        if (canLoad(iv)) {
            // fitCenter scales the whole image inside the view, leaving empty bands when aspect
            // ratios differ.
            Glide.with(iv).load(source(url)).apply(new RequestOptions().fitCenter()).into(iv);
        }
    }

    /** Image inside a question: whole image, scaled to fit. */
    public static void displayImageQuestion(String url, ImageView iv, int placeholder) {
        if (canLoad(iv)) {
            Glide.with(iv).load(source(url))
                    .apply(new RequestOptions().fitCenter().placeholder(placeholder).error(placeholder))
                    .into(iv);
        }
    }
}
