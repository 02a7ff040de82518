/*
 * Connects the six view fields of DetailSummaryFragment to views in the source layout by id, and
 * clears them all on unbind. Each lookup requires the view to exist with the stated type. A layout
 * change that drops or retypes one of these ids therefore fails at binding time rather than later
 * in init.
 */
package com.ixratia.elearning.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.NoScrollWebView;

public class DetailSummaryFragment_ViewBinding implements Unbinder {
  private DetailSummaryFragment target;

  @UiThread
  public DetailSummaryFragment_ViewBinding(DetailSummaryFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.svShadowView, "field 'shadowView'", NestedScrollView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mImageViewL = Utils.findRequiredViewAsType(source, R.id.image_view_l, "field 'mImageViewL'", ImageView.class);
    target.mImageViewR = Utils.findRequiredViewAsType(source, R.id.image_view_r, "field 'mImageViewR'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSummaryFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any later use of them in the fragment throws
    // NullPointerException, even while the fragment object lives on.
    target.webView = null;
    target.shadowView = null;
    target.tvIntroduce = null;
    target.tvTitle = null;
    target.mImageViewL = null;
    target.mImageViewR = null;
  }
}
