/*
 * Looks up the register screen's thirteen bound views in a root view and assigns them to the
 * activity's fields. It wires the code link, the terms link and the register button to the single
 * onViewClicked method, which tells them apart by id. Each of those three views is kept in its own
 * field so unbind can detach its listener. unbind clears all thirteen activity fields and the
 * three stored views, and it throws if called again.
 */
package com.ixratia.elearning.ui.register;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The code link view, kept so its listener can be removed after the activity's field is cleared.
   */
  private View view7f0801be;

  /**
   * The register button view, kept for the same reason.
   */
  private View view7f0801d3;

  /**
   * The terms link view, kept for the same reason.
   */
  private View view7f0801d6;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without a root argument, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.nick_name_edittext = Utils.findRequiredViewAsType(source, R.id.nick_name_edittext, "field 'nick_name_edittext'", CleanPhoneNoEditText.class);
    target.login_name_edittext = Utils.findRequiredViewAsType(source, R.id.login_name_edittext, "field 'login_name_edittext'", CleanPhoneNoEditText.class);
    target.login_phoneno_edittext = Utils.findRequiredViewAsType(source, R.id.login_phoneno_edittext, "field 'login_phoneno_edittext'", CleanPhoneNoEditText.class);
    target.quick_verify_edittext = Utils.findRequiredViewAsType(source, R.id.quick_verify_edittext, "field 'quick_verify_edittext'", CleanPhoneNoEditText.class);
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws if
    // the view has another type. The message names both the field and the click method that depend
    // on the view.
    view = Utils.findRequiredView(source, R.id.quick_getverifycode_textview, "field 'quick_getverifycode_textview' and method 'onViewClicked'");
    target.quick_getverifycode_textview = Utils.castView(view, R.id.quick_getverifycode_textview, "field 'quick_getverifycode_textview'", TextView.class);
    view7f0801be = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops rapid repeat taps.
    // This keeps one press from sending two SMS or register requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_passwd_edittext = Utils.findRequiredViewAsType(source, R.id.login_passwd_edittext, "field 'login_passwd_edittext'", PasswdEditText.class);
    target.login_repasswd_edittext = Utils.findRequiredViewAsType(source, R.id.login_repasswd_edittext, "field 'login_repasswd_edittext'", PasswdEditText.class);
    // The terms check box is bound only as a plain field; the activity attaches its change
    // listener in initViews.
    target.remind_check_box = Utils.findRequiredViewAsType(source, R.id.remind_check_box, "field 'remind_check_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.remind_text_tv, "field 'remind_text_tv' and method 'onViewClicked'");
    target.remind_text_tv = Utils.castView(view, R.id.remind_text_tv, "field 'remind_text_tv'", TextView.class);
    view7f0801d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remind_layout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remind_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'register_bt' and method 'onViewClicked'");
    target.register_bt = Utils.castView(view, R.id.register_bt, "field 'register_bt'", Button.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBoxMan = Utils.findRequiredViewAsType(source, R.id.check_box_man, "field 'checkBoxMan'", CheckBox.class);
    target.checkBoxWoman = Utils.findRequiredViewAsType(source, R.id.check_box_woman, "field 'checkBoxWoman'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick_name_edittext = null;
    target.login_name_edittext = null;
    target.login_phoneno_edittext = null;
    target.quick_verify_edittext = null;
    target.quick_getverifycode_textview = null;
    target.login_passwd_edittext = null;
    target.login_repasswd_edittext = null;
    target.remind_check_box = null;
    target.remind_text_tv = null;
    target.remind_layout = null;
    target.register_bt = null;
    target.checkBoxMan = null;
    target.checkBoxWoman = null;

    // Listeners are removed through the stored views, because the activity's own fields for these
    // views are already null at this point.
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f0801d6.setOnClickListener(null);
    view7f0801d6 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
