/*
 * Bottom sheet built in code, with one row for each Platform value and a final cancel row, full
 * width at the bottom of the screen. A platform row dismisses the sheet and passes the activity,
 * platform, title, url and listener to UmengShare.share. The cancel row dismisses the sheet and
 * calls onCancel with null.
 */
package com.ixratia.elearning.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.umeng.Platform;
import com.ixratia.elearning.umeng.UmengShare;

/**
 * Bottom share sheet: one row per platform and a cancel row; a platform row shares the title and
 * link through UmengShare and reports to the listener.
 */
public final class ShareDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final FragmentActivity mActivity;
        private String mTitle;
        private String mDescription;
        private String mUrl;
        private int mLogo;
        private UmengShare.OnShareListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // The rows follow the enum's declaration order.
            for (Platform platform : Platform.values()) {
                TextView row = MessageDialog.Builder.text(activity, 15, Color.parseColor("#212832"), pad);
                row.setText(platform.getName());
                row.setOnClickListener(v -> {
                    dismiss();
                    // The share fields are read at tap time, so values set after construction are
                    // the ones used.
                    UmengShare.share(mActivity, platform, mTitle, mUrl, mListener);
                });
                root.addView(row);
            }
            TextView cancel = MessageDialog.Builder.text(activity, 15, Color.parseColor("#999999"), pad);
            cancel.setText("取消");
            cancel.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    // No platform was chosen, so null is passed.
                    mListener.onCancel(null);
                }
            });
            root.addView(cancel);
            setContentView(root);
            // Set here so callers get a full-width bottom sheet with no further setup.
            setGravity(Gravity.BOTTOM);
            setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        }

        public Builder setShareTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setShareDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setShareUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setShareLogo(@DrawableRes int logo) {
            mLogo = logo;
            return this;
        }

        public Builder setListener(UmengShare.OnShareListener listener) {
            mListener = listener;
            return this;
        }
    }
}
