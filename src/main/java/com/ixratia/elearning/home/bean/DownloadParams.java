/*
 * Carries what a video download needs to identify and show it: the video ids, the product, course,
 * chapter and child entry with their names, a cover image, a video type, a product list, and an
 * expiry string with a duration. Each constructor fills a different subset and leaves the rest at
 * Java defaults, null for references and 0 for numbers, so no field can be assumed set unless the
 * constructor or a setter used set it. Most fields are public and also have accessors over the
 * same storage.
 */
package com.ixratia.elearning.home.bean;

import com.ixratia.elearning.shop.bean.ListBean;

import java.io.Serializable;
import java.util.List;

/**
 * 下载参数
 */
public class DownloadParams implements Serializable {

    public String ccId;
    public String videoId;

    public String productId;
    public String productName;
    public String courseId;
    public String courseName;

    public String imageUrl;
    /**
     * There are no named values for videoType here; if no constructor or setter sets it, it reads
     * as 0.
     */
    public int videoType;

    public String chapterId;
    public String chapterName;
    public String childId;
    public String childName;

    /**
     * The constructors and setter store the caller's list itself, so later changes to that list
     * show up here. Serializing this object also needs every ListBean element to be serializable.
     */
    public List<ListBean> productList;

    /**
     * This field is private, unlike the ones above. Only the two constructors that take it, or
     * setExpireTime, set it; the others leave it null.
     */
    private String expireTime;
    /**
     * Stays 0 unless the constructor that takes a duration or setDuration sets it.
     */
    private long duration;


    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Fills every field except expireTime and duration, which stay null and 0.
     */
    public DownloadParams(String ccId, String videoId, String productId, String productName, String courseId, String courseName, String imageUrl, int videoType, String chapterId, String chapterName, String childId, String childName, List<ListBean> productList) {
        this.ccId = ccId;
        this.videoId = videoId;
        this.productId = productId;
        this.productName = productName;
        this.courseId = courseId;
        this.courseName = courseName;
        this.imageUrl = imageUrl;
        this.videoType = videoType;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.childId = childId;
        this.childName = childName;
        this.productList = productList;
    }

    /**
     * Takes duration and expireTime but no course fields, image, child id, video ids or product
     * list, which all stay null.
     */
    public DownloadParams(String productId, String productName, int videoType, String chapterId, String chapterName, String childName,long duration,String expireTime) {
        this.productId = productId;
        this.productName = productName;
        this.videoType = videoType;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.childName = childName;
        this.duration=duration;
        this.expireTime=expireTime;
    }

    /**
     * Same as the full constructor minus ccId and videoId. Those stay null, as does expireTime,
     * and duration stays 0.
     */
    public DownloadParams(String productId, String productName, String courseId, String courseName, String imageUrl, int videoType, String chapterId, String chapterName, String childId, String childName, List<ListBean> productList) {
        this.productId = productId;
        this.productName = productName;
        this.courseId = courseId;
        this.courseName = courseName;
        this.imageUrl = imageUrl;
        this.videoType = videoType;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.childId = childId;
        this.childName = childName;
        this.productList = productList;
    }

    /**
     * Adds expireTime to the product, course, chapter and child fields. imageUrl, productList,
     * ccId and videoId stay null and duration stays 0.
     */
    public DownloadParams(String productId,String productName,String courseId,String courseName,int videoType,String chapterId,String chapterName,String childId,String childName,String expireTime){
        this.productId = productId;
        this.productName = productName;
        this.courseId = courseId;
        this.courseName = courseName;
        this.videoType = videoType;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.childId = childId;
        this.childName = childName;
        this.expireTime=expireTime;
    }

    /**
     * Sets only the product id and name and the course name; everything else keeps its default.
     */
    public DownloadParams(String productId, String productName, String courseName) {
        this.productId = productId;
        this.productName = productName;
        this.courseName = courseName;
    }

    /**
     * Leaves every field at its default, to be filled later through the setters or public fields.
     */
    public DownloadParams() {

    }

    public String getCcId() {
        return ccId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public List<ListBean> getProductList() {
        return productList;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setProductList(List<ListBean> productList) {
        this.productList = productList;
    }
}
