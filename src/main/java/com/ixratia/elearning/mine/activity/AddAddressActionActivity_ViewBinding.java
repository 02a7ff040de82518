/*
 * Binds the add-address screen's views to the activity's fields using ButterKnife: the choose
 * label, the address chooser, the name, phone and address inputs, the confirm button and the
 * right-hand title text. The one-argument constructor binds against the activity window's decor
 * view, so the whole content hierarchy is searched. The address chooser, the confirm button and
 * the right-hand text all send clicks to the single onClick method, and their views are kept so
 * that unbind can detach the listeners. unbind clears every field and then the listeners, and it
 * throws if it is called again.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;

public class AddAddressActionActivity_ViewBinding implements Unbinder {
    private AddAddressActionActivity target;

    /**
     * Address-chooser view, kept so its click listener can be removed.
     */
    private View view2131298222;

    /**
     * Confirm button, kept so its click listener can be removed.
     */
    private View view2131296499;

    /**
     * Right-hand title text, kept so its click listener can be removed.
     */
    private View view2131297325;

    @UiThread
    public AddAddressActionActivity_ViewBinding(AddAddressActionActivity target) {
        // The decor view is the window's root, so lookups reach every view the activity has set as
        // content; it must run after setContentView or the required views will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActionActivity_ViewBinding(final AddAddressActionActivity target, View source) {
        this.target = target;

        View view;
        target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
        // findRequiredView fails if the ID is absent, and castView then checks that the view is a
        // TextView, so a wrong layout fails here and not at first use.
        view = Utils.findRequiredView(source, R.id.tv_choose_address, "field 'mTvChooseAddress' and method 'onClick'");
        target.mTvChooseAddress = Utils.castView(view, R.id.tv_choose_address, "field 'mTvChooseAddress'", TextView.class);
        view2131298222 = view;
        // Debouncing drops clicks that repeat before the first is handled, so opening the address
        // chooser twice by a quick double tap is avoided.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share onClick, which has to branch on the view it
                // receives.
                target.onClick(p0);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The R.id name and the field name differ here, so renaming either one also means changing
        // the lookup.
        view = Utils.findRequiredView(source, R.id.mRightTxt, "field 'mMRightTxt' and method 'onClick'");
        target.mMRightTxt = Utils.castView(view, R.id.mRightTxt, "field 'mMRightTxt'", TextView.class);
        view2131297325 = view;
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
        AddAddressActionActivity target = this.target;
        // Each binding can be unbound once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChoose = null;
        target.mTvChooseAddress = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtAddress = null;
        target.mBtnOk = null;
        target.mMRightTxt = null;

        // Detaching the listeners stops these views from holding the activity through the
        // anonymous listener objects after unbind.
        view2131298222.setOnClickListener(null);
        view2131298222 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131297325.setOnClickListener(null);
        view2131297325 = null;
    }
}
