/*
 * Lists the course cards the user has already redeemed, fetched ten per page. loadData makes the
 * first fetch with a loading indicator, refresh restarts at page 1 without one, and loadMore
 * advances mCurrentPage before requesting. A page-1 response replaces the list and records the
 * total page count, while later pages are appended. The adapter reads the same mList instance, so
 * every change becomes visible through notifyDataSetChanged.
 */
package com.ixratia.elearning.ui.mine.card;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.CourseCardBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.CourseCardRecordRequest;
import com.ixratia.elearning.network.response.CourseCardRecordResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 已兑换课程
 */
public class MineLessonCardFragment extends BaseRecycleViewFragment<CourseCardBean> {

    @Override
    public QuickAdapter<CourseCardBean> getAdapter() {
        // The adapter holds a reference to mList, so the list must be cleared and filled in place
        // rather than reassigned.
        QuickAdapter<CourseCardBean> adapter = new QuickAdapter<CourseCardBean>(R.layout.recycle_item_card_has_change, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CourseCardBean item) {
                ImageView mIvPicture = helper.getView(R.id.iv_picture);
                TextView mTvTitle = helper.getView(R.id.tv_title);
                TextView mTvCourseCardNo = helper.getView(R.id.tv_course_card_no);
                // The bean's image path goes through UrlConfig.getImageUrl and is then loaded as a
                // rounded image.
                GlideManger.getInstance().showRoundImage(getActivity(), mIvPicture, UrlConfig.getImageUrl(item.getImageUrl()));
                mTvTitle.setText(item.getName());
                mTvCourseCardNo.setText(item.getCardCode());
            }
        };
        return adapter;
    }

    private List<CourseCardBean> mList = new ArrayList<>();

    /**
     * Pages start at 1. mTotalPage stays 0 until a page-1 response arrives, so a loadMore before
     * that only shows the no-more-data toast.
     */
    private int mCurrentPage = 1;
    private int mTotalPage   = 0;

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    public static MineLessonCardFragment newInstance() {
        Bundle args = new Bundle();
        MineLessonCardFragment fragment = new MineLessonCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadMore() {
        // The counter is advanced before the check. Example: with 3 pages, after page 2 it becomes
        // 3 and page 3 is requested; after page 3 it becomes 4, which is above the total, so only
        // the toast is shown.
        mCurrentPage++;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getCourseCardList(false);
        }
    }

    @Override
    public void refresh() {
        // Resetting to 1 makes the response replace the list and the total page count instead of
        // appending.
        mCurrentPage = 1;
        getCourseCardList(false);
    }

    @Override
    public void loadData() {
        getCourseCardList(true);
    }

    /**
     * 获取课程卡列表
     */
    private void getCourseCardList(final boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        CourseCardRecordRequest request = new CourseCardRecordRequest();
        request.setPage(mCurrentPage);
        // The page size is fixed at ten; the server's totalPage is what bounds loadMore.
        request.setLimit(10);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<CourseCardRecordResponse>() {
            @Override
            public void onSuccess(CourseCardRecordResponse response) {
                if (!isAdded()) {
                    return;
                }
                if (isLoading) hideLoading();
                // Only page 1 resets the total and clears the list, so each later page adds to
                // what is already shown.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                }
                // An empty or null page adds nothing; the adapter is notified either way so a
                // page 1 clear is shown.
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.addAll(response.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                if (isLoading) hideLoading();
                // A failed later page steps the counter back so the next loadMore asks for it
                // again. Example: if page 3 fails, mCurrentPage returns to 2 and loadMore requests
                // 3 again. Page 1 is never stepped back.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                showToast(msg);
            }
        });
    }
}
