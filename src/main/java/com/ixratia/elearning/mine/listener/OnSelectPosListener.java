/*
 * Callback on selection change, carrying whether every item is selected.
 */
package com.ixratia.elearning.mine.listener;

public interface OnSelectPosListener {
    void onSelectPosItem(boolean isSelectAll);
}
