/*
 * Html.fromHtml calls getDrawable once for each img tag. Each call returns an empty
 * LevelListDrawable at once and starts a Glide load. When the image arrives, the drawable is
 * filled and sized to the view's content width, and the TextView's text is set again so the image
 * spans lay out anew.
 */
package com.ixratia.elearning.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text with Glide, fitted to the TextView's width, and redraws the text
 * when each arrives.
 */
public class UrlImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public UrlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once as the span's drawable; it has no level-1 entry yet, so it draws
        // nothing until the load completes.
        LevelListDrawable holder = new LevelListDrawable();
        Glide.with(textView.getContext()).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Content width is at least 1, so an unmeasured view of width 0 still gives
                // positive bounds. Height keeps the aspect ratio: a view 1080 wide with 40+40
                // padding gives 1000, and a 500x250 image becomes 1000x500. With no intrinsic
                // width, the intrinsic height is used as it is.
                int width = Math.max(1, textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
                int height = resource.getIntrinsicWidth() > 0
                        ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView measure and draw the image span
                // with its new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
