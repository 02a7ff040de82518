/*
 * Compares by the pinyin string in natural order; a null pinyin counts as the empty string, so
 * those cities sort first.
 */
package com.ixratia.elearning.views;

import com.ixratia.elearning.mine.bean.City;

import java.util.Comparator;

/**
 * Orders areas by their pinyin, for the letter index.
 */
public class ComparatorList implements Comparator<City> {

    @Override
    public int compare(City a, City b) {
        String pa = a.getPinyin() == null ? "" : a.getPinyin();
        String pb = b.getPinyin() == null ? "" : b.getPinyin();
        return pa.compareTo(pb);
    }
}
