/*
 * Serializable record of one finished download: a product with its course details, cover image,
 * video type and the chapter items saved under it. Each item is a nested ChapterChildBean carrying
 * its own ids, media fields, duration and expiry text. Both classes base equality on a single id,
 * productId for the outer bean and chapterId for the item, and hash that same id. So set
 * membership and list lookups such as contains or remove match on those ids only. All other fields
 * are read and written through public fields or accessors with no checks.
 */
package com.ixratia.elearning.mine.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class DownloadFinishBean implements Serializable {

    public String courseId;
    public String courseName;
    public String productId;
    public String productName;
    public String imageUrl;
    public int videoType;
    /**
     * The item list is held by reference, so getList and setList share one List object with their
     * callers.
     */
    public List<ChapterChildBean> list;
    // Chosen for deletion on the older "my downloads" screen; not saved.
    private transient boolean choose;



    @Override
    public boolean equals(Object obj) {
        if( this == obj )
            return true;

        // Testing the exact class rather than using instanceof means a subclass instance never
        // equals a DownloadFinishBean, which keeps equals symmetric.
        if (obj == null || obj.getClass() != DownloadFinishBean.class) {
            return false;
        } else {
            DownloadFinishBean temp = (DownloadFinishBean) obj;
            // Only productId is compared. Two beans for the same product with different course
            // names or item lists are equal, so adding both to a HashSet keeps just the first.
            return this.productId.equals(temp.productId);
        }
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ChapterChildBean> getList() {
        return list;
    }

    public void setList(List<ChapterChildBean> list) {
        this.list = list;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Because the flag is transient, Java serialization skips it and a deserialized bean reads
     * false.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Hashes productId alone to stay consistent with equals, so beans that are equal by productId
     * share a hash code.
     */
    @Override public int hashCode() {
        return Objects.hash(productId);
    }

    /**
     * One saved chapter item. Its bitrate, file type and video source are plain ints set by
     * callers without range checks.
     */
    public static class ChapterChildBean implements Serializable {

        public String chapterId;
        public String childId;
        public String chapterName;
        public String childName;
        public int fileType;
        public int videoSource;
        public String videoId;
        public String ccId;
        public int bitrate;
        /**
         * Unlike the other fields, duration is private and reached only through getDuration and
         * setDuration.
         */
        private long duration;
        public String expireTime;

        @Override public boolean equals(Object obj) {
            if( this == obj )
                return true;

            if (obj == null || obj.getClass() != ChapterChildBean.class) {
                return false;
            } else {
                ChapterChildBean temp = (ChapterChildBean) obj;
                // Compares chapterId only. Two items in the same chapter that differ in childId or
                // videoId count as equal, and list.remove(item) drops the first entry with that
                // chapterId.
                return this.chapterId.equals(temp.chapterId);
            }
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getChildId() {
            return childId;
        }

        public void setChildId(String childId) {
            this.childId = childId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public int getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(int videoSource) {
            this.videoSource = videoSource;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getCcId() {
            return ccId;
        }

        public void setCcId(String ccId) {
            this.ccId = ccId;
        }

        public int getBitrate() {
            return bitrate;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        @Override
        public int hashCode() {
            // Hashes chapterId alone, matching equals.
            return Objects.hash(chapterId);
        }
    }
}
