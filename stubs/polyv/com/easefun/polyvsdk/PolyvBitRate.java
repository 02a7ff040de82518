/* Stand-in for the Polyv VOD SDK: the bitrates (definitions) a video is offered in. */
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0, "自动"),
    liuChang(1, "流畅"),
    gaoQing(2, "高清"),
    chaoQing(3, "超清");

    private final int num;
    private final String title;

    PolyvBitRate(int num, String title) {
        this.num = num;
        this.title = title;
    }

    public int getNum() {
        return num;
    }

    /** Names of bitrates 1..dfNum, in order; item i of a list built from it is bitrate i + 1. */
    public static String[] getBitRateNameArray(int dfNum) {
        PolyvBitRate[] all = values();
        int n = Math.max(0, Math.min(dfNum, all.length - 1));
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = all[i + 1].title;
        }
        return names;
    }
}
