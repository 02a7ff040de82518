/*
 * Shows the user's collected courses as a paged list. Each resume or refresh requests page 1, and
 * load-more asks for the next page until it passes the total page count taken from the page-1
 * reply. getCollectionList posts a request for mCurrentPage with a page size of 10. Its callback
 * either replaces or extends mList, which is the same list the adapter from getAdapter renders. A
 * failed later page rolls mCurrentPage back, and each row's study button opens the lesson details
 * for its course.
 */
package com.ixratia.elearning.ui.mine.collection;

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
import com.ixratia.elearning.base.activity.BaseRecycleViewActivity;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.CourseBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.CollectionRequest;
import com.ixratia.elearning.network.response.CollectionResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseRecycleViewActivity<CourseBean> {

    /**
     * The adapter is built over this same list, so it is changed in place with clear and addAll
     * rather than reassigned.
     */
    private List<CourseBean> mList = new ArrayList<>();
    /**
     * 1-based page sent with the next request; onResume and refresh set it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Total page count from the last page-1 reply; it is 0 until one arrives, so a load-more
     * before then goes to page 2, finds 2 > 0 and only shows the toast.
     */
    private int mTotalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts from page 1 with the loading indicator, so the
        // reply replaces the rows instead of appending to them.
        mCurrentPage = 1;
        loadData();
    }

    @Override
    public void loadData() {
        getCollectionList(true);
    }

    @Override
    public QuickAdapter<CourseBean> getAdapter() {
        return new QuickAdapter<CourseBean>(R.layout.recycle_item_mine_collection, mList) {
            @Override
            protected void convert(BaseViewHolder holder, final CourseBean item) {
                final ImageView iv_picture = holder.getView(R.id.iv_picture);
                final TextView tv_collection_title = holder.getView(R.id.tv_collection_title);
                final TextView tv_price = holder.getView(R.id.tv_order_actual_price);
                final TextView tv_watch_number = holder.getView(R.id.tv_lesson_watch_number);

                GlideManger.getInstance().showRoundImage(MineCollectionActivity.this, iv_picture, UrlConfig.getImageUrl(item.getImageUrl()));
                tv_collection_title.setText(item.getName());
                tv_watch_number.setText(item.getWatchNum());
                // Only the first character of the formatted price (span 0 to 1) gets the
                // black_alpha_of_five colour; the rest keeps the view's own colour.
                String price = getString(R.string.msg_money, item.getSellPrice());
                SpannableString spannedString = new SpannableString(price);
                spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_alpha_of_five)),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_price.setText(spannedString);

                holder.getView(R.id.btn_study).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is final and captured per bind, so each row's button opens its
                        // own course id.
                        startActivity(LessonDetailsActivity.class, item.getCourseId());
                    }
                });
            }
        };
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的收藏");
    }

    @Override
    public void loadMore() {
        // The counter moves before the check: with mTotalPage 3 and page 3 loaded it becomes 4, 4
        // > 3, so only the toast shows and no request goes out.
        mCurrentPage++;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getCollectionList(false);
        }
    }

    @Override
    public void refresh() {
        mCurrentPage = 1;
        // Passes false, so refresh skips showLoading and hideLoading.
        getCollectionList(false);
    }

    /**
     * isLoading only decides whether showLoading and hideLoading wrap the request; the page sent
     * is whatever mCurrentPage holds at call time.
     */
    private void getCollectionList(final boolean isLoading) {
        if (isLoading) showLoading();
        CollectionRequest request = new CollectionRequest();
        request.setPage(mCurrentPage);
        request.setLimit(10);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<CollectionResponse>() {
            @Override
            public void onSuccess(CollectionResponse response) {
                // The reply can arrive after the activity is gone; returning here leaves the
                // loading state and the adapter alone.
                if (isDestroyed()) return;
                if (isLoading) hideLoading();
                // mCurrentPage is read when the reply arrives, so a page-1 reply records the total
                // and clears the old rows before the new ones are added.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                // On later pages, an empty or null page leaves the existing rows and the adapter untouched.
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.addAll(response.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (isDestroyed()) return;
                if (isLoading) hideLoading();
                // Undoes the increment made by loadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (mCurrentPage > 1) mCurrentPage--;
                showToast(message);
            }
        });
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }
}
