/*
 * Keeps a started service alive while course downloads run. On Android 8.0 and later it becomes a
 * foreground service with a persistent notification. For its whole life a timer calls
 * DownloadController.update once a second. When the service is destroyed, the timer is cancelled
 * and every downloader in DownloadController.downloadingList is paused, so downloads stop with the
 * service.
 */
package com.ixratia.elearning.ccplay.model;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloadController;
import com.ixratia.elearning.cc.ccplay.downloadutil.DownloaderWrapper;

import java.util.Timer;
import java.util.TimerTask;

public class DownloadService extends Service {

    private static final String ID = "channel_100001";
    private static final String NAME = "前台服务";

    private Timer timer = new Timer();

    private void pauseAllDownloader() {
        for (DownloaderWrapper downloader: DownloadController.downloadingList) {
            downloader.pause();
        }
    }

    public DownloadService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Channels and startForeground exist only from API 26 up; on older versions the service
        // runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForeground();
        }

        // The first tick comes 1000 ms after onCreate and then every 1000 ms. The task runs on the
        // timer's own background thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DownloadController.update();
            }
        }, 1000, 1000);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(ID, NAME, NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);

        Notification notification = new Notification.Builder(this, ID)
                .setContentTitle("常驻通知服务")
                .setContentText("后台下载课程时所需服务")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .build();
        startForeground(100001, notification);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before pausing, so no further update ticks are scheduled while
        // downloaders are being paused.
        timer.cancel();
        pauseAllDownloader();
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
