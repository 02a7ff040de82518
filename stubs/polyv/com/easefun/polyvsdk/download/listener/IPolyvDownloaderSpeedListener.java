/* Stand-in for the Polyv VOD SDK: listener the app sets on PolyvDownloader. */
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
