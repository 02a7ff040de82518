/*
 * Carries one download entry between the SQLite download list and the code that reads it. The
 * constructor fixes the identity and media details. bitrate, fileType, percent and total stay
 * mutable because the database reader builds the object first and then sets file type and progress
 * on it.
 */
package com.ixratia.elearning.polyv.bean;

/**
 * A Polyv video queued for download: title holds the course's download parameters as JSON;
 * percent and total are the bytes done and the bytes to fetch.
 */
public class PolyvDownloadInfo {
    private final String vid;
    private final String duration;
    private final long filesize;
    /**
     * bitrate and fileType form part of the row key in the download table, so changing either one
     * after insert makes later updates and deletes match a different row.
     */
    private int bitrate;
    private final String title;
    private final String firstImg;
    /**
     * Stays 0 until set; PolyvErrorMessageUtils names 0 a video and any other value a file.
     */
    private int fileType;
    /**
     * Both start at 0, the same defaults the table gives a newly inserted row.
     */
    private long percent;
    private long total;

    public PolyvDownloadInfo(String vid, String duration, long filesize, int bitrate, String title, String firstImg) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.firstImg = firstImg;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstImg() {
        return firstImg;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
