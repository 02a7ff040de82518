/*
 * Mutable record of one download, created by DownloadController.insertDownloadInfo or loaded back
 * from DataSet. Its wrapper's listener then updates it in place. The setters for status, start and
 * end return this so they can be chained.
 */
package com.ixratia.elearning.cc.ccplay.model;

import com.ixratia.elearning.polyv.bean.PolyvDownloadInfo;

/**
 * One queued video download: CC (videoSource 1, videoId "title%ccId") or Polyv (videoSource 2,
 * polyvDownloadInfo). expireTime carries the DownloadParams JSON of the course and chapter.
 * Status is the CC downloader's: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadInfo {

    private String videoId;
    private String title;
    private String lessonId;
    private String courseId;
    private String courseImg;
    private String courseName;
    private String verifyCode;
    private int definition;
    private String expireTime;
    /**
     * New records start as waiting (100), so update() can pick them up.
     */
    private int status = 100;
    /**
     * Progress pair written by the downloader listener. getDownloadProgressBarValue computes
     * start*100/end and treats an end of 0 or less as no progress.
     */
    private long start;
    private long end;
    /**
     * Defaults to 1. Only setVideoSource changes it, and the nine-argument constructor leaves it
     * at 1.
     */
    private int videoSource = 1;
    private int bitrate;
    private int fileType;
    /**
     * These are marked transient, so serializers that honour the modifier leave them out of the
     * stored form. choose is a list selection flag.
     */
    private transient boolean choose;
    private transient PolyvDownloadInfo polyvDownloadInfo;

    /**
     * Leaves every string null and the status at 100, for code that fills in fields afterwards.
     */
    public DownloadInfo() {
    }

    public DownloadInfo(String videoId, String lessonId, String courseId, String courseImg, String courseName,
                        String verifyCode, String title, int definition, String expireTime) {
        this.videoId = videoId;
        this.lessonId = lessonId;
        this.courseId = courseId;
        this.courseImg = courseImg;
        this.courseName = courseName;
        this.verifyCode = verifyCode;
        this.title = title;
        this.definition = definition;
        this.expireTime = expireTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getDefinition() {
        return definition;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this so calls chain, as in setStatus(s) followed by further setters.
     */
    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getStart() {
        return start;
    }

    public DownloadInfo setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public DownloadInfo setEnd(long end) {
        this.end = end;
        return this;
    }

    public int getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public PolyvDownloadInfo getPolyvDownloadInfo() {
        return polyvDownloadInfo;
    }

    public void setPolyvDownloadInfo(PolyvDownloadInfo polyvDownloadInfo) {
        this.polyvDownloadInfo = polyvDownloadInfo;
    }
}
