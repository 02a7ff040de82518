/*
 * Binds LiveHomeActivity's views by id. Four required views are assigned to the activity's fields,
 * and the btnBuyCourse and l_Ayout views get debounced click listeners that both call the
 * activity's onClick, which must tell them apart by view id. unbind undoes all of this and may run
 * only once; a second call throws IllegalStateException.
 */
package com.ixratia.elearning.live.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.live.widget.LiveCountDownLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveHomeActivity_ViewBinding implements Unbinder {
  private LiveHomeActivity target;

  /**
   * Keeps the btnBuyCourse view so unbind can remove its listener.
   */
  private View lAyout;

  /**
   * Keeps the l_Ayout view for the same reason.
   */
  private View lAyoutLive;

  @UiThread
  public LiveHomeActivity_ViewBinding(LiveHomeActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHomeActivity_ViewBinding(final LiveHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type, and names the field in the
    // message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.liveErrorLayout = Utils.findRequiredViewAsType(source, R.id.liveErrorLayout, "field 'liveErrorLayout'", LiveCountDownLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBuyCourse, "method 'onClick'");
    lAyout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_Ayout, "method 'onClick'");
    lAyoutLive = view;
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
    LiveHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.llBottom = null;
    target.llLoading = null;
    target.liveErrorLayout = null;

    lAyout.setOnClickListener(null);
    lAyout = null;
    lAyoutLive.setOnClickListener(null);
    lAyoutLive = null;
  }
}
