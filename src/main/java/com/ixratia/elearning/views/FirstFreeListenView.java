/*
 * Shows a title and up to two images from an inflated layout, filled in by setContentTxt. A long
 * press on an image whose resolved URL contains "qr_code" vibrates, reloads that image as a bitmap
 * through Glide, decodes a QR code from it and shows an action sheet with a single entry.
 * Depending on the decoded text, the entry either saves the bitmap to the gallery and later
 * launches a specific installed app, or opens the text as a page in HtmlWebViewActivity. init runs
 * from the constructor chain, so the view fields are set before setContentTxt can be called.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.home.activity.HtmlWebViewActivity;
import com.ixratia.elearning.utils.AppUtil;
import com.ixratia.elearning.utils.QRCodeParseUtils;
import com.ixratia.elearning.widget.UrlImageGetter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hty.common_lib.utils.FileUtils;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.utils.LogUtil;

public class FirstFreeListenView extends LinearLayout {

    private static final String TAG = FirstFreeListenView.class.getSimpleName();
    /**
     * Kept from construction only so vibrate can reach the vibrator service; setContentTxt and the
     * dialog use the context passed to them.
     */
    private Context mContext;

    private UrlImageGetter imgGetter;
    private TextView tvTitle;
    private ImageView mImageViewL;
    private ImageView mImageViewR;

    /**
     * Delegates down to the three-argument constructor, so every construction path ends in init.
     */
    public FirstFreeListenView(Context context) {
        this(context, null);
    }

    public FirstFreeListenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstFreeListenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {

        // With attachToRoot true the layout's children are added to this LinearLayout and inflate
        // returns this view, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_free_listen_detail, this, true);
        // The title id comes from the common library's resources, not the app's R class, so the
        // inflated layout must contain a view with that id.
        tvTitle = (TextView) view.findViewById(com.hty.common_lib.R.id.tvTitle);
        mImageViewL = (ImageView) view.findViewById(R.id.mImageViewL);
        mImageViewR = (ImageView) view.findViewById(R.id.mImageViewR);
    }

    public void setContentTxt(Context context, String titleTxt, String picUrlL, String picUrlR) {

        // Null, empty and the literal text "null" all count as no title; for example a titleTxt of
        // "null" shows common_str_no_content rather than the word null.
        if (StringUtil.equals("null", titleTxt)
                || StringUtil.equals("", titleTxt) || TextUtils.isEmpty(titleTxt)) {
            tvTitle.setText(R.string.common_str_no_content);
        } else {
            tvTitle.setText(titleTxt);
        }

        // If this check fails nothing is changed, so a later call with an empty URL leaves an
        // earlier image, its visibility and its long-press listener in place.
        if (!StringUtil.equals("null", picUrlL)
                && !StringUtil.equals("", picUrlL) && !TextUtils.isEmpty(picUrlL)) {
            mImageViewL.setVisibility(VISIBLE);
            // The raw URL goes to the image loader with icon_default_z as placeholder, while the
            // long-press test below uses the URL as resolved by UrlConfig.getImageUrl.
            ImageLoaderUtils.displayImage(picUrlL, mImageViewL, R.mipmap.icon_default_z);
            mImageViewL.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only resolved URLs containing "qr_code" react, but true is returned in every
                    // case, so the long press is always consumed and no click follows on release.
                    if (UrlConfig.getImageUrl(picUrlL).contains("qr_code")) {
                        vibrate();
                        showDialogForSavePictureToLocal(context, UrlConfig.getImageUrl(picUrlL));
                    }
                    return true;
                }
            });
        }

        // Same handling as the left image, with the listener capturing picUrlR.
        if (!StringUtil.equals("null", picUrlR)
                && !StringUtil.equals("", picUrlR) && !TextUtils.isEmpty(picUrlR)) {
            mImageViewR.setVisibility(VISIBLE);
            ImageLoaderUtils.displayImage(picUrlR, mImageViewR, R.mipmap.icon_default_z);
            mImageViewR.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UrlConfig.getImageUrl(picUrlR).contains("qr_code")) {
                        vibrate();
                        showDialogForSavePictureToLocal(context, UrlConfig.getImageUrl(picUrlR));
                    }
                    return true;
                }
            });
        }
    }

    private void showDialogForSavePictureToLocal(Context context, String picUrl) {
        LogUtil.e(TAG, "RETURN_URL==" + picUrl);

        // Drops Glide's memory cache so the bitmap is fetched again instead of served from memory;
        // Glide requires this call on the main thread, which the long-press path satisfies.
        Glide.get(context).clearMemory();
        // Loads the image as a Bitmap; only onResourceReady is overridden, so a failed load shows
        // nothing.
        Glide.with(context).asBitmap().load(picUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // Decodes on the thread Glide delivers the resource to; a null or empty result
                // means no code was found and no dialog appears.
                final String syncDecodeQRCode = QRCodeParseUtils.syncDecodeQRCode(bitmap);
                LogUtil.e("TAG", "CODE_URL==" + syncDecodeQRCode);
                if (!TextUtils.isEmpty(syncDecodeQRCode)) {
                    String action;
                    // The label depends on whether the text contains "yiban" or "weixin"; onClick
                    // repeats the same test, so the label shown always matches the action taken.
                    if (syncDecodeQRCode.contains("yiban") || syncDecodeQRCode.contains("weixin")) {
                        action = context.getString(R.string.home_str_save_picture_to_local);
                    } else {
                        action = context.getString(R.string.home_str_to_browser);
                    }
                    // builder() is called before the cancel settings and addSheetItem, and show()
                    // comes last, after the single item is added.
                    ActionSheetDialog dialog = new ActionSheetDialog(context);
                    dialog.builder();
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.addSheetItem(action, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.onSheetItemClickListener() {

                                @Override
                                public void onClick(int which) {

                                    if (syncDecodeQRCode.contains("yiban") || syncDecodeQRCode.contains("weixin")) {
                                        // The bitmap is saved into the ZZYKDownload folder before
                                        // the install check, so it is kept even when that app is
                                        // missing and only a log line follows.
                                        FileUtils.saveImageToGallery(context, bitmap, "ZZYKDownload");
                                        if (!AppUtil.isInstallApp(context, "com.tencent.mm")) {
                                            LogUtil.v("未安装微信客户端");
                                        } else {
                                            // The launch runs 1000 ms later through a Handler
                                            // bound to the current thread's looper.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    //start delayed action
                                                    Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                                    // A fresh launcher intent takes only the component
                                                    // from the package's launch intent;
                                                    // FLAG_ACTIVITY_NEW_TASK lets it start from a
                                                    // context that is not an Activity.
                                                    Intent intent2 = new Intent(Intent.ACTION_MAIN);
                                                    intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                                                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent2.setComponent(intent.getComponent());
                                                    context.startActivity(intent2);

                                                }
                                            }, 1000);//ms
                                        }
                                    } else {
                                        // Any other decoded text is treated as a URL and passed to
                                        // HtmlWebViewActivity as DETAILS_URL, with an empty
                                        // article id and name.
                                        Bundle bundle = new Bundle();
                                        Intent toWebIntent = new Intent();
                                        bundle.putString(HtmlWebViewActivity.ARTICLE_ID, "");
                                        bundle.putString(HtmlWebViewActivity.ARTICLE_NAME, "");
                                        bundle.putString(HtmlWebViewActivity.DETAILS_URL, syncDecodeQRCode);
                                        toWebIntent.setClass(context, HtmlWebViewActivity.class);
                                        toWebIntent.putExtras(bundle);
                                        context.startActivity(toWebIntent);
                                    }
                                }
                            });
                    dialog.show();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

        });

    }

    private void vibrate() {
        // Buzzes for 100 ms, which on Android requires the VIBRATE permission.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }
}
