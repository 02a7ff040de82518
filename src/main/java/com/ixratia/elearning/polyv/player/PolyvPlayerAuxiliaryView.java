/*
 * Puts either a pause advert or an image loaded from a URL over the player, and tells the caller
 * whether a pause advert is up right now. The view starts GONE, and each show overload sets
 * mPauseAdvert to record which kind is on screen.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.ixratia.elearning.polyv.fragment.PolyvPlayerDanmuFragment;

/**
 * Picture advert or teaser image over the player.
 */
public class PolyvPlayerAuxiliaryView extends ImageView {
    /**
     * Only meaningful together with visibility: hide leaves the flag set, so isPauseAdvert checks
     * both.
     */
    private boolean mPauseAdvert;

    public PolyvPlayerAuxiliaryView(Context context) {
        this(context, null);
    }

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setVisibility(GONE);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
    }

    public void setDanmakuFragment(PolyvPlayerDanmuFragment danmuFragment) {
    }

    public void show(PolyvADMatterVO adMatter) {
        mPauseAdvert = true;
        setVisibility(VISIBLE);
    }

    public void show(String imageUrl) {
        mPauseAdvert = false;
        Glide.with(getContext()).load(imageUrl).into(this);
        setVisibility(VISIBLE);
    }

    /**
     * Example: show(adMatter) alone gives true, show(adMatter) followed by hide() gives false, and
     * show(url) gives false.
     */
    public boolean isPauseAdvert() {
        return mPauseAdvert && getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
