/*
 * Models one chapter as an expandable group for an expandable RecyclerView adapter, with its child
 * lessons as the group's children. fastjson fills id, name and childList from JSON keys of the
 * same names.
 */
package com.ixratia.elearning.network.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class DetailChapterLesson implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<DetailChildLesson> {

    @JSONField(name = "id")
    private String id;
    @JSONField(name = "childList")
    private List<DetailChildLesson> childList;
    @JSONField(name = "name")
    private String name;
    /**
     * index has no JSONField annotation, unlike the other three fields.
     */
    private String index;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public List<DetailChildLesson> getChildList() {
        return childList;
    }

    public void setChildList(List<DetailChildLesson> childList) {
        this.childList = childList;
    }


    /**
     * Returns 0 if childList was never set, for example when the JSON has no
     * childList.
     */
    @Override
    public int getChildCount() {
        return childList == null ? 0 : childList.size();
    }

    @Override
    public DetailChildLesson getChildAt(int childPosition) {
        // Returns null for any position at or past the end. With 3 children, position 2 gives the
        // last child and position 3 gives null. A negative position reaches List.get, which throws
        // IndexOutOfBoundsException.
        return childList.size() <= childPosition ? null : childList.get(childPosition);
    }

    @Override
    public boolean isExpandable() {
        // Depends on getChildCount, so a null childList is not expandable.
        return getChildCount() > 0;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

}
