/*
 * A FrameLayout that the player screen wires to its video view, bullet-comment fragment and
 * audition view through the setters, like the other layers. Its only visible behaviour is hide,
 * which sets GONE so the layer neither draws nor takes layout space.
 */
package com.ixratia.elearning.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.ixratia.elearning.polyv.fragment.PolyvPlayerDanmuFragment;

/**
 * Question layer shown during playback; hidden until a question comes.
 */
public class PolyvPlayerAnswerView extends FrameLayout {

    public PolyvPlayerAnswerView(Context context) {
        super(context);
    }

    public PolyvPlayerAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPolyvVideoView(PolyvVideoView videoView) {
    }

    public void setDanmuFragment(PolyvPlayerDanmuFragment danmuFragment) {
    }

    public void setAuditionView(PolyvPlayerAuditionView auditionView) {
    }

    public void hide() {
        setVisibility(GONE);
    }
}
