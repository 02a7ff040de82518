/*
 * Row model for a multi-type list adapter: getItemType returns itemType to pick the row layout,
 * and list holds the live details that row shows.
 */
package com.ixratia.elearning.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LiveMultityEntity implements MultiItemEntity {

    /**
     * Expected to be LIVE_SINGLE, LIVE_TWO or LIVE_MORE, but nothing here checks it. The
     * no-argument constructor leaves it 0.
     */
    public int itemType;
    public final static int LIVE_SINGLE = 1;
    public final static int LIVE_TWO = 2;
    public final static int LIVE_MORE = 3;

    List<LiveDetailBean> list;

    public LiveMultityEntity() {
    }

    public LiveMultityEntity(int itemType) {
        this.itemType = itemType;
    }

    public LiveMultityEntity(int itemType, List<LiveDetailBean> list) {
        this.itemType = itemType;
        this.list = list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<LiveDetailBean> getList() {
        return list;
    }

    public void setList(List<LiveDetailBean> list) {
        this.list = list;
    }
}
