/*
 * Set up with with, addView, setMain and setListener, then build registers the helper as a
 * TextWatcher on every added view and evaluates once. Each text change calls notifyChanged, which
 * enables the main view from the listener's answer or, with no listener, only when every view has
 * text.
 */
package com.ixratia.elearning.views;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a main view (a submit button) only while the listener accepts the watched inputs;
 * without a listener, while none of them is empty.
 */
public final class InputTextHelper implements TextWatcher {

    public interface OnInputTextListener {
        boolean onInputChange(InputTextHelper helper);
    }

    private final List<TextView> mViews = new ArrayList<>();
    private android.view.View mMainView;
    private OnInputTextListener mListener;

    private InputTextHelper() {
    }

    public static InputTextHelper with(Activity activity) {
        return new InputTextHelper();
    }

    public InputTextHelper addView(TextView view) {
        mViews.add(view);
        return this;
    }

    public InputTextHelper setMain(android.view.View view) {
        mMainView = view;
        return this;
    }

    public InputTextHelper setListener(OnInputTextListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The first notifyChanged sets the state before any typing, so the main view starts disabled
     * when a field starts empty.
     */
    public InputTextHelper build() {
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        notifyChanged();
        return this;
    }

    public void notifyChanged() {
        // Without a main view there is nothing to enable, so the check is skipped.
        if (mMainView == null) {
            return;
        }
        boolean enabled;
        if (mListener != null) {
            enabled = mListener.onInputChange(this);
        } else {
            // With no views added the loop does not run and the main view stays enabled.
            enabled = true;
            for (TextView view : mViews) {
                if (view.getText().toString().isEmpty()) {
                    enabled = false;
                }
            }
        }
        mMainView.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }
}
