/*
 * Lists one type of the user's courses with paging. newInstance stores the type in the arguments,
 * and loadData reads it and fetches page 1 with a loading indicator. refresh resets to page 1 and
 * loadMore advances the page, both without the indicator. Each success either replaces or extends
 * mList, which is the adapter's backing list, and then notifies the adapter. Opening a course
 * passes an overdue flag only for type 3.
 */
package com.ixratia.elearning.ui.mine.lesson;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.CourseBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.MineCourseListRequest;
import com.ixratia.elearning.network.response.MineCourseListResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.ui.comments.CommentsActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.cc.ccplay.util.DateUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程item展示页面
 *
 */
public class MineLessonItemFragment extends BaseRecycleViewFragment<CourseBean> {

    /**
     * The list handed to the adapter; it is only cleared or appended to and never replaced, so the
     * adapter always sees the current contents.
     */
    private List<CourseBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request; loadMore raises it before requesting and onError lowers
     * it again.
     */
    private int mCurrentPage = 1;
    /**
     * Taken only from page-1 responses; 0 until the first of them arrives.
     */
    private int mTotalPage = 0;
    /**
     * 0:全部课程  1:免费课程 2：收费课程 3：过期课程
     */
    private int mRequestType = 0;

    public MineLessonItemFragment() {
    }

    public static MineLessonItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        // The key must match the one read in loadData.
        args.putInt("Course_type", type);
        MineLessonItemFragment fragment = new MineLessonItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    @Override
    public QuickAdapter<CourseBean> getAdapter() {
        return new QuickAdapter<CourseBean>(R.layout.recycle_item_mine_lesson, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CourseBean item) {

                ImageView ivPicture = helper.getView(R.id.iv_picture);
                TextView tvLessonTitle = helper.getView(R.id.tv_lesson_title);
                TextView tvOrderActualPrice = helper.getView(R.id.tv_order_actual_price);
                TextView tvLessonWatchNumber = helper.getView(R.id.tv_lesson_watch_number);
                TextView tvLessonExpireTime = helper.getView(R.id.lesson_expire_time_tv);

                // The price view is hidden, although it is still filled in below.
                tvOrderActualPrice.setVisibility(View.GONE);
                //加载图片
                GlideManger.getInstance().showRoundImage(getActivity(), ivPicture, UrlConfig.getImageUrl(item.getImageUrl()));
                //设置课程名字
                tvLessonTitle.setText(item.getName());
                tvLessonWatchNumber.setText(item.getWatchNum());
                //动态设置价格的颜色
                String orderActualPrice = String.format(getString(R.string.msg_money), item.getSellPrice());
                SpannableString spannableString = new SpannableString(orderActualPrice);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_alpha_of_five)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderActualPrice.setText(spannableString);
                // The expiry time is formatted by DateUtils.getYMDFormat and then placed into the
                // lesson_expire_time string.
                tvLessonExpireTime.setText(String.format(getString(R.string.lesson_expire_time), DateUtils.getYMDFormat(item.getExpireTime())));
                //评论
                helper.getView(R.id.btn_evaluation).setOnClickListener((View view) -> {
                    mActivity.startActivity(CommentsActivity.class, item.getCourseId());
                });
                // Tapping the whole row and tapping the study button both open the same details
                // screen.
                helper.getView(R.id.mine_lesson_layout).setOnClickListener((View view) -> {
                    jumpCourseDetail(item.getCourseId());
                });
                //学习
                helper.getView(R.id.btn_study).setOnClickListener((View view) -> {
                    jumpCourseDetail(item.getCourseId());
                });
            }
        };
    }

    private void jumpCourseDetail(String courseId) {
        //课程详情
        Intent intent = new Intent(mActivity, LessonDetailsActivity.class);
        // Only the expired tab, type 3, marks the course as overdue for the details screen.
        intent.putExtra("is_overdue", mRequestType == 3);
        intent.putExtra("courseId", courseId);
        mActivity.startActivity(intent);
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onBindEmptyView(View emptyView) {
        super.onBindEmptyView(emptyView);
        TextView tvEmptyContent = emptyView.findViewById(R.id.tv_empty);
        tvEmptyContent.setText("暂无课程，快去挑选课程吧～");
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_lesson));
    }


    @Override
    public void loadMore() {
        // The page is raised before the check, e.g. with 3 pages while on page 3, it becomes 4 >
        // 3, so a toast is shown and no request is sent.
        mCurrentPage++;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getCourseList(false);
        }
    }

    @Override
    public void refresh() {
        // Returning to page 1 makes the success handler clear the list and reread the total page
        // count.
        mCurrentPage = 1;
        getCourseList(false);
    }

    @Override
    public void loadData() {
        //0:全部课程  1:免费课程 2：收费课程 3：过期课程
        if (getArguments() != null) {
            // Without arguments the type stays 0, the all-courses list.
            mRequestType = getArguments().getInt("Course_type");
        }
        // Only this first load shows the loading indicator.
        getCourseList(true);
    }

    private void getCourseList(boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        MineCourseListRequest request = new MineCourseListRequest();
        request.setPage(mCurrentPage);
        // Pages hold 10 courses.
        request.setLimit(10);
        request.setType(mRequestType);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<MineCourseListResponse>() {
            @Override
            public void onSuccess(MineCourseListResponse response) {
                // A response that arrives after the fragment is detached is ignored.
                if (!isAdded()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                // Page 1 replaces the list and the total page count; later pages append.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                }
                // An empty page adds nothing; the adapter is still notified so a cleared list is
                // shown.
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.addAll(response.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String statusCode, String msg) {
                // The failed page is rolled back before the isAdded check, so the next loadMore
                // retries the same page even if the fragment was detached.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                if (!isAdded()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here empties the adapter's backing list when the fragment is destroyed.
        if (mList != null) {
            mList.clear();
        }
    }
}
