/*
 * Immutable holder for one tab's title and its two icon resource ids. The constructor's three
 * arguments come back unchanged from the three CustomTabEntity getters.
 */
package com.ixratia.elearning.views.tab;

import com.ixratia.elearning.views.tab.listener.CustomTabEntity;

/**
 * A tab with a title and selected and unselected icons (0 for none).
 */
public class TabEntity implements CustomTabEntity {

    /**
     * Set once in the constructor and never changed, so a 0 passed for an icon is handed unchanged
     * to whatever reads this tab.
     */
    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
