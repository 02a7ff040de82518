/*
 * Connects the portrait play activity to its layout. Every field the activity reads is filled with
 * a view looked up by resource ID, and six of those views get click listeners that call back into
 * the activity. The two-argument constructor does all the work; the one-argument form only
 * supplies the window's decor view as the search root. unbind reverses the binding by first
 * nulling the activity's fields and then stripping the listeners through the six views this class
 * keeps for that purpose. Binding must happen before any use of those fields, and unbind may run
 * at most once.
 */
package com.ixratia.elearning.mine.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.XCDanmuView;
import com.ixratia.elearning.cc.ccplay.view.HotspotSeekBar;
import com.ixratia.elearning.cc.ccplay.view.VerticalSeekBar;
import com.ixratia.elearning.polyv.player.PolyvPlayerLightView;
import com.ixratia.elearning.polyv.player.PolyvPlayerVolumeView;
import com.ixratia.elearning.views.CustomScrollView;
import com.hty.common_lib.widget.SmallBoldTextView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release its views
 * when it is torn down.
 */
public class CCPortraitPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it first, so a null here
   * is how a second unbind call is detected.
   */
  private CCPortraitPlayActivity target;

  /**
   * This and the other five *ClickView fields are kept apart from the activity's own fields
   * because unbind nulls those fields before it removes listeners. These references are what still
   * reach the clickable views at that point.
   */
  private View leftBackClickView;

  private View collectClickView;

  private View shareClickView;

  private View downloadClickView;

  private View detailPlayerClickView;

  /**
   * Holds the replay view, which the activity stores as a plain View rather than a typed widget.
   */
  private View againPlayClickView;

  /**
   * The decor view covers the whole window, so IDs anywhere in the activity's content are found.
   * The layout must already be set with setContentView, or every required lookup below fails.
   */
  @UiThread
  public CCPortraitPlayActivity_ViewBinding(CCPortraitPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException naming the field
   * when the ID is absent from source, and castView and findRequiredViewAsType also throw when the
   * view is not of the expected class. A layout change that drops or retypes a view therefore
   * fails here at bind time instead of later with a null. The quoted description strings appear
   * only in those error messages.
   */
  @UiThread
  public CCPortraitPlayActivity_ViewBinding(CCPortraitPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as an untyped View first, so one reference can be cast into
    // the activity field, saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv' and method 'onViewClicked'");
    target.detail_lesson_left_back_iv = Utils.castView(view, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv'", ImageView.class);
    leftBackClickView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call. onViewClicked
    // receives the tapped view and must tell the buttons apart by itself, because the back arrow,
    // collect, share, player button and replay layout all route to that single method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one call, and no reference to them is kept
    // here; unbind clears them only through the activity's fields.
    target.detail_lesson_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_name_tx, "field 'detail_lesson_name_tx'", TextView.class);
    target.detail_lesson_title_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_tx, "field 'detail_lesson_title_tx'", TextView.class);
    target.detail_lesson_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_money_tx, "field 'detail_lesson_money_tx'", TextView.class);
    target.money_layout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'money_layout'", LinearLayout.class);
    target.detail_lesson_old_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_old_money_tx, "field 'detail_lesson_old_money_tx'", TextView.class);
    // Several field names differ from their IDs: mExpireTimeTV uses lesson_detail_expire_time_tv,
    // and further down textureView uses playerSurfaceView and playCurrentPosition uses
    // playDuration. Searching the layout by field name will not find these.
    target.mExpireTimeTV = Utils.findRequiredViewAsType(source, R.id.lesson_detail_expire_time_tv, "field 'mExpireTimeTV'", TextView.class);
    target.money_tow_layout = Utils.findRequiredViewAsType(source, R.id.money_tow_layout, "field 'money_tow_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv' and method 'onViewClicked'");
    target.detail_lesson_collect_iv = Utils.castView(view, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv' and method 'onViewClicked'");
    target.detail_lesson_share_iv = Utils.castView(view, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_lesson_teacher_iv = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_iv, "field 'detail_lesson_teacher_iv'", ImageView.class);
    target.detail_lesson_teacher_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_name_tx, "field 'detail_lesson_teacher_name_tx'", TextView.class);
    target.detail_lesson_teacher_rank_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_rank_tx, "field 'detail_lesson_teacher_rank_tx'", TextView.class);
    // The field is typed TextureView, so whatever the layout declares under this ID must be a
    // TextureView or a subclass, or the cast throws.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'textureView'", TextureView.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.ivCenterPlay = Utils.findRequiredViewAsType(source, R.id.iv_center_play, "field 'ivCenterPlay'", ImageView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_ad_back = Utils.findRequiredViewAsType(source, R.id.iv_ad_back, "field 'iv_ad_back'", ImageView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_close_ad = Utils.findRequiredViewAsType(source, R.id.tv_close_ad, "field 'tv_close_ad'", TextView.class);
    target.iv_ad_fullscreen = Utils.findRequiredViewAsType(source, R.id.iv_ad_fullscreen, "field 'iv_ad_fullscreen'", ImageView.class);
    target.tv_adinfo = Utils.findRequiredViewAsType(source, R.id.tv_adinfo, "field 'tv_adinfo'", TextView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.iv_ad_pause = Utils.findRequiredViewAsType(source, R.id.iv_ad_pause, "field 'iv_ad_pause'", ImageView.class);
    target.iv_ad_pause_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_pause_close, "field 'iv_ad_pause_close'", ImageView.class);
    target.rl_ad_pause = Utils.findRequiredViewAsType(source, R.id.rl_ad_pause, "field 'rl_ad_pause'", RelativeLayout.class);
    target.audioSpeedView = Utils.findRequiredViewAsType(source, R.id.audio_speed, "field 'audioSpeedView'", TextView.class);
    target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audioProgress, "field 'audioSeekBar'", SeekBar.class);
    target.audioCurrentTimeView = Utils.findRequiredViewAsType(source, R.id.audio_current_time, "field 'audioCurrentTimeView'", TextView.class);
    target.audioDurationView = Utils.findRequiredViewAsType(source, R.id.audio_duration_time, "field 'audioDurationView'", TextView.class);
    target.audioPlayPauseView = Utils.findRequiredViewAsType(source, R.id.audio_play_pause, "field 'audioPlayPauseView'", ImageView.class);
    target.audioBack15sView = Utils.findRequiredViewAsType(source, R.id.audio_back_15s_view, "field 'audioBack15sView'", ImageView.class);
    target.audioForward15sView = Utils.findRequiredViewAsType(source, R.id.audio_forward_15s_view, "field 'audioForward15sView'", ImageView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", LinearLayout.class);
    target.backPlayList = Utils.findRequiredViewAsType(source, R.id.backPlayList, "field 'backPlayList'", ImageView.class);
    target.videoIdText = Utils.findRequiredViewAsType(source, R.id.videoIdText, "field 'videoIdText'", TextView.class);
    // Unlike the other clickable views, this listener calls showDownloadDialog with no argument.
    // The download icon is therefore the one clickable view that bypasses onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_download_play, "field 'ivDownload' and method 'showDownloadDialog'");
    target.ivDownload = Utils.castView(view, R.id.iv_download_play, "field 'ivDownload'", ImageView.class);
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDownloadDialog();
      }
    });
    target.ivTopMenu = Utils.findRequiredViewAsType(source, R.id.iv_top_menu, "field 'ivTopMenu'", ImageView.class);
    target.playerTopLayout = Utils.findRequiredViewAsType(source, R.id.playerTopLayout, "field 'playerTopLayout'", LinearLayout.class);
    target.ivBackVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBackVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNextVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_next, "field 'ivNextVideo'", ImageView.class);
    target.playCurrentPosition = Utils.findRequiredViewAsType(source, R.id.playDuration, "field 'playCurrentPosition'", TextView.class);
    // This cast and the ones for volumeSeekBar, mDanmuView, lightView_cc, volumeView_cc,
    // tvChapterTitle and scrollView check against the app's own view classes. The layout must
    // declare exactly these classes, or subclasses of them.
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", HotspotSeekBar.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.videoDuration, "field 'videoDuration'", TextView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    target.tvSpeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_speed_play, "field 'tvSpeedPlay'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.playerBottomLayout, "field 'playerBottomLayout'", LinearLayout.class);
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSeekBar, "field 'volumeSeekBar'", VerticalSeekBar.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.volumeLayout, "field 'volumeLayout'", LinearLayout.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitleText, "field 'subtitleText'", TextView.class);
    target.lockView = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockView'", ImageView.class);
    target.ivGifCreate = Utils.findRequiredViewAsType(source, R.id.iv_gif_create, "field 'ivGifCreate'", ImageView.class);
    target.ivGifStop = Utils.findRequiredViewAsType(source, R.id.iv_gif_stop, "field 'ivGifStop'", ImageView.class);
    target.gifTips = Utils.findRequiredViewAsType(source, R.id.gif_tips, "field 'gifTips'", TextView.class);
    target.gifCancel = Utils.findRequiredViewAsType(source, R.id.gif_cancel, "field 'gifCancel'", TextView.class);
    target.ivGifShow = Utils.findRequiredViewAsType(source, R.id.gif_show, "field 'ivGifShow'", ImageView.class);
    target.tv_watch_tip = Utils.findRequiredViewAsType(source, R.id.tv_watch_tip, "field 'tv_watch_tip'", TextView.class);
    target.tv_pre_watch_over = Utils.findRequiredViewAsType(source, R.id.tv_pre_watch_over, "field 'tv_pre_watch_over'", TextView.class);
    target.ll_rewatch = Utils.findRequiredViewAsType(source, R.id.ll_rewatch, "field 'll_rewatch'", LinearLayout.class);
    target.ll_pre_watch_over = Utils.findRequiredViewAsType(source, R.id.ll_pre_watch_over, "field 'll_pre_watch_over'", LinearLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.changeToVideoPlayView = Utils.findRequiredViewAsType(source, R.id.change_video_play, "field 'changeToVideoPlayView'", TextView.class);
    target.changeToAudioPlayView = Utils.findRequiredViewAsType(source, R.id.change_audio_play, "field 'changeToAudioPlayView'", TextView.class);
    target.avChangeLayout = Utils.findRequiredViewAsType(source, R.id.audio_video_change_layout, "field 'avChangeLayout'", LinearLayout.class);
    target.rlBelow = Utils.findRequiredViewAsType(source, R.id.rl_below_info, "field 'rlBelow'", RelativeLayout.class);
    target.detial_video_iv = Utils.findRequiredViewAsType(source, R.id.detial_video_iv, "field 'detial_video_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_player_bt, "field 'detail_player_bt' and method 'onViewClicked'");
    target.detail_player_bt = Utils.castView(view, R.id.detail_player_bt, "field 'detail_player_bt'", ImageView.class);
    detailPlayerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is made for this view, because mAgainPlayLL is a plain View. Any widget type may sit
    // under detail_again_play_ll without breaking the binding.
    view = Utils.findRequiredView(source, R.id.detail_again_play_ll, "field 'mAgainPlayLL' and method 'onViewClicked'");
    target.mAgainPlayLL = view;
    againPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_below_info_layout = Utils.findRequiredViewAsType(source, R.id.rl_below_info_layout, "field 'rl_below_info_layout'", LinearLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'mDanmuView'", XCDanmuView.class);
    target.tv_slide_progress = Utils.findRequiredViewAsType(source, R.id.tv_slide_progress, "field 'tv_slide_progress'", TextView.class);
    target.lightView_cc = Utils.findRequiredViewAsType(source, R.id.lightView_cc, "field 'lightView_cc'", PolyvPlayerLightView.class);
    target.volumeView_cc = Utils.findRequiredViewAsType(source, R.id.volumeView_cc, "field 'volumeView_cc'", PolyvPlayerVolumeView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tvChapterTitle'", SmallBoldTextView.class);
    target.tvChildTitle = Utils.findRequiredViewAsType(source, R.id.tv_child_title, "field 'tvChildTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then nulling the field makes a second call throw "Bindings
    // already cleared." instead of repeating the work. The local keeps the activity reachable for
    // the nulling below.
    CCPortraitPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. After this, any
    // activity code that touches them throws NullPointerException, so unbind must come after the
    // last use of any view.
    target.detail_lesson_left_back_iv = null;
    target.detail_lesson_name_tx = null;
    target.detail_lesson_title_tx = null;
    target.detail_lesson_money_tx = null;
    target.money_layout = null;
    target.detail_lesson_old_money_tx = null;
    target.mExpireTimeTV = null;
    target.money_tow_layout = null;
    target.detail_lesson_collect_iv = null;
    target.detail_lesson_share_iv = null;
    target.detail_lesson_teacher_iv = null;
    target.detail_lesson_teacher_name_tx = null;
    target.detail_lesson_teacher_rank_tx = null;
    target.textureView = null;
    target.bufferProgressBar = null;
    target.ivCenterPlay = null;
    target.iv_ad = null;
    target.iv_ad_back = null;
    target.tv_countdown = null;
    target.tv_close_ad = null;
    target.iv_ad_fullscreen = null;
    target.tv_adinfo = null;
    target.rl_ad = null;
    target.iv_ad_pause = null;
    target.iv_ad_pause_close = null;
    target.rl_ad_pause = null;
    target.audioSpeedView = null;
    target.audioSeekBar = null;
    target.audioCurrentTimeView = null;
    target.audioDurationView = null;
    target.audioPlayPauseView = null;
    target.audioBack15sView = null;
    target.audioForward15sView = null;
    target.audioLayout = null;
    target.backPlayList = null;
    target.videoIdText = null;
    target.ivDownload = null;
    target.ivTopMenu = null;
    target.playerTopLayout = null;
    target.ivBackVideo = null;
    target.ivPlay = null;
    target.ivNextVideo = null;
    target.playCurrentPosition = null;
    target.skbProgress = null;
    target.videoDuration = null;
    target.ivFullscreen = null;
    target.tvSpeedPlay = null;
    target.tvDefinition = null;
    target.playerBottomLayout = null;
    target.volumeSeekBar = null;
    target.volumeLayout = null;
    target.subtitleText = null;
    target.lockView = null;
    target.ivGifCreate = null;
    target.ivGifStop = null;
    target.gifTips = null;
    target.gifCancel = null;
    target.ivGifShow = null;
    target.tv_watch_tip = null;
    target.tv_pre_watch_over = null;
    target.ll_rewatch = null;
    target.ll_pre_watch_over = null;
    target.rlPlay = null;
    target.changeToVideoPlayView = null;
    target.changeToAudioPlayView = null;
    target.avChangeLayout = null;
    target.rlBelow = null;
    target.detial_video_iv = null;
    target.detail_player_bt = null;
    target.mAgainPlayLL = null;
    target.rl_below_info_layout = null;
    target.mLayoutRoot = null;
    target.mDanmuView = null;
    target.tv_slide_progress = null;
    target.lightView_cc = null;
    target.volumeView_cc = null;
    target.tvChapterTitle = null;
    target.tvChildTitle = null;
    target.container = null;
    target.scrollView = null;

    // Listeners are removed through the saved references because the activity fields above are
    // already null. Each anonymous listener captured the constructor's target parameter, so
    // clearing the listeners also drops the views' hold on the activity.
    leftBackClickView.setOnClickListener(null);
    leftBackClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    detailPlayerClickView.setOnClickListener(null);
    detailPlayerClickView = null;
    againPlayClickView.setOnClickListener(null);
    againPlayClickView = null;
  }
}
