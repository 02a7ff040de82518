/*
 * Looks up the views of LocalVideoPlayActivity's window by resource id, stores each one in a
 * matching field of the activity, and routes taps on twelve of them to the activity's single
 * onViewClicked(View) handler. The constructor does all the binding in one pass, so the activity's
 * layout must already be inflated when it runs; any id that is absent, or a view of the wrong
 * class, stops binding with an IllegalStateException. The binder keeps two kinds of state: the
 * activity, and the twelve clickable views whose listeners it installed. unbind() uses both to
 * release everything in reverse, and it may be called only once per binding.
 */
package com.ixratia.elearning.home.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.XCDanmuView;
import com.ixratia.elearning.cc.ccplay.view.HotspotSeekBar;
import com.ixratia.elearning.cc.ccplay.view.VerticalSeekBar;
import com.ixratia.elearning.polyv.player.PolyvPlayerAnswerView;
import com.ixratia.elearning.polyv.player.PolyvPlayerAudioCoverView;
import com.ixratia.elearning.polyv.player.PolyvPlayerAuditionView;
import com.ixratia.elearning.polyv.player.PolyvPlayerAuxiliaryView;
import com.ixratia.elearning.polyv.player.PolyvPlayerLightView;
import com.ixratia.elearning.polyv.player.PolyvPlayerLogoView;
import com.ixratia.elearning.polyv.player.PolyvPlayerMediaController;
import com.ixratia.elearning.polyv.player.PolyvPlayerPlayErrorView;
import com.ixratia.elearning.polyv.player.PolyvPlayerPlayRouteView;
import com.ixratia.elearning.polyv.player.PolyvPlayerPreviewView;
import com.ixratia.elearning.polyv.player.PolyvPlayerProgressView;
import com.ixratia.elearning.polyv.player.PolyvPlayerVolumeView;
import com.ixratia.elearning.polyv.ppt.PolyvPPTDirLayout;
import com.ixratia.elearning.polyv.ppt.PolyvPPTErrorLayout;
import com.ixratia.elearning.polyv.view.PolyvLoadingLayout;
import com.ixratia.elearning.polyv.view.PolyvScreencastSearchLayout;
import com.ixratia.elearning.polyv.view.PolyvScreencastStatusLayout;
import com.ixratia.elearning.polyv.view.PolyvTouchSpeedLayout;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.hty.common_lib.widget.SmallBoldTextView;

public class LocalVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is non-null from construction until unbind() sets
   * it to null, and unbind() uses that null to detect a second call.
   */
  private LocalVideoPlayActivity target;

  /**
   * Each of these twelve fields keeps a view that received a click listener from the constructor,
   * so unbind() can detach that listener later. They mirror the activity fields bound with "and
   * method 'onViewClicked'" in their description, and every one is assigned during construction.
   */
  private View collectIvClickView;
  private View shareIvClickView;
  private View detailPlayerBtClickView;
  private View tvDetailAgainPlayLlClickView;
  private View ivNextClickView;
  private View ivUpClickView;
  private View ivBackClickView;
  private View ivNextPolyvClickView;
  private View ivUpPolyvClickView;
  private View ivUpStationClickView;
  private View ivNextStationClickView;
  private View btnToBuyCourseClickView;

  /**
   * Convenience entry point that searches the whole window, starting from the decor view, rather
   * than a single sub-tree. The activity's content view must already be set, because
   * getDecorView() alone does not inflate the activity's layout and every lookup below is
   * required.
   */
  @UiThread
  public LocalVideoPlayActivity_ViewBinding(LocalVideoPlayActivity target) {
    // Delegates to the two-argument constructor, so both entry points bind exactly the same set of
    // views.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in declaration order against source. A failure part way through leaves the
   * fields bound so far assigned and throws before any later field or listener is set, and no
   * Unbinder is returned to release them.
   */
  @UiThread
  public LocalVideoPlayActivity_ViewBinding(final LocalVideoPlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType calls findViewById on source and casts the result to the given class.
    // If the id is missing it throws IllegalStateException, and the quoted description names the
    // field so the message points at the layout/field mismatch.
    target.detail_lesson_left_back_iv = Utils.findRequiredViewAsType(source, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv'", ImageButton.class);
    target.detail_lesson_title_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_tx, "field 'detail_lesson_title_tx'", TextView.class);
    // A single scratch variable reused for each clickable view, because those views need both a
    // typed field and a raw View reference for the listener.
    View view;
    // Clickable views take three steps instead of one: find the untyped view, cast it for the
    // field with castView (which throws if the class does not match), then keep the raw view and
    // attach the listener. The description mentions both the field and the method so a missing id
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv' and method 'onViewClicked'");
    target.detail_lesson_collect_iv = Utils.castView(view, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv'", ImageView.class);
    // Kept so unbind() can clear this view's listener even after the activity field pointing to
    // the same view has been nulled.
    collectIvClickView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap calls onViewClicked once; the re-enable flag is shared
    // by all such listeners, so two different buttons tapped in the same instant also yield one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the one shared handler can tell the twelve sources apart,
        // normally by comparing its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv' and method 'onViewClicked'");
    target.detail_lesson_share_iv = Utils.castView(view, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv'", ImageView.class);
    shareIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on views are bound only as fields, with no listener; any interaction with them is
    // wired by the activity itself.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The field name and the layout id differ here, so a search for the field name will not find
    // this id in the layout; the TextureView cast must still match the element declared under
    // playerSurfaceView.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'textureView'", TextureView.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.ivCenterPlay = Utils.findRequiredViewAsType(source, R.id.iv_center_play, "field 'ivCenterPlay'", ImageView.class);
    // The ad-related overlay views below are all required, so the layout must contain them even on
    // screens where no ad is ever shown.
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
    // The audio controls are required as well; the layout carries them whether or not audio mode
    // is ever used.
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
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download_play, "field 'ivDownload'", ImageView.class);
    target.ivTopMenu = Utils.findRequiredViewAsType(source, R.id.iv_top_menu, "field 'ivTopMenu'", ImageView.class);
    target.playerTopLayout = Utils.findRequiredViewAsType(source, R.id.playerTopLayout, "field 'playerTopLayout'", LinearLayout.class);
    target.ivBackVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBackVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNextVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_next, "field 'ivNextVideo'", ImageView.class);
    target.playCurrentPosition = Utils.findRequiredViewAsType(source, R.id.playDuration, "field 'playCurrentPosition'", TextView.class);
    // A custom seek bar type: castView checks the real class, so a plain SeekBar under this id
    // would throw rather than be accepted.
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", HotspotSeekBar.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.videoDuration, "field 'videoDuration'", TextView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    target.tvSpeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_speed_play, "field 'tvSpeedPlay'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.playerBottomLayout, "field 'playerBottomLayout'", LinearLayout.class);
    // Another custom widget type, so the element under volumeSeekBar must be exactly this class or
    // a subclass of it.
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
    target.ll_pre_watch_over = Utils.findRequiredViewAsType(source, R.id.ll_pre_watch_over, "field 'll_pre_watch_over'", LinearLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.changeToVideoPlayView = Utils.findRequiredViewAsType(source, R.id.change_video_play, "field 'changeToVideoPlayView'", TextView.class);
    target.changeToAudioPlayView = Utils.findRequiredViewAsType(source, R.id.change_audio_play, "field 'changeToAudioPlayView'", TextView.class);
    target.avChangeLayout = Utils.findRequiredViewAsType(source, R.id.audio_video_change_layout, "field 'avChangeLayout'", LinearLayout.class);
    target.rlBelow = Utils.findRequiredViewAsType(source, R.id.rl_below_info, "field 'rlBelow'", RelativeLayout.class);
    // Bound with the RelativeLayout type, so the activity can use only RelativeLayout methods
    // through this field unless it casts further.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", RelativeLayout.class);
    // Field and id share the same spelling, so both must keep it for the lookup to succeed.
    target.detial_video_iv = Utils.findRequiredViewAsType(source, R.id.detial_video_iv, "field 'detial_video_iv'", ImageView.class);
    // Clickable view, bound by the same find, cast, keep and listen steps used for the collect
    // icon above.
    view = Utils.findRequiredView(source, R.id.detail_player_bt, "field 'detail_player_bt' and method 'onViewClicked'");
    target.detail_player_bt = Utils.castView(view, R.id.detail_player_bt, "field 'detail_player_bt'", ImageView.class);
    detailPlayerBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the container is a plain field; the inner item at tv_detail_again_play_ll below is the
    // one that gets the click listener.
    target.mAgainPlayLL = Utils.findRequiredViewAsType(source, R.id.detail_again_play_ll, "field 'mAgainPlayLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_again_play_ll, "field 'mTvAgainPlayLL' and method 'onViewClicked'");
    // Despite the TextView-style prefix in the field name, the cast is to ImageView, so the layout
    // element must be an ImageView or a subclass.
    target.mTvAgainPlayLL = Utils.castView(view, R.id.tv_detail_again_play_ll, "field 'mTvAgainPlayLL'", ImageView.class);
    tvDetailAgainPlayLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_below_info_layout = Utils.findRequiredViewAsType(source, R.id.rl_below_info_layout, "field 'rl_below_info_layout'", LinearLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    // A custom view type from the app's own package; its class must match at bind time like every
    // other typed lookup.
    target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'mDanmuView'", XCDanmuView.class);
    target.tv_slide_progress = Utils.findRequiredViewAsType(source, R.id.tv_slide_progress, "field 'tv_slide_progress'", TextView.class);
    target.tvErrorCorrection = Utils.findRequiredViewAsType(source, R.id.tv_error_correction, "field 'tvErrorCorrection'", TextView.class);
    target.detail_lesson_name_ll = Utils.findRequiredViewAsType(source, R.id.detail_lesson_name_ll, "field 'detail_lesson_name_ll'", LinearLayout.class);
    // These _cc views and the lightView/volumeView bound further down share the same classes but
    // use different ids, so they are two separate instances and the activity must update whichever
    // one is on screen.
    target.lightView_cc = Utils.findRequiredViewAsType(source, R.id.lightView_cc, "field 'lightView_cc'", PolyvPlayerLightView.class);
    target.volumeView_cc = Utils.findRequiredViewAsType(source, R.id.volumeView_cc, "field 'volumeView_cc'", PolyvPlayerVolumeView.class);
    // Material AppBarLayout from the design library; the layout needs the library version that
    // provides this class, or the cast fails.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The next two clickable views share the same onViewClicked handler as every other listener in
    // this binder.
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUp, "field 'ivUp' and method 'onViewClicked'");
    target.ivUp = Utils.castView(view, R.id.ivUp, "field 'ivUp'", ImageView.class);
    ivUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.view_layout, "field 'viewLayout'", RelativeLayout.class);
    // The Polyv views from here on are all required, so the layout must contain the full player
    // overlay set even if parts of it stay hidden.
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.controller, "field 'mMediaController'", PolyvPlayerMediaController.class);
    target.ivVlmsCover = Utils.findRequiredViewAsType(source, R.id.iv_vlms_cover, "field 'ivVlmsCover'", ImageView.class);
    // Video surface from the Polyv SDK package; binding only stores the reference and starts no
    // playback.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PolyvVideoView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", PolyvPlayerAudioCoverView.class);
    target.audioSourceCoverView = Utils.findRequiredViewAsType(source, R.id.audio_src_cover_view, "field 'audioSourceCoverView'", PolyvPlayerAudioCoverView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.touchSpeedLayout = Utils.findRequiredViewAsType(source, R.id.touch_speed_layout, "field 'touchSpeedLayout'", PolyvTouchSpeedLayout.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", PolyvPlayerAnswerView.class);
    target.auditionView = Utils.findRequiredViewAsType(source, R.id.audition_view, "field 'auditionView'", PolyvPlayerAuditionView.class);
    // The auxiliary player is a separate SDK video view from videoView above, with its own loading
    // indicator bound a few lines below.
    target.auxiliaryVideoView = Utils.findRequiredViewAsType(source, R.id.auxiliary_video_view, "field 'auxiliaryVideoView'", PolyvAuxiliaryVideoView.class);
    target.auxiliaryView = Utils.findRequiredViewAsType(source, R.id.auxiliary_view, "field 'auxiliaryView'", PolyvPlayerAuxiliaryView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", PolyvLoadingLayout.class);
    target.auxiliaryLoadingProgress = Utils.findRequiredViewAsType(source, R.id.auxiliary_loading_progress, "field 'auxiliaryLoadingProgress'", ProgressBar.class);
    target.playErrorView = Utils.findRequiredViewAsType(source, R.id.play_error_view, "field 'playErrorView'", PolyvPlayerPlayErrorView.class);
    target.landPptErrorLayout = Utils.findRequiredViewAsType(source, R.id.polyv_land_ppt_error_layout, "field 'landPptErrorLayout'", PolyvPPTErrorLayout.class);
    target.flScreencastStatus = Utils.findRequiredViewAsType(source, R.id.fl_screencast_status, "field 'flScreencastStatus'", PolyvScreencastStatusLayout.class);
    target.flScreencastSearchLand = Utils.findRequiredViewAsType(source, R.id.fl_screencast_search_land, "field 'flScreencastSearchLand'", PolyvScreencastSearchLayout.class);
    target.landPptDirLayout = Utils.findRequiredViewAsType(source, R.id.polyv_land_ppt_dir_layout, "field 'landPptDirLayout'", PolyvPPTDirLayout.class);
    target.flowPlayButton = Utils.findRequiredViewAsType(source, R.id.tv_continue_play, "field 'flowPlayButton'", TextView.class);
    target.cancelFlowPlayButton = Utils.findRequiredViewAsType(source, R.id.continue_play_cancel, "field 'cancelFlowPlayButton'", TextView.class);
    target.flowPlayLayout = Utils.findRequiredViewAsType(source, R.id.fl_continue_play, "field 'flowPlayLayout'", LinearLayout.class);
    target.advertCountDown = Utils.findRequiredViewAsType(source, R.id.advert_count_down, "field 'advertCountDown'", TextView.class);
    target.srtTextView = Utils.findRequiredViewAsType(source, R.id.srt_text_view, "field 'srtTextView'", TextView.class);
    target.topSrtTextView = Utils.findRequiredViewAsType(source, R.id.top_srt_text_view, "field 'topSrtTextView'", TextView.class);
    // Second volume/light pair, distinct from the _cc pair bound earlier, as explained there.
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.playRouteView = Utils.findRequiredViewAsType(source, R.id.play_route_view, "field 'playRouteView'", PolyvPlayerPlayRouteView.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo_view, "field 'logoView'", PolyvPlayerLogoView.class);
    target.firstStartView = Utils.findRequiredViewAsType(source, R.id.first_start_view, "field 'firstStartView'", PolyvPlayerPreviewView.class);
    // Clickable back control, handled by onViewClicked like the other listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener here; taps on them do not reach onViewClicked through this
    // binder.
    target.detailAgainPlayPolyv = Utils.findRequiredViewAsType(source, R.id.detail_again_play_polyv, "field 'detailAgainPlayPolyv'", LinearLayout.class);
    target.tvDetailAgainPlayPolyv = Utils.findRequiredViewAsType(source, R.id.tv_detail_again_play_polyv, "field 'tvDetailAgainPlayPolyv'", ImageView.class);
    target.detailPlayerBtPolyv = Utils.findRequiredViewAsType(source, R.id.detail_player_bt_polyv, "field 'detailPlayerBtPolyv'", ImageView.class);
    target.btnPlayerPolyv = Utils.findRequiredViewAsType(source, R.id.btn_player_polyv, "field 'btnPlayerPolyv'", ImageView.class);
    // Previous/next controls for the Polyv player; they are separate views from ivNext/ivUp bound
    // earlier, and all of them share one handler, which must check the id.
    view = Utils.findRequiredView(source, R.id.iv_next_polyv, "field 'ivNextPolyv' and method 'onViewClicked'");
    target.ivNextPolyv = Utils.castView(view, R.id.iv_next_polyv, "field 'ivNextPolyv'", ImageView.class);
    ivNextPolyvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up_polyv, "field 'ivUpPolyv' and method 'onViewClicked'");
    target.ivUpPolyv = Utils.castView(view, R.id.iv_up_polyv, "field 'ivUpPolyv'", ImageView.class);
    ivUpPolyvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SmallBoldTextView comes from the common library; the layout element must be that class.
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tvStation, "field 'tvStation'", SmallBoldTextView.class);
    // Station navigation buttons, wired the same way as the other clickable views.
    view = Utils.findRequiredView(source, R.id.ivUpStation, "field 'ivUpStation' and method 'onViewClicked'");
    target.ivUpStation = Utils.castView(view, R.id.ivUpStation, "field 'ivUpStation'", ImageView.class);
    ivUpStationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNextStation, "field 'ivNextStation' and method 'onViewClicked'");
    target.ivNextStation = Utils.castView(view, R.id.ivNextStation, "field 'ivNextStation'", ImageView.class);
    ivNextStationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValidityTime = Utils.findRequiredViewAsType(source, R.id.tvValidityTime, "field 'tvValidityTime'", TextView.class);
    // The buy button is bound as a TextView under the id detail_buy_bt_tx; the field name and id
    // differ.
    view = Utils.findRequiredView(source, R.id.detail_buy_bt_tx, "field 'btnToBuyCourse' and method 'onViewClicked'");
    target.btnToBuyCourse = Utils.castView(view, R.id.detail_buy_bt_tx, "field 'btnToBuyCourse'", TextView.class);
    btnToBuyCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups are plain fields; nothing after them can fail, so reaching the end
    // means every field and all twelve listeners are in place.
    target.tvTrialOver = Utils.findRequiredViewAsType(source, R.id.tvTrialOver, "field 'tvTrialOver'", TextView.class);
    target.llDescContent = Utils.findRequiredViewAsType(source, R.id.llDescContent, "field 'llDescContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the activity's fields can still be reached after this.target is
    // cleared on the next lines.
    LocalVideoPlayActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if something here threw, a retry would report the
    // bindings as already cleared rather than run twice.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity stops holding
    // destroyed views. After this, any access to these fields from the activity sees null.
    target.detail_lesson_left_back_iv = null;
    target.detail_lesson_title_tx = null;
    target.detail_lesson_collect_iv = null;
    target.detail_lesson_share_iv = null;
    target.viewpager = null;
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
    target.ll_pre_watch_over = null;
    target.rlPlay = null;
    target.changeToVideoPlayView = null;
    target.changeToAudioPlayView = null;
    target.avChangeLayout = null;
    target.rlBelow = null;
    target.magicIndicator = null;
    target.detial_video_iv = null;
    target.detail_player_bt = null;
    target.mAgainPlayLL = null;
    target.mTvAgainPlayLL = null;
    target.rl_below_info_layout = null;
    target.mLayoutRoot = null;
    target.mDanmuView = null;
    target.tv_slide_progress = null;
    target.tvErrorCorrection = null;
    target.detail_lesson_name_ll = null;
    target.lightView_cc = null;
    target.volumeView_cc = null;
    target.mAppBarLayout = null;
    target.ivNext = null;
    target.ivUp = null;
    target.viewLayout = null;
    target.mMediaController = null;
    target.ivVlmsCover = null;
    target.videoView = null;
    target.marqueeView = null;
    target.coverView = null;
    target.audioSourceCoverView = null;
    target.progressView = null;
    target.touchSpeedLayout = null;
    target.questionView = null;
    target.auditionView = null;
    target.auxiliaryVideoView = null;
    target.auxiliaryView = null;
    target.loadingLayout = null;
    target.auxiliaryLoadingProgress = null;
    target.playErrorView = null;
    target.landPptErrorLayout = null;
    target.flScreencastStatus = null;
    target.flScreencastSearchLand = null;
    target.landPptDirLayout = null;
    target.flowPlayButton = null;
    target.cancelFlowPlayButton = null;
    target.flowPlayLayout = null;
    target.advertCountDown = null;
    target.srtTextView = null;
    target.topSrtTextView = null;
    target.volumeView = null;
    target.lightView = null;
    target.playRouteView = null;
    target.logoView = null;
    target.firstStartView = null;
    target.ivBack = null;
    target.detailAgainPlayPolyv = null;
    target.tvDetailAgainPlayPolyv = null;
    target.detailPlayerBtPolyv = null;
    target.btnPlayerPolyv = null;
    target.ivNextPolyv = null;
    target.ivUpPolyv = null;
    target.tvStation = null;
    target.ivUpStation = null;
    target.ivNextStation = null;
    target.tvValidityTime = null;
    target.btnToBuyCourse = null;
    target.tvTrialOver = null;
    target.llDescContent = null;

    // Each anonymous listener captured the final target parameter, so leaving it on a view would
    // keep the activity reachable through that view. Setting the listener to null breaks that
    // link, and nulling the field then drops the binder's own reference. None of these fields can
    // be null here, because the constructor either sets all twelve or throws.
    collectIvClickView.setOnClickListener(null);
    collectIvClickView = null;
    shareIvClickView.setOnClickListener(null);
    shareIvClickView = null;
    detailPlayerBtClickView.setOnClickListener(null);
    detailPlayerBtClickView = null;
    tvDetailAgainPlayLlClickView.setOnClickListener(null);
    tvDetailAgainPlayLlClickView = null;
    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivUpClickView.setOnClickListener(null);
    ivUpClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivNextPolyvClickView.setOnClickListener(null);
    ivNextPolyvClickView = null;
    ivUpPolyvClickView.setOnClickListener(null);
    ivUpPolyvClickView = null;
    ivUpStationClickView.setOnClickListener(null);
    ivUpStationClickView = null;
    ivNextStationClickView.setOnClickListener(null);
    ivNextStationClickView = null;
    // The buy button is the last of the twelve; after it the binder holds no views and no
    // activity.
    btnToBuyCourseClickView.setOnClickListener(null);
    btnToBuyCourseClickView = null;
  }
}
