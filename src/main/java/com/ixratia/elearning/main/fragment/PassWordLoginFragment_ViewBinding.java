/*
 * Binds the password-login fragment's phone field, password field, remember-password checkbox,
 * forget-password link and login button to the fragment's fields using ButterKnife. The
 * constructor looks up each view in the given source view and sends clicks on the link and the
 * button to the fragment's onViewClicked. It keeps those two clickable views so that unbind can
 * detach their listeners. unbind then clears every bound field, and it may be called only once per
 * binding.
 */
package com.ixratia.elearning.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;

public class PassWordLoginFragment_ViewBinding implements Unbinder {
  private PassWordLoginFragment target;

  /**
   * Held only so unbind can remove this view's click listener; it is set when the login button is
   * bound.
   */
  private View view2131296475;

  /**
   * Held only so unbind can remove this view's click listener; it is set when the forget-password
   * link is bound.
   */
  private View view2131298067;

  @UiThread
  public PassWordLoginFragment_ViewBinding(final PassWordLoginFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is missing from the layout, so a layout
    // change that drops an ID breaks at bind time and not on a later click.
    target.loginPhoneNoEdt = Utils.findRequiredViewAsType(source, R.id.loginPhoneNoEdt, "field 'loginPhoneNoEdt'", CleanPhoneNoEditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.loginPwdEdt, "field 'loginPwdEdt'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    view2131298067 = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so a fast double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which has to tell them apart by the
        // view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbRememberPwd = Utils.findRequiredViewAsType(source, R.id.cbRememberPwd, "field 'cbRememberPwd'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordLoginFragment target = this.target;
    // A second unbind finds the target already null and throws, so callers must pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneNoEdt = null;
    target.loginPwdEdt = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.cbRememberPwd = null;

    // The anonymous listeners hold the fragment, so they are detached before the view references
    // are dropped.
    view2131298067.setOnClickListener(null);
    view2131298067 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
