/*
 * Wraps a PolyvVideoView with its own play and full-screen buttons. The video id comes in through
 * a constructor or setVideoId and is loaded without starting. Playback begins only through the
 * play button, startPlay or continuePlay. The play icon follows the view's play, pause and
 * completion callbacks. If a page position was given, it is reported with VideoLoadFinishState
 * once the video is prepared. The fragment pauses the video on stop and releases the view when
 * destroyed.
 */
package com.ixratia.elearning.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.bean.VideoLoadFinishState;
import com.ixratia.elearning.event.HomeListRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Inline Polyv player of a question ("main"), its analysis ("parse") or a Q&A video page (with the
 * page position): play/pause and a full-screen switch, which it announces with a sticky
 * HomeListRefreshEvent (1 back to portrait, 2 full screen) for the hosting screen to turn.
 */
public class PolyvPlayerFragment extends Fragment {
    private String mVid;
    /**
     * -1 means no page position, so no load-finished event is ever posted.
     */
    private int mPos = -1;
    private String mFlag = "";
    /**
     * Flipped on each full-screen tap. It starts false, so the first tap asks for full screen (2)
     * and the second asks for portrait (1).
     */
    private boolean mIsFull;
    private PolyvVideoView mVideoView;
    private ImageView mIvPlay;
    private OnPlayStateListener mOnPlayStateListener;

    public interface OnPlayStateListener {
        void playState(int state);
    }

    public PolyvPlayerFragment() {
    }

    public PolyvPlayerFragment(String vid, String flag) {
        mVid = vid;
        mFlag = flag;
    }

    public PolyvPlayerFragment(String vid, int pos, String flag) {
        this(vid, flag);
        mPos = pos;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        mOnPlayStateListener = listener;
    }

    public void setVideoId(String vid) {
        mVid = vid;
        // Before the view exists, only the id is stored; onCreateView loads it later.
        if (mVideoView != null) {
            mVideoView.setVid(vid, 0, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mb_fragment_polyv_player, container, false);
        mVideoView = view.findViewById(R.id.mb_polyv_video_view);
        mIvPlay = view.findViewById(R.id.mb_iv_polyv_play);
        // With auto play off, setVid only loads the video, and playback waits for the play button
        // or startPlay.
        mVideoView.setAutoPlay(false);
        mVideoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {
            @Override
            public void onPause() {
                mIvPlay.setImageResource(android.R.drawable.ic_media_play);
            }

            @Override
            public void onPlay() {
                mIvPlay.setImageResource(android.R.drawable.ic_media_pause);
            }

            @Override
            public void onCompletion() {
                mIvPlay.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        mVideoView.setOnPreparedListener(() -> {
            // Only fragments built with a position report loading. For example, pos 2 posts
            // VideoLoadFinishState(2) once the video is prepared.
            if (mPos >= 0) {
                EventBus.getDefault().post(new VideoLoadFinishState(mPos));
            }
        });
        mIvPlay.setOnClickListener(v -> {
            // A playing video pauses. Anything else goes through startPlay, so the play state
            // listener is notified.
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                startPlay();
            }
        });
        view.findViewById(R.id.mb_iv_polyv_full).setOnClickListener(v -> {
            mIsFull = !mIsFull;
            postScreenEvent(mIsFull ? 2 : 1, mFlag);
        });
        // Loads an id set before the view was created. With no id, the view stays empty until
        // setVideoId is called.
        if (mVid != null) {
            mVideoView.setVid(mVid, 0, false);
        }
        return view;
    }

    /** Tells the hosting screen to turn to full screen (2) or back to portrait (1). */
    protected void postScreenEvent(int type, String flag) {
        // postSticky keeps the last event for subscribers that register later.
        EventBus.getDefault().postSticky(new HomeListRefreshEvent(type, flag));
    }

    public void startPlay() {
        // Does nothing before onCreateView, so neither the listener nor the view is touched.
        if (mVideoView == null) {
            return;
        }
        if (mOnPlayStateListener != null) {
            // The listener is called with 1 before start; 1 is the only state this class ever
            // reports.
            mOnPlayStateListener.playState(1);
        }
        mVideoView.start();
    }

    public void continuePlay() {
        // Resumes only when isPausState is true, so a video that has not started is left alone.
        if (mVideoView != null && mVideoView.isPausState()) {
            startPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            // Pausing on stop keeps the video from playing while the fragment is not visible;
            // continuePlay can resume it later.
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Frees the player when the fragment is destroyed.
            mVideoView.release();
        }
    }
}
