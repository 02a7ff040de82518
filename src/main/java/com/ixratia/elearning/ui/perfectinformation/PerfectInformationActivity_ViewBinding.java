/*
 * Looks up each view the activity declares with @BindView inside a root view and assigns it to the
 * activity's field. It also hooks the submit button's click to onClick through a
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and detaching the click
 * listener, and a second call throws.
 */
package com.ixratia.elearning.ui.perfectinformation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  /**
   * Keeps the submit button view itself so unbind can still remove its click listener after
   * target.perfect_bt has been set to null.
   */
  private View view7f0801a8;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // With no explicit root, the window's decor view is searched, and it contains the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view has another type, so a layout mismatch fails at binding time rather than later.
    target.perfect_nick_name_edittext = Utils.findRequiredViewAsType(source, R.id.perfect_nick_name_edittext, "field 'perfect_nick_name_edittext'", CleanPhoneNoEditText.class);
    target.perfect_login_name_edittext = Utils.findRequiredViewAsType(source, R.id.perfect_login_name_edittext, "field 'perfect_login_name_edittext'", CleanPhoneNoEditText.class);
    target.perfect_passwd_edittext = Utils.findRequiredViewAsType(source, R.id.perfect_passwd_edittext, "field 'perfect_passwd_edittext'", PasswdEditText.class);
    target.perfect_repasswd_edittext = Utils.findRequiredViewAsType(source, R.id.perfect_repasswd_edittext, "field 'perfect_repasswd_edittext'", PasswdEditText.class);
    view = Utils.findRequiredView(source, R.id.perfect_bt, "field 'perfect_bt' and method 'onClick'");
    target.perfect_bt = Utils.castView(view, R.id.perfect_bt, "field 'perfect_bt'", Button.class);
    view7f0801a8 = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding a click, which keeps one
    // press from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.perfectBoxMan = Utils.findRequiredViewAsType(source, R.id.perfect_box_man, "field 'perfectBoxMan'", CheckBox.class);
    target.perfectBoxWoman = Utils.findRequiredViewAsType(source, R.id.perfect_box_woman, "field 'perfectBoxWoman'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second unbind fails the null check above.
    this.target = null;

    target.perfect_nick_name_edittext = null;
    target.perfect_login_name_edittext = null;
    target.perfect_passwd_edittext = null;
    target.perfect_repasswd_edittext = null;
    target.perfect_bt = null;
    target.perfectBoxMan = null;
    target.perfectBoxWoman = null;

    view7f0801a8.setOnClickListener(null);
    view7f0801a8 = null;
  }
}
