/* Stand-in for the CC (bokecc) SDK: what a download or playback takes of a video. */
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO,
    AUDIO,
    VIDEOAUDIO
}
