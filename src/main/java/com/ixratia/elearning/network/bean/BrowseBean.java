/*
 * Read-only record of a browsed item; getItemType returns type, so a multi-type adapter can pick a
 * row layout for each item.
 */
package com.ixratia.elearning.network.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A browsed lesson (type 1) or article (type 2).
 */
public class BrowseBean implements MultiItemEntity {
    /**
     * This value is also the item's view type.
     */
    private int type;
    private String sourceId;
    private String imageUrl;
    private String name;
    /**
     * Count and price are kept as strings and shown as given.
     */
    private String num;
    private String sellPrice;
    private String collect;
    private String createdTime;

    @Override
    public int getItemType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getCollect() {
        return collect;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
