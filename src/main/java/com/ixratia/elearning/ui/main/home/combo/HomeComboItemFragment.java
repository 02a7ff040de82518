/*
 * Lists the combos of one category inside a tab page. The page is created through newInstance and
 * then given its category id through setId before it loads. loadData and refresh start at page 1,
 * and loadMore advances the page. Each response updates the page total and switches load-more off
 * once the current page equals that total, and a failed request steps the page back. Tapping a row
 * opens the combo's details by id.
 */
package com.ixratia.elearning.ui.main.home.combo;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.SelectComboBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.SelectComboRequest;
import com.ixratia.elearning.network.response.SelectComboResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-套餐列表Fragment
 */

public class HomeComboItemFragment extends BaseRecycleViewFragment<SelectComboBean> {

    /**
     * Sent as the category id on every request. It stays empty until setId is called.
     */
    private String id = "";  //课程类别分类Id
    private List<SelectComboBean> list;
    private int limit;  //每页显示数量
    private int currPage;   //当前页
    private int totalPage;  //总页数

    /**
     * The arguments bundle stays empty. The category id lives only in the id field and is set
     * through setId.
     */
    public static HomeComboItemFragment newInstance() {
        Bundle args = new Bundle();
        HomeComboItemFragment fragment = new HomeComboItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults: ten items per page, starting from page 1.
     */
    public HomeComboItemFragment() {
        list = new ArrayList<>();
        limit = 10;
        currPage = 1;
    }

    @Override
    public QuickAdapter<SelectComboBean> getAdapter() {
        // Reuses the home lesson row layout. showLessonItem hides the parts of that layout that do
        // not apply to combos.
        QuickAdapter adapter = new QuickAdapter<SelectComboBean>(R.layout.recycle_item_home_lesson, list) {
            @Override
            protected void convert(BaseViewHolder helper, SelectComboBean item) {
                showLessonItem(helper, item);
            }
        };
        return adapter;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * The id is read when each request is built, so it must be set before the first load.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume. It reads from list, the same list the adapter
        // shows, so position maps directly to a combo.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mActivity.startActivity(LessonComboDetailsActivity.class, list.get(position).getId());
            }
        });
    }

    @Override
    public void loadMore() {
        // Advances the page before requesting it. onError steps the page back if the request
        // fails.
        currPage = currPage + 1;
        setSelectCourseList();
    }

    @Override
    public void refresh() {
        // The rows are cleared right away here, so old rows are gone before the new page-1 data
        // arrives.
        currPage = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        setSelectCourseList();
    }

    private void setSelectCourseList() {
        showLoading();
        SelectComboRequest selectComboRequest = new SelectComboRequest();
        selectComboRequest.setCategoryId(id);
        selectComboRequest.setPage(currPage);
        selectComboRequest.setLimit(limit);
        NetworkManage.getInstance().postParser(selectComboRequest, new SimpleRequestListener<SelectComboResponse>() {
            @Override
            public void onSuccess(SelectComboResponse info) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // The page total is taken from every response, not only from the first page.
                totalPage = info.getTotalPage();
                if (currPage == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (info.getList() != null && info.getList().size() > 0) {
                    list.addAll(info.getList());
                    adapter.notifyDataSetChanged();
                }
                // Load-more is switched off only when the pages match exactly. For example, with
                // totalPage 3, page 3 disables it and page 2 keeps it on.
                if (currPage == totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // This rolls back the increment from loadMore so the same page is asked for again.
                // Page 1 is never lowered.
                if (currPage > 1) {
                    currPage = currPage - 1;
                }
                showCenterToast(message);
            }
        });
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.emptyview_repay_plan;
    }

    /**
     * The price is shown as the yen sign, a space and the sell price. The expiry time, play icon
     * and lesson count views are hidden for combos.
     */
    public void showLessonItem(BaseViewHolder helper, SelectComboBean item) {
        ImageView lessonIvPicture = (ImageView) helper.getView(R.id.lesson_iv_picture);
        GlideManger.getInstance().showRoundImage(mContext, lessonIvPicture, UrlConfig.getImageUrl(item.getImageUrl()));
        helper.setText(R.id.tv_lesson_title, item.getName());
        helper.setText(R.id.tv_order_actual_price, "¥ " + item.getSellPrice());
        helper.setVisible(R.id.lesson_expire_time_tv, false);
        helper.setVisible(R.id.iv_icon_play, false);
        helper.setVisible(R.id.tv_lesson_number, false);
    }

    @Override
    public void loadData() {
        // Resets to page 1 without clearing the list. The page-1 branch of onSuccess clears it
        // when the response arrives.
        currPage = 1;
        setSelectCourseList();

    }
}
