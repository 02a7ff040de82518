/*
 * Connects BindPhoneActivity's annotated fields to views in its layout and sends clicks on the
 * code button and the submit button to onViewClicked. The one-argument constructor searches the
 * activity's decor view. The two-argument one looks up each required view by id, casts it to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every field and listener, and it can succeed only once per binding.
 */
package com.ixratia.elearning.ui.bingphone;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BindPhoneActivity target;

  /**
   * Held only so unbind can remove the click listener from the code button.
   */
  private View view2131230801;

  /**
   * Held only so unbind can remove the click listener from the submit button.
   */
  private View view2131230800;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw. The string names the field in
    // that error.
    target.bind_phoneno_edittext = Utils.findRequiredViewAsType(source, R.id.bind_phoneno_edittext, "field 'bind_phoneno_edittext'", CleanPhoneNoEditText.class);
    target.bind_verify_edittext = Utils.findRequiredViewAsType(source, R.id.bind_verify_edittext, "field 'bind_verify_edittext'", CleanPhoneNoEditText.class);
    view = Utils.findRequiredView(source, R.id.bind_getverifycode_textview, "field 'bind_getverifycode_textview' and method 'onViewClicked'");
    target.bind_getverifycode_textview = Utils.castView(view, R.id.bind_getverifycode_textview, "field 'bind_getverifycode_textview'", TextView.class);
    view2131230801 = view;
    // Both clickable views share onViewClicked, which tells them apart by view id. The debouncing
    // listener ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bt, "field 'bind_bt' and method 'onViewClicked'");
    target.bind_bt = Utils.castView(view, R.id.bind_bt, "field 'bind_bt'", Button.class);
    view2131230800 = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_phoneno_edittext = null;
    target.bind_verify_edittext = null;
    target.bind_getverifycode_textview = null;
    target.bind_bt = null;

    // Removing the listeners drops their references to the activity.
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
