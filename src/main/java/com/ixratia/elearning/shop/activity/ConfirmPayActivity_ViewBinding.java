/*
 * Binds the confirm-payment screen's views to the fields of a ConfirmPayActivity with
 * ButterKnife's helpers, and clears them again. The constructor looks up each view in the source
 * tree and casts it to the field's type. It wires three of them (the commit button, the address
 * ShadowView and the agreement text) to the activity's single onClick through debouncing
 * listeners. unbind may run once after binding: it nulls every field that was set and detaches the
 * three listeners through the Views kept below.
 */
package com.ixratia.elearning.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.shadow.ShadowView;
import com.hty.common_lib.widget.MediumBoldTextView;
import com.hty.common_lib.widget.roundimage.RoundedImageView;

public class ConfirmPayActivity_ViewBinding implements Unbinder {
  private ConfirmPayActivity target;

  /**
   * Held only so unbind can remove the click listeners after it has already nulled the activity's
   * own fields.
   */
  private View viewBtnCommit;
  private View viewShadowAddress;
  private View viewCbAgreementTxt;

  @UiThread
  public ConfirmPayActivity_ViewBinding(ConfirmPayActivity target) {
    // Searches the whole window decor view, so the activity's layout must already be set; each
    // required lookup below throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'mTvPayTime'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", RoundedImageView.class);
    target.mTvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'mTvTitles'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderPrices = Utils.findRequiredViewAsType(source, R.id.tvOrderPrices, "field 'mTvOrderPrices'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'mTvPayPrice'", TextView.class);
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.mLinearBack, "field 'mLinearBack'", LinearLayout.class);
    View view;
    // For clickable views the lookup and the cast are split, so the raw View can be stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener ignores further clicks until the main thread has run a post queued
    // by the first, so a rapid double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which has to tell them apart by the clicked
        // view's id.
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.shadowAddress, "field 'shadowAddress' and method 'onClick'");
    target.shadowAddress = Utils.castView(view, R.id.shadowAddress, "field 'shadowAddress'", ShadowView.class);
    viewShadowAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tvName = Utils.findRequiredViewAsType(source, 2131298330, "field 'tvName'", MediumBoldTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tvSelectAddress, "field 'tvSelectAddress'", MediumBoldTextView.class);
    // The checkbox itself gets no listener here; only its label, cbAgreementTxt, forwards clicks
    // to onClick.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cbAgreementTxt, "field 'cbAgreementTxt' and method 'onClick'");
    target.cbAgreementTxt = Utils.castView(view, R.id.cbAgreementTxt, "field 'cbAgreementTxt'", MediumBoldTextView.class);
    viewCbAgreementTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.llBuyProtocol = Utils.findRequiredViewAsType(source, R.id.llBuyProtocol, "field 'llBuyProtocol'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent even if a later step throws.
    this.target = null;

    target.mTvPayTime = null;
    target.mImage = null;
    target.mTvTitles = null;
    target.mTvPrice = null;
    target.mTvOrderPrices = null;
    target.mTvPayPrice = null;
    target.mLinearBack = null;
    target.btnCommit = null;
    target.shadowAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSelectAddress = null;
    target.cbAgreement = null;
    target.cbAgreementTxt = null;
    target.llBuyProtocol = null;

    // Each anonymous listener holds the activity, so removing them drops those references from the
    // views.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewShadowAddress.setOnClickListener(null);
    viewShadowAddress = null;
    viewCbAgreementTxt.setOnClickListener(null);
    viewCbAgreementTxt = null;
  }
}
