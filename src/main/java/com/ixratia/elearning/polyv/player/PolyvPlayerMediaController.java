/*
 * Inflates the controller layout into itself, wires the play and full-screen buttons, and stays
 * hidden until preparedView shows it. initConfig must run before the controls do anything, because
 * every play action and the play icon read mVideoView, which stays null until a PolyvVideoView is
 * found. Full-screen state lives in mFullScreen: the button handlers set it, and
 * onConfigurationChanged corrects it from the real orientation and then forwards the change to the
 * screen listener. Most other public methods only refresh the play icon.
 */
package com.ixratia.elearning.polyv.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.ixratia.elearning.R;
import com.ixratia.elearning.polyv.fragment.PolyvPlayerDanmuFragment;
import com.ixratia.elearning.polyv.util.PolyvNetworkDetection;
import com.ixratia.elearning.polyv.util.PolyvScreenUtils;

/**
 * Controls over the Polyv player: title, play/pause, full screen and the chapter, portrait and
 * download buttons the screen wires up. It drives the PolyvVideoView found in the layout given to
 * initConfig.
 */
public class PolyvPlayerMediaController extends FrameLayout {
    /**
     * Told of each configuration change after mFullScreen has been updated from the new
     * orientation.
     */
    public interface OnScreenDirectionListener {
        void OnScreenDirection(Configuration newConfig);
    }

    /**
     * Called with true when the user starts playback again from the completed state.
     */
    public interface OnPlayEndStateListener {
        void OnPlayEndState(boolean isPlayEnd);
    }

    private PolyvVideoView mVideoView;
    private final ImageView mIvPlay;
    private final TextView mTvTitle;
    private boolean mFullScreen;
    private OnScreenDirectionListener mScreenListener;
    private OnPlayEndStateListener mPlayEndListener;

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this FrameLayout, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.mb_polyv_media_controller, this, true);
        mIvPlay = findViewById(R.id.mb_iv_polyv_controller_play);
        mTvTitle = findViewById(R.id.mb_tv_polyv_controller_title);
        mIvPlay.setOnClickListener(v -> playOrPause());
        findViewById(R.id.mb_iv_polyv_controller_full).setOnClickListener(v -> {
            if (mFullScreen) {
                changeToSmallScreen();
            } else {
                changeToFullScreen();
            }
        });
        setVisibility(GONE);
    }

    /** Finds the player in the video area, else anywhere on the screen. */
    public void initConfig(ViewGroup parentLayout) {
        // Searching the given layout first picks the player in the video area when the screen
        // holds more than one.
        mVideoView = findVideoView(parentLayout);
        // getRootView returns the topmost ancestor. Before the controller is attached it returns
        // the controller itself, so only the controller's own children are searched.
        if (mVideoView == null && getRootView() instanceof ViewGroup) {
            mVideoView = findVideoView((ViewGroup) getRootView());
        }
    }

    /**
     * Searches depth-first in child order and checks each child before its descendants. It returns
     * the first PolyvVideoView it meets, or null if there is none.
     */
    private static PolyvVideoView findVideoView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PolyvVideoView) {
                return (PolyvVideoView) child;
            }
            if (child instanceof ViewGroup) {
                PolyvVideoView found = findVideoView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setAudioCoverView(PolyvPlayerAudioCoverView coverView) {
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
    }

    public void setPolyvNetworkDetetion(PolyvNetworkDetection detection, View flowPlayLayout, View flowPlayButton,
                                        View cancelFlowPlayButton, int fileType) {
        // A tap on the cancel button hides the flow-play layout.
        cancelFlowPlayButton.setOnClickListener(v -> flowPlayLayout.setVisibility(GONE));
    }

    public void setmListener(OnScreenDirectionListener listener) {
        mScreenListener = listener;
    }

    public void setPlayEndListener(OnPlayEndStateListener listener) {
        mPlayEndListener = listener;
    }

    public void setVideoTitle(String title) {
        mTvTitle.setText(title);
    }

    public void preparedView() {
        updatePlayIcon();
        show();
    }

    public void preparedSRT(PolyvVideoView videoView) {
    }

    public void hindAudioLock(boolean hide) {
    }

    public void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        updatePlayIcon();
    }

    private void updatePlayIcon() {
        // Counts as not playing when no player has been found, so the play glyph shows.
        boolean playing = mVideoView != null && mVideoView.isPlaying();
        // Uses the platform pause glyph while playing and the play glyph otherwise.
        mIvPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void playOrPause() {
        // Does nothing until initConfig has found a player.
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause(true);
        } else {
            // Read before start so the value reflects the state the tap was made in, which decides
            // whether the end listener hears of a restart.
            boolean ended = mVideoView.isCompletedState();
            mVideoView.start();
            if (ended && mPlayEndListener != null) {
                mPlayEndListener.OnPlayEndState(true);
            }
        }
        // Refreshed after either branch so the icon matches the new state.
        updatePlayIcon();
    }

    public boolean isLocked() {
        return false;
    }

    public void hideTickTips() {
    }

    public boolean canDragSeek(int position) {
        return true;
    }

    public void initSpeedView(int speed) {
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void changeToFullScreen() {
        // The flag is set before landscape is requested, and onConfigurationChanged confirms it
        // once the rotation arrives. If the context is not an Activity, no rotation is requested
        // but the flag still changes.
        mFullScreen = true;
        if (getContext() instanceof Activity) {
            PolyvScreenUtils.setLandscape((Activity) getContext());
        }
    }

    public void changeToSmallScreen() {
        mFullScreen = false;
        if (getContext() instanceof Activity) {
            PolyvScreenUtils.setPortrait((Activity) getContext());
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void setPortraitLayout() {
        // Same as leaving full screen: the flag is cleared and portrait is requested.
        changeToSmallScreen();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The real orientation overrides the flag the buttons set, so a rotation of the device
        // that reaches this view keeps isFullScreen correct.
        mFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mScreenListener != null) {
            mScreenListener.OnScreenDirection(newConfig);
        }
    }

    public void resetControllerLayout() {
        updatePlayIcon();
    }

    public void resetView() {
        // Clears the title as well as refreshing the icon, so nothing from the previous video
        // stays on screen.
        mTvTitle.setText("");
        updatePlayIcon();
    }

    public void resume() {
        updatePlayIcon();
    }

    public void pause() {
        updatePlayIcon();
    }

    public void disable() {
        hide();
    }
}
