/*
 * Subclass of MyCommonNavigator that passes its titles, container helper and handler straight
 * through and changes no behaviour.
 */
package com.ixratia.elearning.views;

import android.os.Handler;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import java.util.List;

/**
 * Tabs of the practice screen's mode switch; behaves as MyCommonNavigator.
 */
public class ExamCommonNavigator extends MyCommonNavigator {

    public ExamCommonNavigator(List<String> titles, FragmentContainerHelper helper, Handler handler) {
        super(titles, helper, handler);
    }
}
