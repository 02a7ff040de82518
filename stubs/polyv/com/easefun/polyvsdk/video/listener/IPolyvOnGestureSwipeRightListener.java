/* Stand-in for the Polyv VOD SDK: listener the app sets on PolyvVideoView. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnGestureSwipeRightListener {
    void callback(boolean changeStart, int addForwardTime, boolean changeEnd);
}
