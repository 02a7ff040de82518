/*
 * Runs a countdown on the main thread's Handler: start resets the remaining time and calls resume,
 * which posts the tick runnable; each tick reports progress, subtracts one interval and reposts
 * itself until the remaining time reaches zero and onFinish runs. pause removes the pending tick
 * but keeps the remaining time, so resume continues from there, while cancel also resets it.
 */
package com.ixratia.elearning.views;

import android.os.Handler;
import android.os.Looper;

/**
 * Countdown that can be paused and resumed: onTick every interval with the time left and the
 * percentage passed, then onFinish.
 */
public abstract class AdvancedCountdownTimer {

    private final long mTotalTime;
    private final long mInterval;
    private long mRemainTime;
    private boolean mRunning;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (mRemainTime <= 0) {
                mRunning = false;
                onFinish();
                return;
            }
            // Percent is the time used over the total: with 10000 ms total and 7500 left, 2500 *
            // 100 / 10000 = 25; Math.max keeps a zero total from dividing by zero.
            onTick(mRemainTime, (int) ((mTotalTime - mRemainTime) * 100 / Math.max(1, mTotalTime)));
            mRemainTime -= mInterval;
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        mTotalTime = millisInFuture;
        mInterval = countDownInterval;
        mRemainTime = millisInFuture;
    }

    public final void start() {
        mRemainTime = mTotalTime;
        resume();
    }

    public final void resume() {
        // The guard keeps a second resume from posting a second tick chain.
        if (!mRunning) {
            mRunning = true;
            mHandler.post(mTick);
        }
    }

    public final void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public final void cancel() {
        pause();
        mRemainTime = mTotalTime;
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
