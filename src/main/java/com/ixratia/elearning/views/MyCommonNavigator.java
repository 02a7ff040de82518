/*
 * Supplies MagicIndicator title views, one per title, grey when normal and red when selected. A
 * tap first tells the FragmentContainerHelper to select that index so the tabs update, then sends
 * message 1 to the handler with the index in its data bundle, leaving the page switch to whoever
 * handles that message. No indicator line is drawn.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tabs of the answer sheet's mode switch: a tap selects the tab through the container helper and
 * sends the handler message 1 with the tab index under "navigator_index".
 */
public class MyCommonNavigator extends CommonNavigatorAdapter {

    private final List<String> mTitles;
    private final FragmentContainerHelper mHelper;
    private final Handler mHandler;

    public MyCommonNavigator(List<String> titles, FragmentContainerHelper helper, Handler handler) {
        mTitles = titles;
        mHelper = helper;
        mHandler = handler;
    }

    @Override
    public int getCount() {
        // A null title list yields zero tabs instead of a crash.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(mTitles.get(index));
        titleView.setTextSize(14);
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#FF2B3C"));
        titleView.setOnClickListener(v -> {
            mHelper.handlePageSelected(index);
            // Message.obtain ties the message to mHandler, so sendToTarget queues it on that
            // handler's thread; the index is captured per title view.
            Message message = Message.obtain(mHandler, 1);
            Bundle bundle = new Bundle();
            bundle.putInt("navigator_index", index);
            message.setData(bundle);
            message.sendToTarget();
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
