/*
 * Connects QuickLoginFragment to its layout. The constructor finds each required view in source by
 * id, casts it into the matching fragment field, and gives the code button and the login button a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this once, clearing
 * the four fields and both listeners.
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

public class QuickLoginFragment_ViewBinding implements Unbinder {
  private QuickLoginFragment target;

  /**
   * Kept so unbind can still remove the listeners after the fragment's fields are nulled.
   */
  private View quickGetVerifyCodeView;
  private View quickLoginView;

  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if the id is missing or the view has another type, and
    // the message string names the field in that error.
    target.quick_phoneno_edittext = Utils.findRequiredViewAsType(source, R.id.quick_phoneno_edittext, "field 'quick_phoneno_edittext'", CleanPhoneNoEditText.class);
    view = Utils.findRequiredView(source, R.id.quick_getverifycode_textview, "field 'quick_getverifycode_textview' and method 'onViewClicked'");
    target.quick_getverifycode_textview = Utils.castView(view, R.id.quick_getverifycode_textview, "field 'quick_getverifycode_textview'", TextView.class);
    quickGetVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login, "field 'quick_login' and method 'onViewClicked'");
    target.quick_login = Utils.castView(view, R.id.quick_login, "field 'quick_login'", Button.class);
    quickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quick_verify_edittext = Utils.findRequiredViewAsType(source, R.id.quick_verify_edittext, "field 'quick_verify_edittext'", CleanPhoneNoEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quick_phoneno_edittext = null;
    target.quick_getverifycode_textview = null;
    target.quick_login = null;
    target.quick_verify_edittext = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners capture through target.
    quickGetVerifyCodeView.setOnClickListener(null);
    quickGetVerifyCodeView = null;
    quickLoginView.setOnClickListener(null);
    quickLoginView = null;
  }
}
