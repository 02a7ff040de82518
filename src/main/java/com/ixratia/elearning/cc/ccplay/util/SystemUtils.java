/*
 * Runs Runnables either on the Android main thread, through a Handler bound to the main Looper, or
 * on a shared cached thread pool; both are created once, when the class loads.
 */
package com.ixratia.elearning.cc.ccplay.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 系统管理
 */
public class SystemUtils {

    private SystemUtils() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    //UI主线程
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static ExecutorService mExecutorPool = Executors.newCachedThreadPool(); //线程池

    //在UI主线程运行
    public static void runInUIThread(Runnable runnable){
        runInUIThread(runnable, 0L);
    }

    //运行任务
    public static void runTask(Runnable runnable) {
        mExecutorPool.execute(runnable);
    }

    public static void runInUIThread(Runnable runnable, long deley){
        // A zero delay still queues the runnable behind pending main-thread messages.
        handler.postDelayed(runnable, deley);
    }

}
