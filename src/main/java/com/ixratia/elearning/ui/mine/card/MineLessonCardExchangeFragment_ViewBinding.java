/*
 * Binds the exchange fragment to its inflated layout. The constructor looks up the code field and
 * the error text by id and wires the OK button to setOnExchangeCourseCard through a debouncing
 * click listener. unbind() reverses these steps and nulls the target, so a second call throws.
 */
package com.ixratia.elearning.ui.mine.card;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class MineLessonCardExchangeFragment_ViewBinding implements Unbinder {
  private MineLessonCardExchangeFragment target;

  /**
   * Kept so that unbind can remove the click listener from the OK button.
   */
  private View view7f080066;

  @UiThread
  public MineLessonCardExchangeFragment_ViewBinding(final MineLessonCardExchangeFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, and the quoted
    // field name appears in the message.
    target.mEtCourseCard = Utils.findRequiredViewAsType(source, R.id.et_course_card, "field 'mEtCourseCard'", EditText.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'setOnExchangeCourseCard'");
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnExchangeCourseCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLessonCardExchangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCourseCard = null;
    target.mTvError = null;

    view7f080066.setOnClickListener(null);
    view7f080066 = null;
  }
}
