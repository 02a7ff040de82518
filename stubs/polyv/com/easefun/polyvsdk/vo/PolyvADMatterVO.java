/* Stand-in for the Polyv VOD SDK: an advert (the stand-in player shows none). */
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String addrUrl;

    public String getAddrUrl() {
        return addrUrl;
    }

    public void setAddrUrl(String addrUrl) {
        this.addrUrl = addrUrl;
    }
}
