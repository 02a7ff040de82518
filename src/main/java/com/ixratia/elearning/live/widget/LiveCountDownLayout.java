/*
 * Status panel that LiveHomeActivity binds as liveErrorLayout: an error icon and message, a
 * countdown caption, and two-digit day, hour, minute and second fields inflated from
 * layout_live_count_down. Callers show or hide each part through the visibility setters and set
 * the icon, message and text size, and a click on the error icon reaches OnErrorToRefreshListener.
 * startTime takes a LiveDetailBean and treats its remain value as seconds. It then fills the
 * fields at once, cancels any earlier timer, lets the new timer's ticks rewrite the fields, and on
 * finish shows 00 and calls the finish listener.
 */
package com.ixratia.elearning.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.live.bean.LiveDetailBean;
import com.ixratia.elearning.views.AdvancedCountdownTimer;
import com.ixratia.elearning.views.FontTextView;
import com.hty.common_lib.utils.LogUtil;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class LiveCountDownLayout extends LinearLayout implements View.OnClickListener {

    private final String TAG = LiveCountDownLayout.class.getSimpleName();

    private AdvancedCountdownTimer countdownTimer;
    DecimalFormat decimalFormat = new DecimalFormat("00");

    private ImageView ivErrorIcon;
    private TextView tvErrorContent;
    private TextView tvCountDownTxt;
    private FontTextView tvDay;
    private FontTextView tvHour;
    private FontTextView tvMinute;
    private FontTextView tvSecond;
    private LinearLayout llTime;

    public void setOnErrorToRefreshListener(OnErrorToRefreshListener errorToRefreshListener) {
        mErrorToRefreshListener = errorToRefreshListener;
    }

    /**
     * Optional; onClick does nothing when it is null.
     */
    private OnErrorToRefreshListener mErrorToRefreshListener;

    public interface OnErrorToRefreshListener {
        void onRefresh();
    }

    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }

    /**
     * Optional; onFinish checks for null before calling it.
     */
    private OnCountDownFinishListener mCountDownFinishListener;

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.mCountDownFinishListener = listener;
    }

    public LiveCountDownLayout(@NonNull Context context) {
        this(context, null);
    }

    public LiveCountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        // A non-Activity context throws here, before anything is inflated.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("must use activity create video item");
        }
        LayoutInflater.from(context).inflate(R.layout.layout_live_count_down, this);
        ivErrorIcon = findViewById(R.id.ivErrorIcon);
        tvErrorContent = findViewById(R.id.tvErrorContent);
        tvCountDownTxt = findViewById(R.id.tvCountDownTxt);
        llTime = findViewById(R.id.ll_time);
        tvDay = findViewById(R.id.tvDay);
        tvHour = findViewById(R.id.tvHour);
        tvMinute = findViewById(R.id.tvMinute);
        tvSecond = findViewById(R.id.tvSecond);
    }

    private void initListener() {
        // Only the error icon is registered; onClick routes that click to the refresh listener.
        ivErrorIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.ivErrorIcon == v.getId()) {
            if (mErrorToRefreshListener != null) {
                mErrorToRefreshListener.onRefresh();
            }
        }
    }

    /**
     * 设置默认的倒计时时间
     */
    private void setDefaultCountDownDateTime(long remain) {
        try {
            // Subtracts each whole unit before the next. For example, 172,800,000 ms gives 2 days
            // with nothing left, shown as 02 00 00 00.
            long day = remain / (1000 * 60 * 60 * 24);
            remain -= (day * (1000 * 60 * 60 * 24));
            long hour = remain / (1000 * 60 * 60);
            remain -= (hour * (1000 * 60 * 60));
            long minute = remain / (1000 * 60);
            remain -= (minute * (1000 * 60));
            long second = remain / 1000;
            tvDay.setText(decimalFormat.format(day));
            tvHour.setText(decimalFormat.format(hour));
            tvMinute.setText(decimalFormat.format(minute));
            tvSecond.setText(decimalFormat.format(second));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void setErrorIconResource(int resourceId) {
        ivErrorIcon.setImageResource(resourceId);
    }

    /**
     * Turns off both the enabled state and clickability, so a disabled icon no longer triggers a
     * refresh.
     */
    public void setIconEnabled(boolean enabled) {
        ivErrorIcon.setEnabled(enabled);
        ivErrorIcon.setClickable(enabled);
    }

    public void setErrorContent(String errorContent) {
        tvErrorContent.setText(errorContent);
    }

    public void setErrorContentTextSize(float size) {
        tvErrorContent.setTextSize(size);
    }

    public void setErrorIconIsShow(boolean show) {
        // GONE takes the icon out of layout, so the other children take its space.
        ivErrorIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setErrorContentIsShow(boolean show) {
        tvErrorContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCountDownTxtIsShow(boolean show) {
        tvCountDownTxt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCountDownViewIsShow(boolean show) {
        // Uses INVISIBLE, unlike the other setters, so the hidden time row keeps its space and the
        // panel does not shift.
        llTime.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void startTime(@NotNull LiveDetailBean bean) {
        // The 1000L literal makes the product a long, so large second counts do not overflow int.
        // For example, 90 seconds becomes 90,000 ms.
        long remain = bean.getRemain() * 1000L;
        // Shows the full time at once, then cancels any earlier timer before a new one starts, so
        // only one timer writes these fields.
        setDefaultCountDownDateTime(remain);
        destroy();
        countdownTimer = new AdvancedCountdownTimer(remain, 1000) {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "onFinish -- 倒计时结束");
                // Forces all four fields to 00 instead of keeping the last tick's values.
                tvDay.setText("00");
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                if (mCountDownFinishListener != null) {
                    mCountDownFinishListener.onCountDownFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished, int percent) {
                LogUtil.d(TAG, "onTick   " + millisUntilFinished / 1000);
                // Remainders give the same split as setDefaultCountDownDateTime: 90,000 ms reads
                // 00 00 01 30, and sub-second leftovers are dropped.
                try {
                    // 计算出还剩几天
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    // 计算出还剩几小时
                    long hour = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    // 计算出还剩几分钟
                    long minute = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                    // 计算出还剩几秒
                    long second = (millisUntilFinished % (1000 * 60)) / (1000);

                    tvDay.setText(decimalFormat.format(day));
                    tvHour.setText(decimalFormat.format(hour));
                    tvMinute.setText(decimalFormat.format(minute));
                    tvSecond.setText(decimalFormat.format(second));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countdownTimer.start();
    }

}
