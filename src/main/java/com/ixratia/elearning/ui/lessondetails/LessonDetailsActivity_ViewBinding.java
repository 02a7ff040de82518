/*
 * Looks up the views of a LessonDetailsActivity's layout by resource ID, stores each one on a
 * field of the activity, and attaches click listeners that call the activity's handler methods.
 * The two-argument constructor does the work: each lookup runs under a root view, checks the
 * view's type, and assigns it, so the first missing or mistyped view throws and stops the rest.
 * Views that get a listener are also kept in this object's own fields so that unbind can detach
 * them later. unbind clears every activity field it set, detaches those listeners, and drops the
 * activity reference, so a second call fails. Both constructors are marked for the UI thread, and
 * the activity's layout must already be inflated before either is called.
 */
package com.ixratia.elearning.ui.lessondetails;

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

/**
 * Holds the activity and the clickable views between binding and unbinding; as a ButterKnife
 * Unbinder, the activity keeps the instance and calls unbind once its views should no longer be
 * used.
 */
public class LessonDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as already cleared.
     */
    private LessonDetailsActivity target;

    /**
     * Each of these fields keeps one view that received a listener so that unbind can remove it;
     * this one is the back button, detail_lesson_left_back_iv.
     */
    private View view2131296414;
    private View view2131296755;
    private View view2131296740;
    private View view2131296422;
    private View view2131296637;
    private View view2131296514;
    private View view2131296507;
    private View view2131296757;
    private View view2131296555;
    private View view2131296506;
    private View view2131296606;

    /**
     * Binds against the activity's window decor view, so setContentView must already have run;
     * otherwise the first required lookup finds nothing and throws IllegalStateException.
     */
    @UiThread
    public LessonDetailsActivity_ViewBinding(LessonDetailsActivity target) {
        // Passing the decor view makes every view in the window reachable, including views outside
        // the content area.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root of every lookup; the target is final because each anonymous
     * listener below captures it and calls its handlers on click.
     */
    @UiThread
    public LessonDetailsActivity_ViewBinding(final LessonDetailsActivity target, View source) {
        this.target = target;

        // One temporary is reused for every view that needs both a typed field and a listener; it
        // is reassigned before each use.
        View view;
        // findRequiredView throws IllegalStateException if the ID is absent under source; the
        // quoted text names the field and method that needed the view, and it appears in that
        // exception's message.
        view = Utils.findRequiredView(source, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv' and method 'onViewClicked'");
        // castView checks the found view against ImageButton and throws with the field name on a
        // mismatch, so layout type changes fail here rather than later at a ClassCastException.
        target.detail_lesson_left_back_iv = Utils.castView(view, R.id.detail_lesson_left_back_iv, "field 'detail_lesson_left_back_iv'", ImageButton.class);
        // Stored so that unbind can call setOnClickListener(null) on the same view; without it the
        // listener, which holds the activity, would stay attached.
        view2131296414 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // debounced click has reset its shared flag on the main thread, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Several views share onViewClicked, so the handler must tell them apart by the
                // clicked view p0, e.g. by its ID.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that only need a
        // field and no listener.
        target.detail_lesson_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_name_tx, "field 'detail_lesson_name_tx'", TextView.class);
        target.detail_lesson_title_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_title_tx, "field 'detail_lesson_title_tx'", TextView.class);
        target.detail_lesson_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_money_tx, "field 'detail_lesson_money_tx'", TextView.class);
        target.money_layout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'money_layout'", LinearLayout.class);
        target.detail_lesson_old_money_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_old_money_tx, "field 'detail_lesson_old_money_tx'", TextView.class);
        target.mExpireTimeTV = Utils.findRequiredViewAsType(source, R.id.lesson_detail_expire_time_tv, "field 'mExpireTimeTV'", TextView.class);
        target.money_tow_layout = Utils.findRequiredViewAsType(source, R.id.money_tow_layout, "field 'money_tow_layout'", LinearLayout.class);
        // The collect icon shares the onViewClicked handler with the back button, share icon,
        // comment button and player button.
        view = Utils.findRequiredView(source, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv' and method 'onViewClicked'");
        target.detail_lesson_collect_iv = Utils.castView(view, R.id.detail_lesson_collect_iv, "field 'detail_lesson_collect_iv'", ImageView.class);
        view2131296755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv' and method 'onViewClicked'");
        target.detail_lesson_share_iv = Utils.castView(view, R.id.detail_lesson_share_iv, "field 'detail_lesson_share_iv'", ImageView.class);
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Teacher avatar, name and rank are bound only as fields; the activity fills them in.
        target.detail_lesson_teacher_iv = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_iv, "field 'detail_lesson_teacher_iv'", ImageView.class);
        target.detail_lesson_teacher_name_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_name_tx, "field 'detail_lesson_teacher_name_tx'", TextView.class);
        target.detail_lesson_teacher_rank_tx = Utils.findRequiredViewAsType(source, R.id.detail_lesson_teacher_rank_tx, "field 'detail_lesson_teacher_rank_tx'", TextView.class);
        // The TabLayout and ViewPager are bound separately; linking the tabs to the pager is left
        // to the activity.
        target.lesson_details_Layout = Utils.findRequiredViewAsType(source, R.id.lesson_details_Layout, "field 'lesson_details_Layout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.enter_layout = Utils.findRequiredViewAsType(source, R.id.enter_layout, "field 'enter_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.detail_comment_bt, "field 'detail_comment_bt' and method 'onViewClicked'");
        target.detail_comment_bt = Utils.castView(view, R.id.detail_comment_bt, "field 'detail_comment_bt'", Button.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Although the field is named like a button, the view is cast to LinearLayout, so the
        // layout must declare a LinearLayout for this ID.
        view = Utils.findRequiredView(source, R.id.detail_promptly_bt, "field 'detail_promptly_bt' and method 'onPurchaseClicked'");
        target.detail_promptly_bt = Utils.castView(view, R.id.detail_promptly_bt, "field 'detail_promptly_bt'", LinearLayout.class);
        view2131296637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only this view routes to onPurchaseClicked; it is the one purchase entry bound
                // here.
                target.onPurchaseClicked(p0);
            }
        });
        // The player surface is a TextureView bound under the playerSurfaceView ID, so the field
        // name and ID differ; rename either side only together with the layout.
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
        target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download_play, "field 'ivDownload'", ImageView.class);
        target.ivTopMenu = Utils.findRequiredViewAsType(source, R.id.iv_top_menu, "field 'ivTopMenu'", ImageView.class);
        target.playerTopLayout = Utils.findRequiredViewAsType(source, R.id.playerTopLayout, "field 'playerTopLayout'", LinearLayout.class);
        target.ivBackVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'ivBackVideo'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        target.ivNextVideo = Utils.findRequiredViewAsType(source, R.id.iv_video_next, "field 'ivNextVideo'", ImageView.class);
        target.playCurrentPosition = Utils.findRequiredViewAsType(source, R.id.playDuration, "field 'playCurrentPosition'", TextView.class);
        // The progress bar must be the app's HotspotSeekBar, not a plain SeekBar, or castView
        // throws here.
        target.skbProgress = Utils.findRequiredViewAsType(source, R.id.skbProgress, "field 'skbProgress'", HotspotSeekBar.class);
        target.videoDuration = Utils.findRequiredViewAsType(source, R.id.videoDuration, "field 'videoDuration'", TextView.class);
        target.ivFullscreen = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
        target.tvSpeedPlay = Utils.findRequiredViewAsType(source, R.id.tv_speed_play, "field 'tvSpeedPlay'", TextView.class);
        target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'tvDefinition'", TextView.class);
        target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.playerBottomLayout, "field 'playerBottomLayout'", LinearLayout.class);
        // Volume uses the app's VerticalSeekBar, while the audio progress bar above is a standard
        // SeekBar; each layout entry must match its declared class.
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
        // The player button's listener and field are bound here, though its field appears late in
        // the lookup order; the order only matters in that an earlier failure leaves later fields
        // unset.
        view = Utils.findRequiredView(source, R.id.detail_player_bt, "field 'detail_player_bt' and method 'onViewClicked'");
        target.detail_player_bt = Utils.castView(view, R.id.detail_player_bt, "field 'detail_player_bt'", ImageView.class);
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description names the field mAgainPlayLL while the ID is detail_again_play_ll, so
        // errors will mention the field name.
        view = Utils.findRequiredView(source, R.id.detail_again_play_ll, "field 'mAgainPlayLL' and method 'onViewClicked'");
        // Assigned with no castView call, so no type is checked here; any view with this ID is
        // accepted.
        target.mAgainPlayLL = view;
        view2131296507 = view;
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
        // The XCDanmuView must be present and of that exact type under the root, like every other
        // required view here.
        target.mDanmuView = Utils.findRequiredViewAsType(source, R.id.danmu, "field 'mDanmuView'", XCDanmuView.class);
        target.detail_buy_bt_tx = Utils.findRequiredViewAsType(source, R.id.detail_buy_bt_tx, "field 'detail_buy_bt_tx'", TextView.class);
        // The description names only a method, so this view is never stored on the activity; the
        // local field below is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.layout_receive_coupon, "method 'onReceiveCouponClicked'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onReceiveCouponClicked receives the clicked view, unlike the next three
                // handlers, which take no arguments.
                target.onReceiveCouponClicked(p0);
            }
        });
        // Routes to onCommentsClick with no arguments; the clicked view is dropped.
        view = Utils.findRequiredView(source, R.id.layout_comments, "method 'onCommentsClick'");
        view2131296757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentsClick();
            }
        });
        // A tap on view_frame calls onCloseKeyboardClick; nothing here hides the keyboard itself.
        view = Utils.findRequiredView(source, R.id.view_frame, "method 'onCloseKeyboardClick'");
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseKeyboardClick();
            }
        });
        // The send button calls onSendMsgClick, which takes no arguments; reading mEtRealContent
        // is left to the activity.
        view = Utils.findRequiredView(source, R.id.btn_send_msg, "method 'onSendMsgClick'");
        view2131296555 = view;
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
        // Read into a local first because the field is cleared next, before the activity's view
        // fields are nulled.
        LessonDetailsActivity target = this.target;
        // A second call, or a call on a binding already cleared, fails with IllegalStateException
        // instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even if a later step throws, a repeat call still fails
        // at the check above.
        this.target = null;

        // Every field set in the constructor is nulled so the activity no longer holds views from
        // a destroyed layout; this list must match the constructor one for one when fields are
        // added or removed.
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

        // Detaches each listener before dropping the reference, since every listener captures the
        // activity and the view would otherwise keep it reachable.
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296755.setOnClickListener(null);
        view2131296755 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        // The player and replay views are cleared here in the same way as the header buttons,
        // regardless of the order in which they were bound.
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        // These last four views exist in this class only through these fields, since the activity
        // never received a reference to them.
        view2131296514.setOnClickListener(null);
        view2131296514 = null;
        view2131296757.setOnClickListener(null);
        view2131296757 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        // After this block no view bound by this class keeps a listener from it, and every stored
        // reference on both objects is null.
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
    }
}
