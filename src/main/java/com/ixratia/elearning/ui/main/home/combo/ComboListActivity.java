/*
 * Shows a paged list of combos, ten per request, with each row giving a struck-through original
 * price, a sell price and a button that opens the combo's details. Every onResume goes back to
 * page 1 and reloads with a loading indicator, while refresh and loadMore request quietly.
 * mCurrentPage, mTotalPage and mList are shared by the request callbacks: a page-1 response resets
 * the list and the page count, later pages append, and a failed request steps the page number
 * back.
 */
package com.ixratia.elearning.ui.main.home.combo;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseRecycleViewActivity;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.SelectComboBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.SelectComboRequest;
import com.ixratia.elearning.network.response.SelectComboResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐
 */

public class ComboListActivity extends BaseRecycleViewActivity<SelectComboBean> {
    /**
     * This is the adapter's backing list. Rows change only through it, followed by
     * notifyDataSetChanged.
     */
    private List<SelectComboBean> mList = new ArrayList<>();
    private int mCurrentPage = 1;//第一页
    /**
     * Set only from a page-1 response. It stays 0 until the first load succeeds.
     */
    private int mTotalPage = 0;   //总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the page here means that coming back from the details screen reloads the list
        // from the first page.
        mCurrentPage = 1;
        loadData();
    }

    @Override
    public void loadData() {
        getComboList(true);
    }

    @Override
    public QuickAdapter<SelectComboBean> getAdapter() {
        QuickAdapter adapter = new QuickAdapter<SelectComboBean>(R.layout.recycle_item_mine_combo, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final SelectComboBean
                    item) {
                ImageView ivPicture = helper.getView(R.id.iv_picture);
                TextView tvCollectionTitle = helper.getView(R.id.tv_collection_title);
                TextView tvOrderActualPrice = helper.getView(R.id.tv_order_actual_price);
                TextView tvOrderOriginalPrice = helper.getView(R.id.tv_order_original_price);
                GlideManger.getInstance().showRoundImage(ComboListActivity.this, ivPicture, UrlConfig.getImageUrl(item.getImageUrl()));
                tvCollectionTitle.setText(item.getName());
                // Both prices pass through the same msg_money format. The strikethrough covers the
                // whole original-price string.
                String tvOriginalPrice = String.format(getString(R.string.msg_money), item.getPrice());
                String tvActualPrice = String.format(getString(R.string.msg_money), item.getSellPrice());
                SpannableString originalPrice = new SpannableString(tvOriginalPrice);
                originalPrice.setSpan(new StrikethroughSpan(), 0, tvOriginalPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderOriginalPrice.setText(originalPrice);
                SpannableString actualSpan = new SpannableString(tvActualPrice);
                // The color span covers only the first character, range 0 to 1, of the formatted
                // sell price. The rest keeps the view's own text color.
                actualSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_alpha_of_five)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderActualPrice.setText(actualSpan);
                helper.getView(R.id.btn_study).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 打开套餐详情
                        startActivity(LessonComboDetailsActivity.class, item.getId());
                    }
                });
            }

        };
        return adapter;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        // Scrolling is left to the enclosing layout. Fixed size tells the RecyclerView that item
        // changes do not resize the view itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("套餐");
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    @Override
    public void loadMore() {
        // The page is advanced before the check. For example, with mTotalPage 3 and the current
        // page 3, the page becomes 4, which is greater than 3, so the toast shows and no request
        // is sent.
        mCurrentPage++;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getComboList(false);
        }

    }

    @Override
    public void refresh() {
        // Refresh asks for page 1 without the spinner. The old rows are cleared only when that
        // response arrives.
        mCurrentPage = 1;
        getComboList(false);
    }

    /**
     * showLoading controls both showing and hiding the spinner, so a quiet request never hides a
     * spinner it did not start.
     */
    private void getComboList(final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        SelectComboRequest selectComboRequest = new SelectComboRequest();
        selectComboRequest.setCategoryId("");
        selectComboRequest.setPage(mCurrentPage);
        selectComboRequest.setLimit(10);
        NetworkManage.getInstance().postParser(selectComboRequest, new SimpleRequestListener<SelectComboResponse>() {
            @Override
            public void onSuccess(SelectComboResponse info) {
                // If the activity is already destroyed when the response arrives, nothing is
                // updated.
                if (isDestroyed()) return;
                if (showLoading) {
                    hideLoading();
                }

                // Only a page-1 response replaces the total page count and clears the old rows, so
                // a refresh does not leave earlier pages behind.
                if (mCurrentPage == 1) {
                    mTotalPage = info.getTotalPage();
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }

                // On later pages, an empty or null page leaves the list and the adapter unchanged.
                if (info.getList() != null && info.getList().size() > 0) {
                    mList.addAll(info.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) return;
                if (showLoading) {
                    hideLoading();
                }
                // This undoes the increment made in loadMore, so the next load-more asks for the
                // same page again. For example, if page 3 fails the page returns to 2, and the
                // next loadMore requests 3 again. Page 1 is never lowered.
                if (mCurrentPage > 1) mCurrentPage--;
                showToast(message);
            }
        });

    }

    /**
     * Sends the combo request without a page or limit. On failure it shows a centered toast; on
     * success it only ends the loading state.
     */
    private void setSelectComboList() {
        showLoading();
        SelectComboRequest selectComboRequest = new SelectComboRequest();
        selectComboRequest.setCategoryId("");
        NetworkManage.getInstance().postParser(selectComboRequest, new SimpleRequestListener<SelectComboResponse>() {
            @Override
            public void onSuccess(SelectComboResponse info) {
                if (isDestroyed()) return;
                hideLoading();
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) return;
                hideLoading();
                showCenterToast(message);
            }
        });

    }
}
