/*
 * Connects UserInfoActivity's annotated fields and click handlers to views in its layout, and
 * undoes that connection on unbind. The constructor looks up each required view in source and
 * casts it into the activity's field. For the avatar, nickname, phone, password and name rows, it
 * also installs a debouncing click listener that calls the matching handler. Those five views are
 * kept in fields so unbind can detach their listeners. Binding runs on the UI thread once the
 * layout exists, and unbind may be called only once.
 */
package com.ixratia.elearning.ui.mine.personal;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UserInfoActivity target;

  private View view2131231224;

  private View view2131231221;

  private View view2131231220;

  private View view2131231223;

  private View view2131231213;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field or method in that error; castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow'");
    target.ivRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_avatar, "field 'rlMineAvatar' and method 'setMineAvatarListener'");
    target.rlMineAvatar = Utils.castView(view, R.id.rl_mine_avatar, "field 'rlMineAvatar'", RelativeLayout.class);
    // The row is kept so unbind can clear its listener; the other four clickable rows follow the
    // same pattern.
    view2131231213 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // open two screens or two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMineAvatarListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_nickname, "field 'rlMineNickname' and method 'setMineNicknameListener'");
    target.rlMineNickname = Utils.castView(view, R.id.rl_mine_nickname, "field 'rlMineNickname'", RelativeLayout.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMineNicknameListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_phone, "field 'ivArrowPhone'");
    target.ivArrowPhone = Utils.castView(view, R.id.iv_arrow_phone, "field 'ivArrowPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_phone, "field 'rlMinePhone' and method 'setMinePhoneListener'");
    target.rlMinePhone = Utils.castView(view, R.id.rl_mine_phone, "field 'rlMinePhone'", RelativeLayout.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMinePhoneListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'ivPwd'");
    target.ivPwd = Utils.castView(view, R.id.tv_pwd, "field 'ivPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_pwd, "field 'ivArrowPwd'");
    target.ivArrowPwd = Utils.castView(view, R.id.iv_arrow_pwd, "field 'ivArrowPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_pwd, "field 'rlMinePwd' and method 'setMineModifyPwdListener'");
    target.rlMinePwd = Utils.castView(view, R.id.rl_mine_pwd, "field 'rlMinePwd'", RelativeLayout.class);
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMineModifyPwdListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = Utils.castView(view, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_level, "field 'rlMineLevel'");
    target.rlMineLevel = Utils.castView(view, R.id.rl_mine_level, "field 'rlMineLevel'", RelativeLayout.class);
    // The name row has no field in the activity, only a click handler, so it is looked up but
    // never cast or assigned.
    view = Utils.findRequiredView(source, R.id.rl_mine_name, "method 'setMineNameListener'");
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMineNameListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; mIvAvatar is left alone
    // because it is not bound here.
    target.ivRightArrow = null;
    target.rlMineAvatar = null;
    target.mTvNickname = null;
    target.rlMineNickname = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.ivArrowPhone = null;
    target.rlMinePhone = null;
    target.ivPwd = null;
    target.ivArrowPwd = null;
    target.rlMinePwd = null;
    target.mTvLevel = null;
    target.rlMineLevel = null;

    // Each listener is removed before its view reference is dropped, so the rows no longer hold
    // handlers that call into the activity.
    view2131231213.setOnClickListener(null);
    view2131231213 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}
