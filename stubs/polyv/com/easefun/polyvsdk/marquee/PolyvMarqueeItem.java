/* Stand-in for the Polyv VOD SDK: the settings of a marquee text (taken and ignored; the stand-in draws no marquee). */
package com.easefun.polyvsdk.marquee;

/**
 * Each setter here drops its argument and returns the same item, while the SDK's item keeps each
 * value for its marquee view to draw.
 */
public class PolyvMarqueeItem {

    public PolyvMarqueeItem setStyle(int style) {
        return this;
    }

    public PolyvMarqueeItem setDuration(int duration) {
        return this;
    }

    public PolyvMarqueeItem setText(String text) {
        return this;
    }

    public PolyvMarqueeItem setSize(int size) {
        return this;
    }

    public PolyvMarqueeItem setColor(int color) {
        return this;
    }

    public PolyvMarqueeItem setTextAlpha(int textAlpha) {
        return this;
    }

    public PolyvMarqueeItem setInterval(int interval) {
        return this;
    }

    public PolyvMarqueeItem setLifeTime(int lifeTime) {
        return this;
    }

    public PolyvMarqueeItem setTweenTime(int tweenTime) {
        return this;
    }

    public PolyvMarqueeItem setHasStroke(boolean hasStroke) {
        return this;
    }

    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) {
        return this;
    }

    public PolyvMarqueeItem setStrokeWidth(int strokeWidth) {
        return this;
    }

    public PolyvMarqueeItem setStrokeColor(int strokeColor) {
        return this;
    }

    public PolyvMarqueeItem setReappearTime(int reappearTime) {
        return this;
    }

    public PolyvMarqueeItem setStrokeAlpha(int strokeAlpha) {
        return this;
    }
}
