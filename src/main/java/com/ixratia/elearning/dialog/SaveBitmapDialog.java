/*
 * Shows an image loaded from a URL together with a title, a close icon and a save button that
 * writes the loaded picture to the device gallery. Builder.setBitmapUrl and setTitle store the
 * inputs. create resolves the address, starts an asynchronous Glide load whose result is kept in
 * the builder's bitmap field and displayed, and wires the buttons. The save button uses whatever
 * bitmap has arrived by the time it is tapped.
 */
package com.ixratia.elearning.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FileUtils;

import java.util.Objects;

public class SaveBitmapDialog extends BaseDialog {

    public SaveBitmapDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
    }

    public static class Builder {
        private final Context context;
        private String url;
        private String title;
        /**
         * Filled by the Glide callback once decoding finishes and null before that; the save
         * button passes its current value.
         */
        private Bitmap bitmap;

        public Builder(Context context) {
            this.context = context;
        }

        public SaveBitmapDialog create() {
            final SaveBitmapDialog dialog = new SaveBitmapDialog(context);
            // 获得自定义样式
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.view_save_bitmap_dialog, null);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            ImageView btn_cancel = layout.findViewById(R.id.btn_update_cancel);
            ImageView iv_img = layout.findViewById(R.id.iv_img);
            TextView tv_title = layout.findViewById(R.id.tv_message_title);
            TextView tv_save = layout.findViewById(R.id.tv_save_confirm);

            tv_title.setText(title);
            // Caps the image height at the screen height minus 320dp, which dip2px converts to
            // pixels.
            iv_img.setMaxHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.dip2px(320));
            // Resolves the address and overwrites the url field. An empty value becomes "img", a
            // value containing "http" is kept, and anything else is appended to
            // RetrofitManager.IMAGE_URL. For example, setBitmapUrl(null) stores "" and ends as
            // "img", while "pic/a.png" becomes IMAGE_URL + "pic/a.png".
            url = TextUtils.isEmpty(url) ? "img" : url.contains("http") ? url : RetrofitManager.IMAGE_URL + url;
            // The load is asynchronous, so create returns before onResourceReady fills the image.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Glide decodes the image as a Bitmap; an animated image yields its first frame.
                            bitmap = resource;
                            iv_img.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });


            // requireNonNull fails at once if the dialog has no window; the next line then uses
            // the window without another check.
            Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.IOSAnimStyle);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            btn_cancel.setOnClickListener(v -> dialog.dismiss());
            // Saves into a folder named ZZYKDownload through FileUtils, and the dialog stays open
            // after saving.
            tv_save.setOnClickListener(v -> FileUtils.saveImageToGallery(context, bitmap, "ZZYKDownload"));

            return dialog;
        }

        /**
         * A null url is stored as empty, which create later turns into "img".
         */
        public Builder setBitmapUrl(String url) {
            if (url == null) {
                this.url = "";
            } else {
                this.url = url;
            }
            return this;
        }

        /**
         * A null title falls back to a fixed default label.
         */
        public Builder setTitle(String title) {
            if (title == null) {
                this.title = "提醒";
            } else {
                this.title = title;
            }
            return this;
        }

    }
}
