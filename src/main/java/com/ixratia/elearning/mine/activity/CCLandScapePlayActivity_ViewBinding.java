/*
 * Connects the view fields and click handlers of CCLandScapePlayActivity to the views of its
 * inflated layout, and later disconnects them. The constructor looks up each view by resource id
 * under one root view and checks it against the field's declared type. It assigns the view into
 * the activity and, for clickable views, attaches a debounced listener that forwards to an
 * activity method. The views that carry listeners are also kept here, so that unbind can detach
 * those listeners after nulling every activity field it filled. Build it only after the layout
 * exists, because every lookup is required, and call unbind at most once.
 */
package com.ixratia.elearning.mine.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixratia.elearning.polyv.player.PolyvPlayerLightView;
import com.ixratia.elearning.polyv.player.PolyvPlayerVolumeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CCLandScapePlayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private CCLandScapePlayActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, only so that unbind can
   * remove it. The last four (coupon, comments, frame, send) have no matching activity field, so
   * these are their only references.
   */
  private View detailLessonLeftBackIvView;
  private View detailLessonCollectIvView;
  private View detailLessonShareIvView;
  private View detailCommentBtView;
  private View detailPromptlyBtView;
  private View ivDownloadPlayView;
  private View detailPlayerBtView;
  private View detailAgainPlayLlView;
  private View layoutReceiveCouponView;
  private View layoutCommentsView;
  private View viewFrameView;
  private View btnSendMsgView;

  /**
   * Runs every lookup from the window's decor view, so the activity's content view must already be
   * set. Otherwise the first required lookup below throws.
   */
  @UiThread
  public CCLandScapePlayActivity_ViewBinding(CCLandScapePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCLandScapePlayActivity_ViewBinding(final CCLandScapePlayActivity target, View source) {
    this.target = target;

    // Reused local for the views that need both a field and a listener, or a listener only.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // under source. A failure partway through leaves the earlier fields assigned and the earlier
    // listeners attached, and no binding object is returned to undo them.
    view = Utils.findRequiredView(source, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv' and method 'onViewClicked'");
    // castView checks the found view against ImageButton and throws, naming the field, if the
    // layout uses a different class for this id. The layout element and the field type must agree.
    target.detail_lesson_left_back_iv = Utils.castView(view, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv'", ImageButton.class);
    detailLessonLeftBackIvView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled
    // on the main thread. Its suppression flag is shared by all such listeners, so two quick taps
    // on different bound views also produce only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onViewClicked serves six views here (back,
        // collect, share, comment, player and replay), so the handler has to branch on the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that need a field but no listener, so nothing is stored for unbind beyond the field.
    target.detail_lesson_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_name_tx, "field 'detail_lesson_name_tx'", TextView.class);
    target.detail_lesson_title_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_tx, "field 'detail_lesson_title_tx'", TextView.class);
    target.detail_lesson_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_money_tx, "field 'detail_lesson_money_tx'", TextView.class);
    target.money_layout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'money_layout'", LinearLayout.class);
    target.detail_lesson_old_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_old_money_tx, "field 'detail_lesson_old_money_tx'", TextView.class);
    target.mExpireTimeTV = Utils.findRequiredViewAsType(source, R.id.mExpireTimeTV, "field 'mExpireTimeTV'", TextView.class);
    target.money_tow_layout = Utils.findRequiredViewAsType(source, R.id.money_tow_layout, "field 'money_tow_layout'", LinearLayout.class);
    // Same lookup, check and listener pattern as the back button; this click also goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv' and method 'onViewClicked'");
    target.detail_lesson_collect_iv = Utils.castView(view, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv'", ImageView.class);
    detailLessonCollectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv' and method 'onViewClicked'");
    target.detail_lesson_share_iv = Utils.castView(view, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv'", ImageView.class);
    detailLessonShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_lesson_teacher_iv = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_iv, "field 'detail_lesson_teacher_iv'", ImageView.class);
    target.detail_lesson_teacher_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_name_tx, "field 'detail_lesson_teacher_name_tx'", TextView.class);
    target.detail_lesson_teacher_rank_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_rank_tx, "field 'detail_lesson_teacher_rank_tx'", TextView.class);
    // The field name and the id differ here (magicIndicator is looked up as magic_indicator).
    // Lookup goes only by the id, so the layout must declare magic_indicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.enter_layout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enter_layout'", LinearLayout.class);
    // The comment button is another entry into onViewClicked; the handler distinguishes it by id.
    view = Utils.findRequiredView(source, R.id.detail_comment_bt, "field 'detail_comment_bt' and method 'onViewClicked'");
    target.detail_comment_bt = Utils.castView(view, R.id.detail_comment_bt, "field 'detail_comment_bt'", Button.class);
    detailCommentBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The purchase control is checked as a LinearLayout, not a Button, so the layout element for
    // this id must be a LinearLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.detail_promptly_bt, "field 'detail_promptly_bt' and method 'onPurchaseClicked'");
    target.detail_promptly_bt = Utils.castView(view, R.id.detail_promptly_bt, "field 'detail_promptly_bt'", LinearLayout.class);
    detailPromptlyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the views above, this click goes to its own handler, onPurchaseClicked, which
        // still receives the clicked view.
        target.onPurchaseClicked(p0);
      }
    });
    // textureView is bound to the id playerSurfaceView, and the element with that id must be a
    // TextureView for the type check to pass.
    target.textureView = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'textureView'", TextureView.class);
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.ivCenterPlay = Utils.findRequiredViewAsType(source, R.id.iv_center_play, "field 'ivCenterPlay'", ImageView.class);
    // The advertising views are all bound unconditionally, so each of these ids must exist in the
    // layout even if the activity never shows an ad.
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
    // Several audio controls pair a field with a differently named id (audioSpeedView with
    // audio_speed, audioSeekBar with audioProgress). The id in each pair is what the layout must
    // declare.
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
    // The download handler takes no argument, so the clicked view is dropped in doClick.
    view = Utils.findRequiredView(source, R.id.iv_download_play, "field 'ivDownload' and method 'showDownloadDialog'");
    target.ivDownload = Utils.castView(view, R.id.iv_download_play, "field 'ivDownload'", ImageView.class);
    ivDownloadPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDownloadDialog();
      }
    });
    target.ivTopMenu = Utils.findRequiredViewAsType(source, R.id.iv_top_menu, "field 'ivTopMenu'", ImageView.class);
    target.playerTopLayout = Utils.findRequiredViewAsType(source, R.id.playerTopLayout, "field 'playerTopLayout'", LinearLayout.class);
    // ivBackVideo is bound to iv_video_back and ivNextVideo to iv_video_next. Lookups use these
    // ids, not the field names.
    target.ivBackVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBackVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNextVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_next, "field 'ivNextVideo'", ImageView.class);
    // playCurrentPosition is bound to the id playDuration, while videoDuration is bound to
    // videoDuration. This pairing, not the names, decides which TextView each field receives.
    target.playCurrentPosition = Utils.findRequiredViewAsType(source, R.id.playDuration, "field 'playCurrentPosition'", TextView.class);
    // skbProgress must be a HotspotSeekBar and volumeSeekBar a VerticalSeekBar; a plain SeekBar
    // under either id fails the type check.
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", HotspotSeekBar.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.videoDuration, "field 'videoDuration'", TextView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    target.tvSpeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_speed_play, "field 'tvSpeedPlay'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.playerBottomLayout, "field 'playerBottomLayout'", LinearLayout.class);
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSeekBar, "field 'volumeSeekBar'", VerticalSeekBar.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.volumeLayout, "field 'volumeLayout'", LinearLayout.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitleText, "field 'subtitleText'", TextView.class);
    // lockView is bound to iv_lock; as elsewhere, the field name plays no part in the lookup.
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
    detailPlayerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAgainPlayLL receives the found view with no type check, so any view class under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.detail_again_play_ll, "field 'mAgainPlayLL' and method 'onViewClicked'");
    target.mAgainPlayLL = view;
    detailAgainPlayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_below_info_layout = Utils.findRequiredViewAsType(source, R.id.rl_below_info_layout, "field 'rl_below_info_layout'", LinearLayout.class);
    // The input views (mEtRealContent, mLayoutInput, mLayoutRoot) are bound here. Their send and
    // close clicks are wired at the end, on views that have no fields.
    target.mEtRealContent = Utils.findRequiredViewAsType(source, R.id.et_content_real, "field 'mEtRealContent'", EditText.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", RelativeLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    // mDanmuView must be an XCDanmuView, and the two views that follow must be the player light
    // and volume view classes, or the type check throws.
    target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'mDanmuView'", XCDanmuView.class);
    target.detail_buy_bt_tx = Utils.findRequiredViewAsType(source, R.id.detail_buy_bt_tx, "field 'detail_buy_bt_tx'", TextView.class);
    target.tv_slide_progress = Utils.findRequiredViewAsType(source, R.id.tv_slide_progress, "field 'tv_slide_progress'", TextView.class);
    target.lightView_cc = Utils.findRequiredViewAsType(source, R.id.lightView_cc, "field 'lightView_cc'", PolyvPlayerLightView.class);
    target.volumeView_cc = Utils.findRequiredViewAsType(source, R.id.volumeView_cc, "field 'volumeView_cc'", PolyvPlayerVolumeView.class);
    // This view has no activity field, so the lookup description names only the handler. After
    // binding, the view is reachable only through layoutReceiveCouponView.
    view = Utils.findRequiredView(source, R.id.layout_receive_coupon, "method 'onReceiveCouponClicked'");
    layoutReceiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveCouponClicked(p0);
      }
    });
    // onCommentsClick and the two handlers after it take no argument, so they cannot tell which
    // view was clicked.
    view = Utils.findRequiredView(source, R.id.layout_comments, "method 'onCommentsClick'");
    layoutCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsClick();
      }
    });
    // Clicks on view_frame are forwarded to onCloseKeyboardClick; like the comments view, it is
    // held only for listener removal.
    view = Utils.findRequiredView(source, R.id.view_frame, "method 'onCloseKeyboardClick'");
    viewFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseKeyboardClick();
      }
    });
    // The last required lookup. The constructor returns normally only if every id above was found
    // and every type check passed.
    view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onSendMsgClick'");
    btnSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CCLandScapePlayActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so the binding counts as cleared from this
    // point on.
    this.target = null;

    // Nulling the activity's fields releases its references to the views. Activity code that reads
    // any of these fields after unbind will see null.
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
    target.magicIndicator = null;
    target.viewpager = null;
    target.enter_layout = null;
    target.detail_comment_bt = null;
    target.detail_promptly_bt = null;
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
    target.mEtRealContent = null;
    target.mLayoutInput = null;
    target.mLayoutRoot = null;
    target.mDanmuView = null;
    target.detail_buy_bt_tx = null;
    target.tv_slide_progress = null;
    target.lightView_cc = null;
    target.volumeView_cc = null;

    // Removing each listener drops the anonymous object that captured target, and nulling the
    // field drops the view. These fields are always set here, because a binding exists only when
    // the constructor completed.
    detailLessonLeftBackIvView.setOnClickListener(null);
    detailLessonLeftBackIvView = null;
    detailLessonCollectIvView.setOnClickListener(null);
    detailLessonCollectIvView = null;
    detailLessonShareIvView.setOnClickListener(null);
    detailLessonShareIvView = null;
    detailCommentBtView.setOnClickListener(null);
    detailCommentBtView = null;
    detailPromptlyBtView.setOnClickListener(null);
    detailPromptlyBtView = null;
    ivDownloadPlayView.setOnClickListener(null);
    ivDownloadPlayView = null;
    detailPlayerBtView.setOnClickListener(null);
    detailPlayerBtView = null;
    detailAgainPlayLlView.setOnClickListener(null);
    detailAgainPlayLlView = null;
    // The coupon, comments, frame and send views are cleared like the rest. Because they have no
    // activity field, this is the only release of their listeners.
    layoutReceiveCouponView.setOnClickListener(null);
    layoutReceiveCouponView = null;
    layoutCommentsView.setOnClickListener(null);
    layoutCommentsView = null;
    viewFrameView.setOnClickListener(null);
    viewFrameView = null;
    // After this last removal, no listener attached by the constructor is left on any view.
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
  }
}
