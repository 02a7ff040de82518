/*
 * Keeps a process-wide list of live activities in the order they registered, so finishActivity can
 * close every open instance of one class.
 */
package com.hty.common_lib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens (BaseActivity adds and removes itself), so one can be closed by class.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so the list may change while screens are finishing without
        // breaking the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Only the exact class matches; subclasses stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
