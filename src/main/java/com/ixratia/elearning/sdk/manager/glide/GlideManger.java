/*
 * Wraps Glide calls behind a lazily created singleton so screens can load images with a few fixed
 * recipes. These cover plain loads from a Uri, a file, a resource id or a URL; loads that skip the
 * memory and disk caches; rounded-corner and circle crops with default placeholders; and a tiny
 * 24x24 decode that the ImageView scales up so it looks blurred. Each method builds a fresh
 * RequestOptions, or adjusts one passed in, and hands the request to Glide, which loads
 * asynchronously into the target view. base64ToBitmap is a static helper that decodes
 * synchronously without Glide.
 */
package com.ixratia.elearning.sdk.manager.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.util.Base64;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.File;

public class GlideManger {

    private static GlideManger mGlideManger;

    /**
     * Synchronized so that two threads making the first call at the same time cannot create two
     * instances.
     */
    public static synchronized GlideManger getInstance() {
        if (mGlideManger == null) {
            mGlideManger = new GlideManger();
        }
        return mGlideManger;
    }

    public void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * 加载图片
     */
    public void showImage(Context ctx, final ImageView img, Uri uri, float degrade) {
        // degrade is the thumbnail size multiplier: 0.1 first shows a copy at a tenth of the full
        // size, then swaps in the full image.
        Glide.with(ctx).load(uri).thumbnail(degrade).into(img);
    }

    /**
     * 加载视频截图
     */
    public void showVideo(Context ctx, final ImageView img, String path) {
        // The path is wrapped as a file Uri; for a local video, Glide decodes a frame to show as
        // the still.
        Glide.with(ctx).load(Uri.fromFile(new File(path))).into(img);
    }

    /**
     * 加载文件图
     */
    public void showFileImage(Context ctx, final ImageView img, String path) {
        Glide.with(ctx).load(new File(path)).into(img);
    }

    /**
     * 加载照片图，不使用缓存
     */
    @SuppressLint("CheckResult")
    public void showFileImageWithNoCache(Context ctx, final ImageView img, String path) {
        RequestOptions options = new RequestOptions();
        // Both caches are skipped, so a photo rewritten at the same path is read again instead of
        // showing the cached copy.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(ctx).load(new File(path)).apply(options).into(img);
    }

    /**
     * 展示Gif
     */
    public void showGif(Context ctx, ImageView img, @Nullable Integer uri) {
        // asGif makes Glide decode an animated GIF; a resource that is not a GIF fails to load.
        Glide.with(ctx)
                .asGif()
                .load(uri)
                .into(img);
    }

    public void showResImage(Context ctx, ImageView img, @Nullable Integer uri) {
        Glide.with(ctx)
                .load(uri)
                .into(img);
    }

    /**
     * 显示模糊背景图：按很小的尺寸加载，再由ImageView放大
     */
    public void displayImageBlurTrans(String url, ImageView imageView) {
        // override(24, 24) decodes at about 24x24 pixels; when stretched to the view's size, the
        // pixels smear into a blur, and no blur transform is used.
        Glide.with(imageView).load(url).apply(new RequestOptions().override(24, 24)).into(imageView);
    }

    /**
     * 使用 glide显示图片
     */
    public void showImage(Context context, RequestOptions options, final ImageView imageView, String url) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 使用 glide显示圆角图片
     */
    public void showRoundImage(Context context, RequestOptions options, final ImageView imageView, String url) {
        // A null options gets a new instance so that transform below has something to chain on.
        if (options == null) {
            options = new RequestOptions();
        }
        // 8 dp is converted to pixels for the device density, e.g. 16 px at density 2; the custom
        // target sets the drawable directly as the image.
        Glide.with(context).load(url).apply(options.transform(new RoundedCorners(DensityUtil.dp2px(context, 8)))).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * 使用 glide显示背景圆角图片
     */
    public void showRoundBackgroundImage(Context context, RequestOptions options, final ImageView imageView, String url) {
        if (options == null) {
            options = new RequestOptions();
        }
        // Like showRoundImage but with 10 dp corners, and the drawable goes to the background, so
        // the view's own image is left as it is.
        Glide.with(context).load(url).apply(options.transform(new RoundedCorners(DensityUtil.dp2px(context, 10)))).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                imageView.setBackground(resource);
            }
        });
    }

    /**
     * 加载带圆角的图片
     */
    @SuppressLint("CheckResult")
    public void showRoundImage(Context context, ImageView image, String url) {
        RequestOptions opt = new RequestOptions();
        // The default drawable shows while loading and again if the load fails.
        opt.centerCrop().placeholder(R.drawable.item_default).error(R.drawable.item_default).transform(new GlideRoundTransform(5));//加入圆角
        Glide.with(context).load(url).apply(opt).into(image);
    }

    @SuppressLint("CheckResult")
    public void showCircleAvatar(Context context, ImageView image, String url) {
        RequestOptions opt = new RequestOptions();
        // CircleCrop cuts the image to a circle; avatar_default shows while loading and on
        // failure.
        opt.centerCrop().placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).transform(new CircleCrop());//圆形裁剪
        Glide.with(context).load(url).apply(opt).into(image);
    }

    @SuppressLint("CheckResult")
    public void showAvatar(Context context, ImageView image, String url) {
        RequestOptions opt = new RequestOptions();
        // Same as showCircleAvatar but with no circle crop, so the avatar keeps its center-cropped
        // rectangle.
        opt.centerCrop().placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default);
        Glide.with(context).load(url).apply(opt).into(image);
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
