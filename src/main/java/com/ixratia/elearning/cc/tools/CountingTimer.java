/*
 * Wraps Android's CountDownTimer so that a single listener receives the finish event and each tick
 * as whole remaining seconds. A flag records whether a countdown is running, so that startCounting
 * does not restart one that is already live.
 */
package com.ixratia.elearning.cc.tools;

import android.os.CountDownTimer;

public class CountingTimer extends CountDownTimer{

    private Callback callback;
    private boolean isCounting=false;
    private int remain ;

    public CountingTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void startCounting(){
        if(!isCounting()){
            start();
        }
    }

    /**
     * 倒计时剩余秒数
     */
    public int getRemain() {
        return remain;
    }

    public boolean isCounting() {
        return isCounting;
    }

    @Override
    public void onFinish() {
        if(callback!=null){
            callback.onFinish();
        }
        // The callback runs before the flag is cleared, so inside Callback.onFinish isCounting()
        // still returns true.
        isCounting=false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        isCounting=true;
        // The division truncates, so 4999 ms left is reported as 4, not 5.
        remain= (int) (millisUntilFinished/1000);
        if(callback!=null){
            callback.onTick(remain);
        }
    }

    public void removeCallback(){
        callback=null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onFinish();
        void onTick(int remain);
    }
}
