/* Stand-in for the Polyv VOD SDK: the video information the app reads (no server is asked). */
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    protected String vid;
    protected String duration;
    protected int dfNum;
    protected String firstImage;
    protected long fileSize;
    protected boolean mp3Source;

    public String getVid() {
        return vid;
    }

    /** Length as "hh:mm:ss". */
    public String getDuration() {
        return duration;
    }

    /** Number of bitrates (definitions) offered. */
    public int getDfNum() {
        return dfNum;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public boolean isMp3Source() {
        return mp3Source;
    }

    public long getFileSizeMatchVideoType(int bitrate, int fileType) {
        // Ignores both arguments; the SDK returns the size per bitrate and type.
        return fileSize;
    }
}
