package com.ixratia.elearning.cc.ui.mine;

/**
 * Told by a download list whether it has rows to edit.
 */
public interface onEditedChangeListener {
    void onEditedChange(boolean visible);
}
