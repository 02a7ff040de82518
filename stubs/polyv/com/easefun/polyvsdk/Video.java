/* Stand-in for the Polyv VOD SDK: the video information PolyvSDKUtil.loadVideoJSON2Video answers (duration in seconds, as the download list reads it). */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {

    Video(String vid) {
        this.vid = vid;
        this.duration = "60";
        this.dfNum = 3;
        this.firstImage = "";
        this.fileSize = PolyvDownloader.FILE_SIZE;
    }
}
