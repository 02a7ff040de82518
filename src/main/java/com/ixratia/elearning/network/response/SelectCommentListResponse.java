/*
 * Holds one page of course comments, each a FromUserBean; unlike the other page replies it carries
 * no page count.
 */
package com.ixratia.elearning.network.response;

import java.util.ArrayList;
import java.util.List;
import com.ixratia.elearning.cc.network.bean.FromUserBean;

/**
 * 课程评论一页
 */
public class SelectCommentListResponse {
    private List<FromUserBean> list = new ArrayList<>();

    public List<FromUserBean> getList() {
        return list;
    }
}
