/*
 * Wraps a PolyvVideoView switched to audio priority mode in an inflated layout with a play/pause
 * icon, elapsed and total time labels and an animated wave bar. Callers must call initAudioPlayer
 * first; it configures the player, draws the wave and registers this view as the player's
 * prepared, info, error, completion and play/pause listener. playOrPauseAudio then toggles
 * playback, and onDestroyView releases the player. While playing, a java.util.Timer task posts the
 * current position to the UI thread every second. The record-audio permission state is kept in
 * Hawk under "permission_audio" as 0 (still to ask), 1 (granted) or 2 (denied).
 */
package com.ixratia.elearning.exam.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.polyv.util.PolyvTimeUtils;
import com.ixratia.elearning.utils.MultiUtils;
import com.ixratia.elearning.utils.NetworkUtil;
import com.ixratia.elearning.utils.RxPermissionsUtil;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.hty.common_lib.common.Constants;
import com.hty.common_lib.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

import me.xfans.lib.voicewaveview.VoiceWaveView;
import me.xfans.lib.voicewaveview.WaveMode;

/**
 * 保利威视听功能实现类，主要方法 playOrPauseAudio()，停止播放的时候 请调用 onDestroyView()
 */
public class PolyvAudioLayout extends LinearLayout implements IPolyvOnPreparedListener2, IPolyvOnInfoListener2, IPolyvOnVideoPlayErrorListener2, IPolyvOnCompletionListener2, IPolyvOnPlayPauseListener {

    private static final String TAG = "AudioPlayView";
    private TextView mTvAudioTime = null;
    private String audioId;
    private PolyvVideoView player = null;
    private LinearLayout llAudioView = null;
    private VoiceWaveView voiceWaveView = null;
    private TextView mTvAudioCurrentTime = null;
    private AppCompatImageView mIvPlayPause = null;
    /**
     * Length in seconds given to initAudioPlayer; it is shown until onPrepared replaces it with
     * the player's own duration.
     */
    private int audioTime = 0;
    /**
     * True until the first start; the first start loads the vid with setVidWithViewerId, and later
     * starts on the prepared path resume with start().
     */
    private boolean isFirst = true;
    /**
     * Cast to FragmentActivity for permission requests, dialogs and the timer task, so this view
     * must be created with a FragmentActivity context.
     */
    private Context mContext = null;
    /**
     * Set only by onPrepared and never reset in this class; it chooses which branch
     * playOrPauseAudio takes.
     */
    private boolean isPrepared = false; //是否预加载
    /**
     * Timer and task are recreated together by startVideoTimer and cleared together by
     * cancelVideoTimer.
     */
    Timer timer;
    AudioTask audioTask;
    private OnPlayErrorListener mOnPlayErrorListener;

    public PolyvAudioLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PolyvAudioLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();

    }

    public PolyvAudioLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Cancels and nulls both, so a later startVideoTimer never leaves an older timer running; does
     * nothing when nothing is scheduled.
     */
    private void cancelVideoTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (audioTask != null) {
            audioTask.cancel();
            audioTask = null;
        }
    }

    /**
     * Inflates with a null parent, so the XML root's layout params are dropped and replaced by
     * match-parent width and wrap-content height. Every constructor calls this, so the child views
     * exist right after construction.
     */
    private void init() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.custom_audio_play, null);
        initView(view);
        addView(view, params);
    }

    private void initView(View view) {
        player = view.findViewById(R.id.audioView);
        llAudioView = view.findViewById(R.id.llAudioView);
        mIvPlayPause = view.findViewById(R.id.iv_play_pause);
        mTvAudioTime = view.findViewById(R.id.tv_audio_time);
        voiceWaveView = (VoiceWaveView) view.findViewById(R.id.voiceWaveView);
        mTvAudioCurrentTime = (TextView) view.findViewById(R.id.tv_audio_current_time);
    }

    /**
     * Shows the caller's length first, even when the id is empty: seconds times 1000 gives
     * milliseconds, e.g. 90 becomes 90000. Nothing is loaded here; loading waits for
     * setVidWithViewerId in playOrPauseAudio.
     */
    private void playAudio() {
        mTvAudioTime.setText(PolyvTimeUtils.answerTime(audioTime * 1000));
        if (StringUtil.isEmpty(audioId)) {
            return;
        }
        //开启预加载
        player.setOpenPreload(true, 1);
        //设置自动播放
        player.setAutoPlay(true);
        //设置自动续播
        player.setAutoContinue(true);
        //设置播放器超时时间(全部)
        player.setLoadTimeoutSecond(false, 60);
        //设置播放器超时时间(二次加载)
        player.setBufferTimeoutSecond(false, 30);
        //暂停播放
        player.pause();
        //销毁播放器
        player.release();
        //设置音频模式
        player.setPriorityMode("audio");
        //设置波形
        setVoiceWaveView();
    }

    /**
     * The bar heights are fixed constants, not taken from the audio: two header entries, a long
     * body run and two footer entries.
     */
    private void setVoiceWaveView() {
        //**************************声波 波纹动画*********************************//

        voiceWaveView.setShowGravity(Gravity.CENTER);
        voiceWaveView.setWaveMode(WaveMode.LEFT_RIGHT);

        voiceWaveView.setLineWidth(3.5f);
        voiceWaveView.setLineSpace(6f);
        voiceWaveView.setDuration(100);

        voiceWaveView.setLineColor(Color.parseColor("#FF2B3C"));

        voiceWaveView.addHeader(4);
        voiceWaveView.addHeader(24);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(16);

        voiceWaveView.addBody(38);
        voiceWaveView.addBody(56);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(8);

        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);

        voiceWaveView.addBody(8);
        voiceWaveView.addBody(33);
        voiceWaveView.addBody(60);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(14);

        voiceWaveView.addBody(8);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(6);

        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(16);
        voiceWaveView.addBody(40);
        voiceWaveView.addBody(76);
        voiceWaveView.addBody(53);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(9);

        voiceWaveView.addBody(3);
        voiceWaveView.addBody(3);
        voiceWaveView.addBody(3);
        voiceWaveView.addBody(3);
        voiceWaveView.addBody(3);

        voiceWaveView.addBody(3);
        voiceWaveView.addBody(3);
        voiceWaveView.addBody(9);
        voiceWaveView.addBody(41);
        voiceWaveView.addBody(8);

        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(16);
        voiceWaveView.addBody(40);
        voiceWaveView.addBody(76);

        voiceWaveView.addBody(50);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);
        voiceWaveView.addBody(16);
        voiceWaveView.addBody(38);

        voiceWaveView.addBody(56);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(24);
        voiceWaveView.addBody(8);
        voiceWaveView.addBody(6);

        voiceWaveView.addBody(6);
        voiceWaveView.addBody(4);
        voiceWaveView.addBody(4);
        voiceWaveView.addBody(4);
        voiceWaveView.addBody(4);

        voiceWaveView.addBody(4);
        voiceWaveView.addBody(43);
        voiceWaveView.addBody(22);
        voiceWaveView.addBody(10);
        voiceWaveView.addBody(18);

        voiceWaveView.addBody(33);
        voiceWaveView.addBody(29);
        voiceWaveView.addBody(58);
        voiceWaveView.addBody(53);
        voiceWaveView.addBody(60);

        voiceWaveView.addBody(38);
        voiceWaveView.addBody(14);
        voiceWaveView.addBody(8);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(17);

        voiceWaveView.addBody(16);
        voiceWaveView.addBody(38);
        voiceWaveView.addBody(53);
        voiceWaveView.addBody(65);
        voiceWaveView.addBody(38);

        voiceWaveView.addBody(24);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(5);
        voiceWaveView.addBody(5);
        voiceWaveView.addBody(5);

        voiceWaveView.addBody(5);
        voiceWaveView.addBody(5);
        voiceWaveView.addBody(6);
        voiceWaveView.addBody(27);
        voiceWaveView.addBody(41);

        voiceWaveView.addBody(60);
        voiceWaveView.addBody(50);
        voiceWaveView.addBody(43);
        voiceWaveView.addBody(32);
        voiceWaveView.addBody(14);

        voiceWaveView.addBody(8);
        voiceWaveView.addFooter(4);
        voiceWaveView.addFooter(2);

        //**************************声波 波纹动画*********************************//
    }

    /**
     * Cancelling first keeps a single timer across repeated play presses; delay 0 updates the
     * position label at once, then every 1000 ms.
     */
    private void startVideoTimer() {
        cancelVideoTimer();
        timer = new Timer();
        audioTask = new AudioTask();
        timer.schedule(audioTask, 0, 1000);
    }

    private void updatePauseView(@DrawableRes int res) {
        mIvPlayPause.setImageResource(res);
    }

    /**
     * Returns false after onDestroyView, because the player is then null.
     */
    public boolean getIsPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * An empty id returns early, leaving audioId unset and no listeners registered. vid_duration
     * is in seconds, as playAudio multiplies it by 1000.
     */
    public void initAudioPlayer(String videoId, int vid_duration) {
        if (StringUtil.isEmpty(videoId)) {
            return;
        }
        audioId = videoId;
        audioTime = vid_duration;
        playAudio();
        ((PolyvVideoViewListenerEvent) player).setOnPreparedListener(this);
        ((PolyvVideoViewListenerEvent) player).setOnInfoListener(this);
        player.setOnVideoPlayErrorListener(this);
        ((PolyvVideoViewListenerEvent) player).setOnCompletionListener(this);
        player.setOnPlayPauseListener(this);
    }

    /**
     * Rewinds to 0 and shows the stopped icon; since isPrepared is already true, the next press
     * takes the start() path and replays from the beginning.
     */
    @Override
    public void onCompletion() {
        Log.e(TAG, "onCompletion");
        if (player == null) return;
        player.seekTo(0);
        if (voiceWaveView != null) {
            voiceWaveView.stop();
        }
        updatePauseView(R.mipmap.ic_audio_stop);
    }

    /**
     * Calls onPause to stop the wave, then releases and nulls the player so the null checks
     * elsewhere turn later calls into no-ops, and finally cancels the position timer.
     */
    public void onDestroyView() {
        Log.e(TAG, "onDestroy");
        if (player != null) {
            onPause();
            player.pause();
            player.release();
            player = null;
        }
        if (voiceWaveView != null) {
            voiceWaveView.stop();
        }
        cancelVideoTimer();
    }

    /**
     * Player pause callback; it stops only the wave, leaving the icon and timer to the calling
     * code.
     */
    @Override
    public void onPause() {
        if (voiceWaveView != null) {
            voiceWaveView.stop();
        }
    }

    /**
     * Pauses from outside the toggle, also cancelling the position timer; does nothing once
     * onDestroyView has nulled the player.
     */
    public void onPauseView() {
        Log.e(TAG, "onPause");
        if (player != null) {
            player.pause();
            if (voiceWaveView != null) {
                voiceWaveView.stop();
            }
            updatePauseView(R.mipmap.ic_audio_stop);
            cancelVideoTimer();
        }
    }

    /**
     * Makes both time labels visible again, including the current-time label that showErrorView
     * hides.
     */
    @Override
    public void onPlay() {
        mTvAudioCurrentTime.setVisibility(View.VISIBLE);
        mTvAudioTime.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the caller-supplied length with the player's duration (milliseconds, formatted as
     * minutes and seconds) and marks the player prepared, which moves playOrPauseAudio to its
     * resume path.
     */
    @Override
    public void onPrepared() {
        String duration = MultiUtils.millsecondsToMinuteSecondStr(player.getDuration());
        mTvAudioTime.setText(duration);
        isPrepared = true;
    }

    /**
     * Reports the audio id and the player's duration to the optional listener, then switches the
     * layout to its error state.
     */
    @Override
    public boolean onVideoPlayError(int i) {
        if (mOnPlayErrorListener != null) {
            mOnPlayErrorListener.onIsPlayError(audioId, player.getDuration());
        }
        showErrorView();
        return false;
    }



    /**
     * Runs on the Timer's background thread, so it posts the label update to the UI thread; it
     * skips the post once the activity is no longer alive.
     */
    class AudioTask extends TimerTask {

        /**
         * Captured when the task is created; it is the same context cast used elsewhere, so a
         * non-FragmentActivity context fails here.
         */
        FragmentActivity mActivity = (FragmentActivity)mContext;

        @Override
        public void run() {
            if (MultiUtils.isActivityAlive(mActivity)) {
                mActivity.runOnUiThread(() -> {
                    // The player can be released between scheduling and running, so a null player
                    // ends the update.
                    if (player == null) {
                        return;
                    }
                    int position = player.getCurrentPosition();
                    // A slash follows the elapsed time, which is meant to sit before the
                    // total-time label.
                    mTvAudioCurrentTime.setText(MultiUtils.millsecondsToMinuteSecondStr(position) + "/");
                });
            }
        }
    }

    /**
     * Ignores every info event and returns false.
     */
    @Override
    public boolean onInfo(int i, int i1) {
        return false;
    }

    /**
     * With no network only a toast is shown and nothing changes. While playing, it pauses, shows
     * the stopped icon and stops the wave. Otherwise it syncs the stored permission state and
     * either opens the settings dialog or starts playback.
     */
    public void playOrPauseAudio(){
        if (!NetworkUtil.isConnected(mContext)){
            ToastUtil.customMsgToastShort(getContext(), "网络不可用，请检查您的网络后重试！");
            return;
        }
        if (player != null && player.isPlaying()) {
            Log.e("WYQ","isPlay:" + player.isPlaying());
            player.pause();
            updatePauseView(R.mipmap.ic_audio_stop);
            if(voiceWaveView!=null) {
                voiceWaveView.stop();
            }
        } else {
            Log.e("WYQ","isPrepared:" + isPrepared);
            // Prepared path: the first press with isFirst still true loads the vid, and later
            // presses call start() to resume from the current position.
            if (isPrepared) {
                //优先判断是否申请录音权限
                if (RxPermissionsUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                    Hawk.put("permission_audio", 1);
                } else if (Hawk.get("permission_audio", 0) != 2) {
                    Hawk.put("permission_audio", 0);
                }

                // State 2 means the request was denied, so the settings dialog opens and playback
                // does not start.
                if (Hawk.get("permission_audio", 0) == 2) {
                    //已拒绝 ，开启系统应用设置界面
                    DialogHelper.openSettingPermissionDialog((FragmentActivity) mContext);
                } else {
                    requestPermission();

                    if (isFirst) {
                        player.setVidWithViewerId(audioId, 0, false, Constants.POLYV_SDK.viewerId);
                        isFirst = false;
                    } else {
                        player.start();
                    }
                    updatePauseView(R.mipmap.ic_audio_start);
                    startVideoTimer();
                    if(voiceWaveView!=null) {
                        voiceWaveView.start();
                    }
                    Log.e("WYQ","isPrepared:=111" + isPrepared);
                }
            } else {
                // Not-prepared path: the vid has not finished loading, so every press here loads
                // it again with setVidWithViewerId.
                Log.e("WYQ","isPrepared:=222" + isPrepared);
                //优先判断是否申请录音权限
                if (RxPermissionsUtil.hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                    Hawk.put("permission_audio", 1);
                }

                // Unlike the prepared path, a missing permission does not reset the state to 0
                // here, so a stored 1 stays and requestPermission then skips asking.
                if (Hawk.get("permission_audio", 0) == 2) {
                    //已拒绝 ，开启系统应用设置界面
                    DialogHelper.openSettingPermissionDialog((FragmentActivity) mContext);
                } else {
                    requestPermission();

                    player.setVidWithViewerId(audioId, 0, false, Constants.POLYV_SDK.viewerId);
                    updatePauseView(R.mipmap.ic_audio_start);
                    startVideoTimer();
                    if(voiceWaveView!=null) {
                        voiceWaveView.start();
                    }
                    // Cleared here too, so once the player becomes prepared the next press resumes
                    // with start() instead of loading again.
                    isFirst = false;
                }
            }
        }
    }

    /**
     * Returns null after onDestroyView.
     */
    public PolyvVideoView getPlayer() {
        return player;
    }

    public AppCompatImageView getmIvPlayPause() {
        return mIvPlayPause;
    }

    /**
     * Runs only while a player exists: it stops the wave, dims the layout to half alpha, hides the
     * current time, puts the fixed error text in the total-time label and disables the icon.
     */
    public void showErrorView(){
        if(player!=null) {
            voiceWaveView.stop();
            llAudioView.setAlpha(0.5f);
            mTvAudioCurrentTime.setVisibility(View.GONE);
            mTvAudioTime.setVisibility(View.VISIBLE);
            mTvAudioTime.setText("音频加载错误");
            mIvPlayPause.setEnabled(false);
        }
    }
    /**
     * Asks only when the stored state is 0; the answer is stored as 1 or 2, and a denial opens the
     * settings dialog at once. States 1 and 2 make this a no-op.
     */
    public void requestPermission() {
        if (Hawk.get("permission_audio", 0) == 0) {
            RxPermissionsUtil.request((FragmentActivity) mContext, RxPermissionsUtil.AUDIO)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            Hawk.put("permission_audio", 1);
                        } else { // 拒绝
                            Hawk.put("permission_audio", 2);
                            DialogHelper.openSettingPermissionDialog((FragmentActivity) mContext);
                        }
                    });
        }
    }
    /**
     * Notified from onVideoPlayError; the second argument receives the player's duration, not the
     * playback position.
     */
    public interface OnPlayErrorListener{
        void onIsPlayError(String videoId, int position); //判断该音频是否有问题
    }

    /**
     * Passing null clears the listener, because onVideoPlayError checks for null before calling
     * it.
     */
    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        mOnPlayErrorListener = onPlayErrorListener;
    }
}
