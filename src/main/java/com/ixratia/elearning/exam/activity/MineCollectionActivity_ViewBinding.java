/*
 * Connects MineCollectionActivity's four @BindView fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view. Each
 * lookup passes the field name, which serves as the error detail.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  @UiThread
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the layout or the view has a
    // different type.
    target.collectionBack = Utils.findRequiredViewAsType(source, R.id.collection_back, "field 'collectionBack'", ImageView.class);
    target.magicIndicatorCollection = Utils.findRequiredViewAsType(source, R.id.magicIndicator_collection, "field 'magicIndicatorCollection'", MagicIndicator.class);
    target.mcViewPager = Utils.findRequiredViewAsType(source, R.id.mcViewPager, "field 'mcViewPager'", ViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectionBack = null;
    target.magicIndicatorCollection = null;
    target.mcViewPager = null;
    target.topLayout = null;
  }
}
