/*
 * Builds an image advert dialog that appears only after its picture has loaded. create inflates
 * the layout and starts an asynchronous Glide load of the image url. In the load callback it sizes
 * the ImageView to keep the bitmap's aspect ratio within the screen, then shows the dialog.
 * Clicking the image calls the positive listener and clicking the close image calls the negative
 * one, each with the dialog, so the caller decides what each click does, including dismissing.
 */
package com.ixratia.elearning.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hty.common_lib.App;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;

public class HomeAdvertDialog extends Dialog {
    public HomeAdvertDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    public HomeAdvertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HomeAdvertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * setImgUrl must be called before create, which reads the url once. The two listeners are read
     * from the builder when a click happens.
     */
    public static class Builder {

        private Context context;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private ImageView ivPicture, btn_negative_custom_dialog;

        private String imgUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public HomeAdvertDialog create() {
            final HomeAdvertDialog dialog = new HomeAdvertDialog(context);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_advert_dialog_custom, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));


            // set the custom dialog components - image and button
            ivPicture = view.findViewById(R.id.ivPicture);

            RequestOptions options = new RequestOptions()
                    .error(R.color.color_F5F5F5).placeholder(R.color.color_F5F5F5).dontAnimate();

            Glide.with(ivPicture.getContext())
                    .asBitmap()
                    .load(ImageLoaderUtils.getGlideUrl(TextUtils.isEmpty(imgUrl) ? "img" : imgUrl.contains("http") ? imgUrl : RetrofitManager.IMAGE_URL + imgUrl))
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                float bWidth = resource.getWidth();
                                float bHeight = resource.getHeight();

                                // The available box is the screen minus 80dp across and 110dp
                                // down, in pixels.
                                float vWidth = DisplayUtil.getScreenWidth(App.getContext()) - DisplayUtil.dip2px(80);
                                float vHeight = DisplayUtil.getScreenHeight(App.getContext()) - DisplayUtil.dip2px(110);
                                float radio = bWidth / bHeight;

                                // When the box is relatively wider than the bitmap, height limits
                                // the fit and width follows from the ratio; otherwise width limits
                                // it. Example with a box of 800 by 1600 px: a 400 by 1000 bitmap
                                // gives radio 0.4, below 0.5, so a phone uses height 1600 and
                                // width 640 and a tablet uses height 960 and width 384. A 600 by
                                // 900 bitmap gives 0.667, above 0.5, so width 800 and height 1200.
                                if (vWidth / vHeight > radio) {
                                    vHeight = BaseUtil.isPad(context) ? vHeight * 0.6f : vHeight;
                                    vWidth = vHeight * radio;
                                } else {
                                    vWidth = BaseUtil.isPad(context) ? vWidth * 0.6f : vWidth;
                                    vHeight = vWidth * (bHeight / bWidth);
                                }

                                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams((int) vWidth, (int) vHeight);
                                ivPicture.setLayoutParams(params4);
                                ivPicture.setImageBitmap(resource);

                                // The dialog is shown from here once the bitmap is ready, and the
                                // check avoids a second show if the caller already displayed it.
                                // If the load fails this callback does not run, so nothing here
                                // shows the dialog.
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


            btn_negative_custom_dialog = view.findViewById(R.id.btn_update_cancel);
            dialog.getWindow().setWindowAnimations(R.style.IOSAnimStyle);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            //设置 点击事件
            btn_negative_custom_dialog.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));

            ivPicture.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            return dialog;
        }

        public Builder setImgUrl(String url) {
            if (url == null) {
                this.imgUrl = "";
            }
            this.imgUrl = url;
            return this;
        }


        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {

            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(DialogInterface.OnClickListener listener) {

            this.positiveListener = listener;
            return this;
        }


    }
}
