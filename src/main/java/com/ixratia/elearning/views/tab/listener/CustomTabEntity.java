/*
 * Contract a tab layout reads for each tab: one title and two icon ids, one for each selection
 * state.
 */
package com.ixratia.elearning.views.tab.listener;

/**
 * One tab of a CommonTabLayout: its title and icons.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
