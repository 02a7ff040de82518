/*
 * Read-only package entry with an id, an image URL, a name and two prices; both prices are kept as
 * Strings, and no arithmetic is done on them here.
 */
package com.ixratia.elearning.network.bean;

/**
 * 套餐
 */
public class SelectComboBean {
    private String id;
    private String imageUrl;
    private String name;
    private String sellPrice;
    private String price;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSellPrice() {
        return sellPrice;
    }
}
