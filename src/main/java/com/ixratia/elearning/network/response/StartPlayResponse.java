/*
 * Holds the server's spendTime, the playback point where the next play should start.
 */
package com.ixratia.elearning.network.response;

public class StartPlayResponse {

    /**
     * 下次播放时  从哪个时间点开始
     */
    private String spendTime;

    public String getSpendTime() {
        return spendTime;
    }

    public void setSpendTime(String spendTime) {
        this.spendTime = spendTime;
    }
}
