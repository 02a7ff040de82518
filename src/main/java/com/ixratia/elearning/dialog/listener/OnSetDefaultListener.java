/*
 * Callback interface whose single no-argument method, onSetDefault, returns nothing.
 */
package com.ixratia.elearning.dialog.listener;

public interface OnSetDefaultListener {
    void onSetDefault();
}
