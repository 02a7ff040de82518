/*
 * Plays one fixed video through the DWMediaPlayer SDK player on a TextureView. onCreate registers
 * the activity as surface listener and sets the play info. Once the texture is ready,
 * onSurfaceTextureAvailable resets the player, sets the info again, starts async preparation and
 * attaches a Surface, and onPrepared then starts playback. onDestroy releases the player.
 */
package com.ixratia.elearning.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Surface;
import android.view.TextureView;

import com.ixratia.elearning.R;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;

public class DemoActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,TextureView.SurfaceTextureListener {

    private TextureView tv_paly_video;
    /**
     * The account id, key and video id below are passed to setVideoPlayInfo in both onCreate and
     * onSurfaceTextureAvailable.
     */
    private String USERID = "YOUR_USER_ID";
    private String API_KEY = "YOUR_API_KEY";
    private String videoId = "333D377ACBD6360C9C33DC5901307461";
    private String verificationCode = "";
    private Surface surface;
    private DWMediaPlayer player;
    private SurfaceTexture mTexture;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);
        tv_paly_video = (TextureView) findViewById(R.id.tv_paly_video);

        tv_paly_video.setSurfaceTextureListener(this);
        player = new DWMediaPlayer();
        Context context = getApplicationContext();
        player.setVideoPlayInfo(videoId, USERID, API_KEY,
                verificationCode, context);

        // This returns null before the view is attached to a window; the usable texture arrives
        // through onSurfaceTextureAvailable.
        mTexture = tv_paly_video.getSurfaceTexture();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            // Playback starts as soon as preparation finishes, with no user action.
            mp.start();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);

        // reset returns the player to its initial state, so play info can be set again each time a
        // surface becomes available.
        player.reset();
        player.setVideoPlayInfo(videoId, USERID, API_KEY,
                verificationCode, getApplicationContext());
        player.prepareAsync();
        player.setOnPreparedListener(this);
        player.setSurface(this.surface);

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The null check covers an onCreate that failed before the player was created.
            player.release();
        }
    }
}
