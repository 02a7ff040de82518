/* Stand-in for the Polyv VOD SDK: one subtitle line (the stand-in player has no subtitles). */
package com.easefun.polyvsdk.srt;

public class PolyvSRTItemVO {
    private final String subTitle;
    private final boolean top;

    public PolyvSRTItemVO(String subTitle, boolean top) {
        this.subTitle = subTitle;
        this.top = top;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isTopCenterSubTitle() {
        return top;
    }

    public boolean isBottomCenterSubTitle() {
        return !top;
    }
}
