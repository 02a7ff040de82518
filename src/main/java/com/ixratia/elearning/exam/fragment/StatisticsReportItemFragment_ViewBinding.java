/*
 * Binds the three views that StatisticsReportItemFragment declares with @BindView, using
 * ButterKnife's Unbinder contract. The constructor looks each id up in the inflated source view
 * and assigns it into the fragment's fields. unbind clears those fields again and can run only
 * once per binding.
 */
package com.ixratia.elearning.exam.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.circleprogress.CircleProgress;

public class StatisticsReportItemFragment_ViewBinding implements Unbinder {
  private StatisticsReportItemFragment target;

  @UiThread
  public StatisticsReportItemFragment_ViewBinding(StatisticsReportItemFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view is of another
    // type, and the quoted field name shows up in that error.
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar, "field 'circleProgressBar'", CircleProgress.class);
    target.btnReportRight = Utils.findRequiredViewAsType(source, R.id.btn_report_right, "field 'btnReportRight'", AppCompatButton.class);
    target.btnReportError = Utils.findRequiredViewAsType(source, R.id.btn_report_error, "field 'btnReportError'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsReportItemFragment target = this.target;
    // A second unbind call ends here, because the target reference was cleared to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleProgressBar = null;
    target.btnReportRight = null;
    target.btnReportError = null;
  }
}
