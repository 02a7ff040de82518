/*
 * Connects a LessonComboDetailsActivity to the views in its layout. The constructor looks up each
 * view by resource ID, checks its type and stores it in one of the activity's fields. It also
 * attaches click listeners that forward taps to the activity's handler methods. The views that
 * carry listeners are also kept in this object's own fields so that unbind can detach them later.
 * unbind undoes the constructor: it may run at most once, and afterwards the activity's view
 * fields are null and none of the listeners set here stays attached. Both constructors and unbind
 * are marked for the UI thread.
 */
package com.ixratia.elearning.ui.lessondetails.lessoncombodetials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.ccplay.view.HotspotSeekBar;
import com.ixratia.elearning.ccplay.view.VerticalSeekBar;
import com.ixratia.elearning.view.XCDanmuView;

public class LessonComboDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LessonComboDetailsActivity target;

  /**
   * These fields hold only the views that got a click listener, so that unbind can remove it;
   * views bound without a listener are not kept here. There are eleven, one per setOnClickListener
   * call in the constructor and one per setOnClickListener(null) call in unbind.
   */
  private View detailLessonLeftBackIvView;
  private View detailLessonCollectIvView;
  private View detailLessonShareIvView;
  private View detailCommentBtView;
  private View detailPromptlyBtView;
  private View detailPlayerBtView;
  private View detailAgainPlayLlView;
  private View layoutReceiveCouponView;
  private View layoutCommentsView;
  private View viewFrameView;
  private View btnSendMsgView;

  /**
   * Uses the window's decor view as the search root, so every ID is looked up across the whole
   * activity window. Call this only after the content view is set, otherwise the first required
   * lookup throws.
   */
  @UiThread
  public LessonComboDetailsActivity_ViewBinding(LessonComboDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any source view, not only the decor view. Lookups run strictly in order, and
   * each required lookup throws IllegalStateException when its ID is absent from source. A failure
   * partway leaves the earlier activity fields set and their listeners attached, and no binding
   * object is returned to undo them.
   */
  @UiThread
  public LessonComboDetailsActivity_ViewBinding(final LessonComboDetailsActivity target, View source) {
    // Stored so unbind can reach the activity later; the listeners below capture the final
    // parameter directly rather than reading this field.
    this.target = target;

    View view;
    // The description string names both the field and the handler method; it is used only in the
    // exception message when the ID is missing, so it tells which binding failed.
    view = Utils.findRequiredView(source, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageButton, for example
    // when the layout declares a plain ImageView under this ID.
    target.detail_lesson_left_back_iv = Utils.castView(view, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv'", ImageButton.class);
    // Kept for unbind, which nulls the activity's field for this view but still has to clear the
    // listener through this reference.
    detailLessonLeftBackIvView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on any of these views before that post runs is
    // dropped instead of being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, collect, share, comment, player and replay views all route to the same
        // onViewClicked, which receives the clicked view so it can tell them apart.
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no listener: findRequiredViewAsType finds and casts in one call and
    // throws if the view is missing or of another type.
    target.detail_lesson_title_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_tx, "field 'detail_lesson_title_tx'", TextView.class);
    target.detail_lesson_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_money_tx, "field 'detail_lesson_money_tx'", TextView.class);
    target.money_layout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'money_layout'", LinearLayout.class);
    target.detail_lesson_old_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_old_money_tx, "field 'detail_lesson_old_money_tx'", TextView.class);
    target.money_tow_layout = Utils.findRequiredViewAsType(source, R.id.money_tow_layout, "field 'money_tow_layout'", LinearLayout.class);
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
    // The TabLayout and the ViewPager are only looked up here; no pairing between them happens in
    // this binding.
    target.lesson_details_Layout = Utils.findRequiredViewAsType(source, R.id.lesson_details_Layout, "field 'lesson_details_Layout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.enter_layout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enter_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_comment_bt, "field 'detail_comment_bt' and method 'onViewClicked'");
    target.detail_comment_bt = Utils.castView(view, R.id.detail_comment_bt, "field 'detail_comment_bt'", Button.class);
    detailCommentBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_promptly_bt, "field 'detail_promptly_bt' and method 'onPurchaseClicked'");
    // The purchase control must be a LinearLayout, so a layout container acts as the clickable
    // element rather than a Button widget.
    target.detail_promptly_bt = Utils.castView(view, R.id.detail_promptly_bt, "field 'detail_promptly_bt'", LinearLayout.class);
    detailPromptlyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only view routed to onPurchaseClicked; it also receives the clicked view.
        target.onPurchaseClicked(p0);
      }
    });
    // The field name differs from the resource ID. The view with ID playerSurfaceView must be a
    // TextureView, and error messages call it textureView.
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
    // This must be a stock SeekBar, while the playback progress bar below requires the custom
    // HotspotSeekBar type.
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
    // Requires the custom HotspotSeekBar, so a plain SeekBar under this ID fails the type check.
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", HotspotSeekBar.class);
    target.videoDuration = Utils.findRequiredViewAsType(source, R.id.videoDuration, "field 'videoDuration'", TextView.class);
    target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
    target.tvSpeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_speed_play, "field 'tvSpeedPlay'", TextView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
    target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.playerBottomLayout, "field 'playerBottomLayout'", LinearLayout.class);
    // Requires the custom VerticalSeekBar; the volume control cannot be a plain SeekBar.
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
    detailPlayerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names the field mAgainPlayLL even though the ID is detail_again_play_ll, so a
    // failure report refers to the field.
    view = Utils.findRequiredView(source, R.id.detail_again_play_ll, "field 'mAgainPlayLL' and method 'onViewClicked'");
    // There is no castView here because the field takes a plain View, so any view type under this
    // ID is accepted.
    target.mAgainPlayLL = view;
    detailAgainPlayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_below_info_layout = Utils.findRequiredViewAsType(source, R.id.rl_below_info_layout, "field 'rl_below_info_layout'", LinearLayout.class);
    target.mEtRealContent = Utils.findRequiredViewAsType(source, R.id.et_content_real, "field 'mEtRealContent'", EditText.class);
    target.mLayoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'mLayoutInput'", RelativeLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", FrameLayout.class);
    // Requires the custom XCDanmuView type and fails the type check otherwise.
    target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'mDanmuView'", XCDanmuView.class);
    target.detail_buy_bt_tx = Utils.findRequiredViewAsType(source, R.id.detail_buy_bt_tx, "field 'detail_buy_bt_tx'", TextView.class);
    target.detail_lesson_money_text_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_money_text_tx, "field 'detail_lesson_money_text_tx'", TextView.class);
    target.detail_lesson_forthwith_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_forthwith_money_tx, "field 'detail_lesson_forthwith_money_tx'", TextView.class);
    target.detail_lesson_title_text_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_text_tx, "field 'detail_lesson_title_text_tx'", TextView.class);
    // From here on the views only get listeners and nothing is stored on the activity, so the
    // description mentions just the method. This object's fields are the only references unbind
    // has to them.
    view = Utils.findRequiredView(source, R.id.layout_receive_coupon, "method 'onReceiveCouponClicked'");
    layoutReceiveCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Receives the clicked view; the three handlers that follow take no argument, so p0 is
        // dropped for them.
        target.onReceiveCouponClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comments, "method 'onCommentsClick'");
    layoutCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called with no arguments, so it cannot tell which view was tapped; only layout_comments
        // is wired to it.
        target.onCommentsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_frame, "method 'onCloseKeyboardClick'");
    viewFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseKeyboardClick();
      }
    });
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
    // Read into a local because the field is cleared at once, while the nulling below still needs
    // the activity.
    LessonComboDetailsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field the constructor set on the activity, mAgainPlayLL included. The four
    // listener-only views never had activity fields, so they do not appear in this block.
    target.detail_lesson_left_back_iv = null;
    target.detail_lesson_title_tx = null;
    target.detail_lesson_money_tx = null;
    target.money_layout = null;
    target.detail_lesson_old_money_tx = null;
    target.money_tow_layout = null;
    target.detail_lesson_collect_iv = null;
    target.detail_lesson_share_iv = null;
    target.lesson_details_Layout = null;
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
    target.detail_lesson_money_text_tx = null;
    target.detail_lesson_forthwith_money_tx = null;
    target.detail_lesson_title_text_tx = null;

    // Listeners are removed through this object's own references. Each removal drops an anonymous
    // listener that captured the activity, so the view stops pointing back to it. These steps do
    // not depend on the nulling above, because none of these views is read through the activity.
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
    detailPlayerBtView.setOnClickListener(null);
    detailPlayerBtView = null;
    detailAgainPlayLlView.setOnClickListener(null);
    detailAgainPlayLlView = null;
    // The listener-only views are cleared the same way; without these fields their listeners could
    // not be reached from here.
    layoutReceiveCouponView.setOnClickListener(null);
    layoutReceiveCouponView = null;
    layoutCommentsView.setOnClickListener(null);
    layoutCommentsView = null;
    viewFrameView.setOnClickListener(null);
    viewFrameView = null;
    // This is the last of the eleven listener removals; after it, no view holds a listener created
    // by this binding.
    btnSendMsgView.setOnClickListener(null);
    btnSendMsgView = null;
  }
}
