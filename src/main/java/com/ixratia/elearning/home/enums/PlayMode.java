/*
 * Pairs each play mode with an int code and looks a mode up by that code.
 */
package com.ixratia.elearning.home.enums;

public enum PlayMode {
    landScape(3),   // 横屏
    portrait(4);    // 竖屏

    private final int code;

    PlayMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for any code other than 3 or 4, so callers must check.
     */
    public static PlayMode getPlayMode(int code){
        switch (code){
            case 3:
                return landScape;
            case 4:
                return portrait;
        }
        return null;
    }
}
