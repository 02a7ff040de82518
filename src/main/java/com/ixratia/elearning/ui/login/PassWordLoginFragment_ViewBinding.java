/*
 * Binds PassWordLoginFragment's edit texts, forgot-password link and login button to views found
 * under the given root, and routes clicks on the link and the button to onViewClicked. The
 * constructor takes the fragment's inflated view as source. unbind clears every field and detaches
 * both click listeners, and may be called only once.
 */
package com.ixratia.elearning.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;

public class PassWordLoginFragment_ViewBinding implements Unbinder {
  private PassWordLoginFragment target;

  private View view2131230953;

  private View view2131231093;

  @UiThread
  public PassWordLoginFragment_ViewBinding(final PassWordLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts, throwing if the view is absent or of another
    // type.
    target.login_phoneno_edittext = Utils.findRequiredViewAsType(source, R.id.login_phoneno_edittext, "field 'login_phoneno_edittext'", CleanPhoneNoEditText.class);
    target.login_passwd_edittext = Utils.findRequiredViewAsType(source, R.id.login_passwd_edittext, "field 'login_passwd_edittext'", PasswdEditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpasswd, "field 'forgetpasswd' and method 'onViewClicked'");
    target.forgetpasswd = Utils.castView(view, R.id.forgetpasswd, "field 'forgetpasswd'", TextView.class);
    view2131230953 = view;
    // Clicks pass through a debouncing listener, so a rapid double tap on the link or the button
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassWordLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phoneno_edittext = null;
    target.login_passwd_edittext = null;
    target.forgetpasswd = null;
    target.login = null;

    // These fields keep the two clickable views reachable after the target's fields are nulled, so
    // their listeners can still be removed.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
