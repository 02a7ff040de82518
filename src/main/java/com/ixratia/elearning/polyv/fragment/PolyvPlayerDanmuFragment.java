/*
 * Gives the player screen a bullet-comment layer to attach and drive. onCreateView returns an
 * empty FrameLayout, and start, pause and resume keep a paused flag in step with playback. The
 * flag starts true, so the layer counts as paused until start or resume is called. The fromUser
 * overloads behave exactly like the plain ones.
 */
package com.ixratia.elearning.polyv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * The bullet-comment layer over the player. No comments are loaded, so the layer stays empty; it
 * follows the player's video and play state.
 */
public class PolyvPlayerDanmuFragment extends Fragment {
    private String mVid;
    private boolean mPaused = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built in code rather than inflated, so the fragment needs no layout resource.
        return new FrameLayout(inflater.getContext());
    }

    public void setVid(String vid, PolyvVideoView videoView) {
        mVid = vid;
    }

    public void start() {
        mPaused = false;
    }

    public void pause() {
        mPaused = true;
    }

    public void pause(boolean fromUser) {
        pause();
    }

    public void resume() {
        mPaused = false;
    }

    public void resume(boolean fromUser) {
        resume();
    }

    public void seekTo() {
    }
}
