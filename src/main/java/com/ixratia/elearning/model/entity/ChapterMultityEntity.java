/*
 * Wraps one row for a multi-type list adapter. getItemType reports CHAPTER_GRID or
 * CHAPTER_HIERARCHY, and the row carries either a list of large-chapter lessons or a list of
 * chapter lessons.
 */
package com.ixratia.elearning.model.entity;

import com.ixratia.elearning.network.bean.DetailBigChapterLesson;
import com.ixratia.elearning.network.bean.DetailChapterLesson;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型（章节网格和小节列表）
 */
public class ChapterMultityEntity implements MultiItemEntity {
    public static final int CHAPTER_GRID = 1;
    public static final int CHAPTER_HIERARCHY = 2;

    public int itemType;

    /**
     * Leaves modeList and chapterList null until a setter is called.
     */
    public ChapterMultityEntity(int itemType) {
        this.itemType = itemType;
    }

    public ChapterMultityEntity(int itemType, List<DetailBigChapterLesson> modeList) {
        this.itemType = itemType;
        this.modeList = modeList;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /* 大章节小节的数据*/
    List<DetailBigChapterLesson> modeList;

    /* 下边小节的数据*/
    List<DetailChapterLesson> chapterList;

    public List<DetailBigChapterLesson> getModeList() {
        return modeList;
    }

    public void setModeList(List<DetailBigChapterLesson> modeList) {
        this.modeList = modeList;
    }

    public List<DetailChapterLesson> getChapterList() {
        return chapterList;
    }

    /**
     * chapterList has no constructor parameter, so this setter is the only way to fill it.
     */
    public void setChapterList(List<DetailChapterLesson> chapterList) {
        this.chapterList = chapterList;
    }
}
