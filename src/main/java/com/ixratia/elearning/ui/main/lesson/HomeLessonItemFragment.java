/*
 * Shows one category's courses as a paged, pull-to-refresh list and opens a lesson's details on
 * tap. loadData and refresh reset currPage to 1, and loadMore advances it; all three call
 * setSelectCourseList, which posts the category id, page size and page number. A successful
 * response either replaces list (page 1) or appends to it, redraws the adapter from list, and
 * enables load-more unless the last page was reached.
 */
package com.ixratia.elearning.ui.main.lesson;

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
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectCourseRequest;
import com.ixratia.elearning.network.response.HomeSelectCourseFreeResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.cc.ccplay.util.DateUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeLessonItemFragment extends BaseRecycleViewFragment<LessonBean> {

    /**
     * Category id sent with each request, supplied through setId by LessonFragment right after
     * newInstance; it stays empty if setId is never called.
     */
    private String id = "";

    /**
     * Rows from all pages loaded so far; it is created on the first successful response, so it is
     * null until then.
     */
    List<LessonBean> list;
    private int limit = 10;
    /**
     * 1-based page to request; loadMore moves it ahead, and the response handlers move it back
     * when that page fails.
     */
    private int currPage = 1;
    /**
     * Page count from the last successful response, compared with currPage to decide whether more
     * pages exist.
     */
    private int totalPage;

    public static HomeLessonItemFragment newInstance() {
        Bundle args = new Bundle();
        HomeLessonItemFragment fragment = new HomeLessonItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public QuickAdapter<LessonBean> getAdapter() {
        return new QuickAdapter<LessonBean>(R.layout.recycle_item_home_lesson) {
            @Override
            protected void convert(BaseViewHolder helper, LessonBean item) {
                showLessonItem(helper, item);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadData() {
        currPage=1;
        setSelectCourseList();
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.emptyview_repay_plan;
    }


    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener reads list when the click happens, so it sees the latest rows; positions
        // line up because the adapter is filled from list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mActivity.startActivity(LessonDetailsActivity.class,
                        list.get(position).getId());
            }
        });
    }

    @Override
    public void loadMore() {
        // The page number is bumped before the request and rolled back if the request fails.
        currPage++;
        setSelectCourseList();
    }

    @Override
    public void refresh() {
        currPage = 1;
        // The shown rows stay in list until the response arrives; the currPage == 1 check in
        // onSuccess clears it then.
        setSelectCourseList();
    }

    /**
     * 首页查询课程列表
     */
    private void setSelectCourseList() {
        showLoading();
        HomeSelectCourseRequest request = new HomeSelectCourseRequest();
        request.setCategoryId(id);
        request.setLimit(String.valueOf(limit));
        request.setPage(String.valueOf(currPage));
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<HomeSelectCourseFreeResponse>() {
            @Override
            public void onSuccess(HomeSelectCourseFreeResponse homeSelectCourseFreeResponse) {
                // A response that arrives after the fragment is detached is dropped, so no view is
                // touched.
                if (!isAdded()) return;
                hideLoading();
                // Without a total page count the response counts as a failure: the page bumped by
                // loadMore is rolled back so the next load asks for it again.
                if (homeSelectCourseFreeResponse.getTotalPage() == null) {
                    if (currPage > 1) currPage--;
                    return;
                }

                totalPage = Integer.parseInt(homeSelectCourseFreeResponse.getTotalPage());
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Page 1 comes from loadData or refresh, so earlier rows are discarded; later
                // pages append.
                if(currPage == 1){
                    list.clear();
                }
                list.addAll(homeSelectCourseFreeResponse.getList());
                adapter.refresh(list);
                // Example: with totalPage 3, load-more stays on after pages 1 and 2 and is turned
                // off once currPage reaches 3.
                if (currPage == totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The rollback runs before the isAdded check, so the page counter is restored even
                // when the fragment is gone.
                if (currPage > 1) currPage--;
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    public void showLessonItem(BaseViewHolder helper, LessonBean item) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.shape_corner_all_round).error(R.drawable.shape_corner_all_round);
        ImageView lesson_iv_picture = (ImageView) helper.getView(R.id.lesson_iv_picture);
        // The image URL is the host constant followed by the item's path; the placeholder shape
        // shows while loading and on error.
        GlideManger.getInstance().showRoundImage(getContext(), options, lesson_iv_picture, UrlConfig.DEBUG_IMAGE_HOST + item.getImageUrl());
        //课程标题
        helper.setText(R.id.tv_lesson_title, item.getName());

        //课程价格
        helper.setText(R.id.tv_order_actual_price, "¥ " + item.getSellPrice());

        // The expiry time is formatted by DateUtils and inserted into the localized template.
        helper.setText(R.id.lesson_expire_time_tv, String.format(getString(R.string.lesson_expire_time),DateUtils.getYMDFormat(item.getExpireTime())));

        //观看人数
        helper.setText(R.id.tv_lesson_number, item.getWatchNum());
    }

}
