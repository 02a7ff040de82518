/*
 * Shows a list of image addresses as swipeable, zoomable pages and reports each page's load result
 * back to the owning screen. instantiateItem builds a PhotoView for a position, works out the full
 * address and starts a Glide request that carries a Referer header. The request's listener posts a
 * Message with the page position to the supplied Handler. A tap on any page finishes the host
 * Activity.
 */
package com.ixratia.elearning.exam.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ixratia.elearning.cc.common.UrlConfig;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener
{

  /**
   * Serves both as the Glide lifecycle scope for every request and as the screen that onClick
   * closes.
   */
  private final Activity mActivity;
  private       Handler  mHandler;
  /**
   * Held by reference, not copied, so getCount follows the caller's list; the caller must notify
   * the adapter after changing it.
   */
  private final List<String> mData;

  public ImagePagerAdapter(Activity activity, List<String> data, Handler handler) {
    mActivity = activity;
    mData = data;
    mHandler = handler;
  }

  /**
   * 防盗链（头部增加来源）
   */
  private static GlideUrl getGlideUrl(String url) {
    return new GlideUrl(url, new LazyHeaders.Builder()
        .addHeader("Referer", "www.exam-portal.example")
        .build());
  }

  /**
   * instantiateItem returns the PhotoView itself as the page key, so removal only casts the key
   * back to a View and detaches it.
   */
  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, final int position) {
    // A new PhotoView is built for every page with no recycling, so each visit to a position
    // starts a new Glide load.
    PhotoView image = new PhotoView(mActivity);
    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
    image.setMaxScale(5);
    image.enable();
    image.setOnClickListener(this);
    // A null entry becomes the literal "http". An entry containing "http" anywhere is used
    // unchanged. Any other entry, such as "img/a.png", goes through UrlConfig.getImageUrl.
    String imgUrl =
        mData.get(position) != null ?
            mData.get(position).contains("http") ?
                mData.get(position) :
                UrlConfig.getImageUrl(mData.get(position)) :
            "http";

    GlideUrl url = getGlideUrl(imgUrl);
    // Keeping source resolution lets a 5x zoom show real detail. RGB_565 uses 2 bytes per pixel
    // instead of 4, roughly halving memory for opaque images. dontAnimate skips the transition on
    // a freshly built view.
    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存全尺寸
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .format(DecodeFormat.PREFER_RGB_565) // 设置图片解码格式
        .dontAnimate();
    Glide.with(mActivity)
        .load(url)
        .apply(options)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e,
                                      Object model,
                                      Target<Drawable> target,
                                      boolean isFirstResource) {
            // Failure posts what = 2000 with this page's position under "current_position", so
            // mHandler must not be null. Returning false leaves Glide's normal failure handling in
            // place.
            Message message = new Message();
            message.what = 2000;
            Bundle bundle = new Bundle();
            bundle.putInt("current_position", position);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource,
                                         Object model,
                                         Target<Drawable> target,
                                         DataSource dataSource,
                                         boolean isFirstResource) {
            // Success posts what = 1000 under the same key. Returning false still lets Glide set
            // the drawable into the PhotoView.
            Message message = new Message();
            message.what = 1000;
            Bundle bundle = new Bundle();
            bundle.putInt("current_position", position);
            message.setData(bundle);
            mHandler.sendMessage(message);
            return false;
          }
        })
        .into(image);

    container.addView(image);
    return image;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  /**
   * Any image tap closes the whole screen. The isFinishing check stops repeated taps during the
   * close from calling finish again.
   */
  @Override
  public void onClick(View v) {
    if (!mActivity.isFinishing()) {
      mActivity.finish();
    }
  }
}
