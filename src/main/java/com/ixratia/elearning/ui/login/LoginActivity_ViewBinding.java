/*
 * Connects LoginActivity's @BindView fields and its onClick method to views from its layout, and
 * undoes the connection in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the target. register_bt and three_login_weixin also get a
 * DebouncingOnClickListener that forwards to target.onClick. The two clickable views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.ixratia.elearning.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131231187;

  private View view2131231309;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the field and the
    // method in the message.
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'register_bt' and method 'onClick'");
    target.register_bt = Utils.castView(view, R.id.register_bt, "field 'register_bt'", TextView.class);
    view2131231187 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_verification_but = Utils.findRequiredViewAsType(source, R.id.login_verification_but, "field 'login_verification_but'", RadioButton.class);
    target.login_password_but = Utils.findRequiredViewAsType(source, R.id.login_password_but, "field 'login_password_but'", RadioButton.class);
    target.layout_frag = Utils.findRequiredViewAsType(source, R.id.layout_frag, "field 'layout_frag'", FrameLayout.class);
    target.login_group_layout = Utils.findRequiredViewAsType(source, R.id.login_group_layout, "field 'login_group_layout'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.three_login_weixin, "field 'three_login_weixin' and method 'onClick'");
    target.three_login_weixin = Utils.castView(view, R.id.three_login_weixin, "field 'three_login_weixin'", ImageView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_bt = null;
    target.login_verification_but = null;
    target.login_password_but = null;
    target.layout_frag = null;
    target.login_group_layout = null;
    target.three_login_weixin = null;

    // Listeners are cleared before the view references are dropped, so the views stop calling into
    // the activity.
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
  }
}
