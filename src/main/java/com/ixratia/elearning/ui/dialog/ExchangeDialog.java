/*
 * Centered dialog showing the exchange layout at 85% of the screen width; its only behaviour is
 * closing when the close icon is tapped. onCreate inflates the layout, sizes the window, finds the
 * icon and then attaches the click handler, which needs the icon to be found first.
 */
package com.ixratia.elearning.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.utils.uitools.DensityUtil;

public class ExchangeDialog extends Dialog {

    private final Context mContext;
    private ImageView mIvClose;
    public ExchangeDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
    }

    public ExchangeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange, null));
        initWindow();
        initViews();
        setOnListener();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 0.85 of the screen width, truncated: a 1080 px screen gives 918 px; the height wraps the
        // content.
        layoutParams.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.85);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        mIvClose= findViewById(R.id.iv_close);
    }

    private void setOnListener() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // No callback is offered, so callers cannot tell a close-icon tap apart from other
               // ways of dismissing.
               dismiss();
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

}
