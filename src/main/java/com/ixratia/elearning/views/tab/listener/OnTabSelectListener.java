/*
 * Both callbacks carry only the tab's position, so the implementer maps it back to its own list of
 * tabs.
 */
package com.ixratia.elearning.views.tab.listener;

/**
 * Told when a tab is chosen, or chosen again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
