/* Stand-in for the Polyv VOD SDK: listener the app sets on PolyvVideoView. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
