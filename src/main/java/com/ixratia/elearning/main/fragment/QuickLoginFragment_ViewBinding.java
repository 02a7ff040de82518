/*
 * Binds the quick-login fragment's phone field, verification-code field, get-code text and
 * quick-login button to the fragment's fields using ButterKnife. The constructor finds each
 * required view under the source view and sends clicks on the get-code text and the login button
 * to onViewClicked. It keeps those two clickable views in fields so that unbind can remove their
 * listeners after clearing the fragment's references. A binding supports one unbind only.
 */
package com.ixratia.elearning.main.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.hty.common_lib.widget.MediumBoldTextView;

public class QuickLoginFragment_ViewBinding implements Unbinder {
  private QuickLoginFragment target;

  /**
   * Stores the get-code text so unbind can detach its listener.
   */
  private View view2131297613;

  /**
   * Stores the quick-login button so unbind can detach its listener.
   */
  private View view2131296483;

  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    View view;
    target.quickPhoneNoEdt = Utils.findRequiredViewAsType(source, R.id.quickPhoneNoEdt, "field 'quickPhoneNoEdt'", CleanPhoneNoEditText.class);
    // The verification-code input is bound as the same phone-number edit type as the phone field.
    target.quickVerifyEdt = Utils.findRequiredViewAsType(source, R.id.quickVerifyEdt, "field 'quickVerifyEdt'", CleanPhoneNoEditText.class);
    view = Utils.findRequiredView(source, R.id.quickGetVerifyCodeTv, "field 'quickGetVerifyCodeTv' and method 'onViewClicked'");
    target.quickGetVerifyCodeTv = Utils.castView(view, R.id.quickGetVerifyCodeTv, "field 'quickGetVerifyCodeTv'", MediumBoldTextView.class);
    view2131297613 = view;
    // Repeated taps that come before the first click is handled are ignored, which keeps a fast
    // double tap from requesting two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuickLogin, "field 'btnQuickLogin' and method 'onViewClicked'");
    target.btnQuickLogin = Utils.castView(view, R.id.btnQuickLogin, "field 'btnQuickLogin'", Button.class);
    view2131296483 = view;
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
    QuickLoginFragment target = this.target;
    // Clearing target first makes any second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickPhoneNoEdt = null;
    target.quickVerifyEdt = null;
    target.quickGetVerifyCodeTv = null;
    target.btnQuickLogin = null;

    // Removing each listener drops the last link from these views back to the fragment.
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
