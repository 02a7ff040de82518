/*
 * Shows a countdown as two-digit day, hour, minute and second fields inflated from
 * layout_count_down. startTime fills the fields at once from the given milliseconds, cancels any
 * earlier timer through destroy, then starts an AdvancedCountdownTimer whose ticks rewrite the
 * fields. When it finishes, the fields read 00 and the optional finish listener is called.
 * countdownTimer holds at most one timer, and destroy cancels it and clears the field.
 */
package com.ixratia.elearning.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.AdvancedCountdownTimer;
import com.ixratia.elearning.views.FontTextView;
import com.hty.common_lib.utils.LogUtil;

import java.text.DecimalFormat;

public class CountDownLayout extends LinearLayout implements View.OnClickListener {

    private final String TAG = CountDownLayout.class.getSimpleName();
    private FontTextView tvDay;
    private FontTextView tvHour;
    private FontTextView tvMinute;
    private FontTextView tvSecond;
    private AdvancedCountdownTimer countdownTimer;
    /**
     * Pads to at least two digits: 5 gives 05, while 123 days still prints 123.
     */
    DecimalFormat decimalFormat = new DecimalFormat("00");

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

    public CountDownLayout(@NonNull Context context) {
        this(context, null);
    }

    public CountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        // A non-Activity context throws here, before anything is inflated.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("must use activity create video item");
        }
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this);
        tvDay = findViewById(R.id.tvDay);
        tvHour = findViewById(R.id.tvHour);
        tvMinute = findViewById(R.id.tvMinute);
        tvSecond = findViewById(R.id.tvSecond);
    }

    private void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 设置默认的倒计时时间
     */
    private void setDefaultCountDownDateTime(long remain) {
        try {
            // Peels off whole days, then hours, minutes and seconds, subtracting each part before
            // the next. For example, 90,061,000 ms gives 1 day (leaving 3,661,000), 1 hour
            // (leaving 61,000), 1 minute (leaving 1,000) and 1 second, shown as 01 01 01 01.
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
            // If a field is missing from the layout, the exception is printed and the fields after
            // it keep their old text.
            e.printStackTrace();
        }
    }

    public void destroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    public void startTime(long remain) {
        // Shows the full remaining time right away, before the timer's first tick.
        setDefaultCountDownDateTime(remain);
        // Cancels the timer from any earlier call, so two timers never write to the same fields.
        destroy();
        countdownTimer = new AdvancedCountdownTimer(remain, 1000) {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "onFinish -- 倒计时结束");
                // Forces all fields to 00 instead of keeping the last tick's values.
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
                // Uses remainders instead of subtraction but gives the same split. For example,
                // 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5 seconds, shown as 00 01 02
                // 05. Leftover milliseconds are dropped, so 999 ms shows 00 seconds.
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
