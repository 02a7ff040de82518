/*
 * Wraps one row of a multi-type lesson list. getItemType returns the stored code, and the row can
 * carry an introduction string, a LessonBean list and a FromUserBean list. Each of these stays
 * null until it is set.
 */
package com.ixratia.elearning.model.entity;

import com.ixratia.elearning.cc.network.bean.FromUserBean;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 列表的多类型显示
 */
public class LessonMultityEntity implements MultiItemEntity {

    public static final int LESSON_INTRODUCE = 1;
    public static final int LESSON_TITLE_RECOMMEND = 2;
    public static final int LESSON_RECOMMEND = 3;
    public static final int LESSON_TITLE_COMMENT = 4;
    public static final int LESSON_COMMENT = 5;

    public int itemType;

    /**
     * Leaves itemType at 0, which matches none of the five type codes until the public field is
     * assigned directly.
     */
    public LessonMultityEntity() {
    }

    public LessonMultityEntity(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This is the only constructor that fills a data field. The two lists stay null.
     */
    public LessonMultityEntity(int itemType, String introduce) {
        this.itemType = itemType;
        this.introduce = introduce;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /*课程介绍*/
    private String introduce;

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /*推荐课程*/
    List<LessonBean> response;

    public List<LessonBean> getResponse() {
        return response;
    }

    public void setResponse(List<LessonBean> response) {
        this.response = response;
    }

    List<FromUserBean> list;

    public List<FromUserBean> getList() {
        return list;
    }

    public void setList(List<FromUserBean> list) {
        this.list = list;
    }
}
