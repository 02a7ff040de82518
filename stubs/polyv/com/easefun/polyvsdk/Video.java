/* Stand-in for the Polyv VOD SDK: the video information PolyvSDKUtil.loadVideoJSON2Video answers. */
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

public class Video extends PolyvVideoVO {

    Video(String vid) {
        this.vid = vid;
        this.duration = "00:01:00";
        this.dfNum = 3;
        this.firstImage = "";
        this.fileSize = PolyvDownloader.FILE_SIZE;
    }
}
