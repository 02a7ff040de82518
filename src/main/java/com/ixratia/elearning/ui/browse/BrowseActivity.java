/*
 * Shows the user's browsing history as a paged list of lesson items (type 1) and article items
 * (type 2 is registered, and any non-1 type is bound as an article), and lets the user clear it.
 * onCreate and loadData fetch the current page behind a loading indicator. refresh restarts at
 * page 1, and loadMore advances one page at a time up to the total reported with page 1. Responses
 * fill mList, the list handed to the adapter. Taps open a detail screen by the item's source ID,
 * and the right title icon, shown once a non-empty page arrives, confirms and then deletes the
 * whole history.
 */
package com.ixratia.elearning.ui.browse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseMultiRecycleViewActivity;
import com.ixratia.elearning.base.adapter.MultiItemAdapter;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.BrowseBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.BrowseRequest;
import com.ixratia.elearning.network.request.DeleteBrowseRequest;
import com.ixratia.elearning.network.response.BrowseResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.ui.dialog.HintDialog;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.activity.InformationDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: BrowseActivity
 * @Description: 浏览记录
 */
public class BrowseActivity extends BaseMultiRecycleViewActivity<BrowseBean> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Passed to the adapter in getAdapter and changed in place by the request callbacks, with each
     * change followed by notifyDataSetChanged.
     */
    private List<BrowseBean> mList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1.
     */
    private int mCurrentPage = 1;
    /**
     * Set only when a response arrives while mCurrentPage is 1. Until then it is 0, so a loadMore
     * that moves the page from 1 to 2 finds 2 > 0 and only shows the toast.
     */
    private int mTotalPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes item taps to onItemClick.
        adapter.setOnItemClickListener(this);
        getBrowseList(true);
    }

    @Override
    public MultiItemAdapter<BrowseBean> getAdapter() {
        return new MultiItemAdapter<BrowseBean>(mList) {
            @Override
            protected void convert(BaseViewHolder helper, BrowseBean item) {
                super.convert(helper, item);
                // Type 1 fills the lesson layout's views. Every other type falls to default and
                // fills the article layout's views.
                switch (item.getItemType()) {
                    case 1:
                        ImageView ivPicture = helper.getView(R.id.iv_picture);
                        ImageView ivCollect = helper.getView(R.id.iv_collect);
                        TextView tvOrderActualPrice = helper.getView(R.id.tv_order_actual_price);
                        GlideManger.getInstance().showRoundImage(BrowseActivity.this, ivPicture, UrlConfig.getImageUrl(item.getImageUrl()));
                        helper.setText(R.id.tv_lesson_title, item.getName())
                                .setText(R.id.tv_lesson_watch_number, item.getNum());
                        String price = String.format(getString(R.string.msg_money), item.getSellPrice());
                        SpannableString spannableString = new SpannableString(price);
                        //对单个字符进行颜色设置，前两个参数为开始和结束位置
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_alpha_of_five)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvOrderActualPrice.setText(spannableString);
                        // TextUtils.equals accepts null, so only the exact string "1" shows the
                        // liked icon. Null or any other value shows the unliked one.
                        if (TextUtils.equals(item.getCollect(), "1")) {
                            ivCollect.setImageDrawable(ContextCompat.getDrawable(BrowseActivity.this, R.drawable.btn_like_true));
                        } else {
                            ivCollect.setImageDrawable(ContextCompat.getDrawable(BrowseActivity.this, R.drawable.btn_like_false));
                        }
                        break;
                    default:
                        ImageView iv_picture = helper.getView(R.id.iv_picture);
                        GlideManger.getInstance().showRoundImage(mContext, iv_picture, UrlConfig.getImageUrl(item.getImageUrl()));
                        helper.setText(R.id.tv_article_title, item.getName());
                        helper.setText(R.id.tv_article_number, item.getNum());
                        helper.setText(R.id.tx_article_time, item.getCreatedTime());
                        break;
                }
            }

            @Override
            protected void addItemViewType() {
                // These keys must match getItemType: 1 picks the lesson layout and 2 the article
                // layout.
                addItemType(1, R.layout.recycle_item_browse_lesson);//课程
                addItemType(2, R.layout.recycle_item_browse_article);//文章
            }
        };
    }

    @Override
    public void loadData() {
        getBrowseList(true);
    }

    @Override
    public void setRecyclerView(RecyclerView rlRecycleViewList) {
        rlRecycleViewList.setNestedScrollingEnabled(false);
        rlRecycleViewList.setHasFixedSize(true);
        rlRecycleViewList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("浏览记录");
        // The delete icon is set here but stays hidden until getBrowseList receives a non-empty
        // page.
        setRightIcon(R.drawable.navigation_delete);
        setRightVisible(false);
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        HintDialog hintDialog = new HintDialog(this);
        hintDialog.setDialogListener(new HintDialog.DialogListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void setOnPositiveListener(View v) {
                // Only the positive button deletes. The negative handler does nothing.
                removeBrowse();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void setOnNegativeListener(View v) {

            }
        });
        hintDialog.show();
        hintDialog.setMessage("确认删除浏览记录吗？");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 opens LessonDetailsActivity. Any other type opens InformationDetailActivity with
        // the source ID under ARTICLE_ID.
        if (mList.get(position).getItemType() == 1) {
            startActivity(LessonDetailsActivity.class, mList.get(position).getSourceId());
        } else {
            startActivity(new android.content.Intent(this, InformationDetailActivity.class).putExtra(InformationDetailActivity.ARTICLE_ID, mList.get(position).getSourceId()));
        }
    }

    @Override
    public void loadMore() {
        // The page moves forward before the check so the request sends the new number. For
        // example, with mTotalPage 3 and page 3 loaded, the page becomes 4, which exceeds 3, so
        // only the toast is shown.
        mCurrentPage += 1;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getBrowseList(false);
        }
    }

    @Override
    public void refresh() {
        // Returning to page 1 makes onSuccess reload mTotalPage and clear the list. Passing false
        // skips the loading dialog.
        mCurrentPage = 1;
        getBrowseList(false);
    }


    /*
     * 浏览记录列表
     * */
    private void getBrowseList(boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        BrowseRequest request = new BrowseRequest();
        // The page is captured so onError can check whether mCurrentPage still refers to this
        // request.
        final int page = mCurrentPage;
        request.setPage(page);
        request.setLimit(10);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<BrowseResponse>() {
            @Override
            public void onSuccess(BrowseResponse response) {
                // A response that arrives after destruction is ignored, so no views or dialogs are
                // touched.
                if (isDestroyed()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                // This checks the field, not the captured page. The list is therefore cleared
                // whenever page 1 is current when a response arrives.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                }
                // A null or empty list leaves mList and the delete icon's visibility unchanged,
                // but the adapter is still notified.
                if (response.getList() != null && response.getList().size() > 0) {
                    setRightVisible(true);
                    mList.addAll(response.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String errorMsg) {
                // Rolls back a failed page load. For example, if page 3 fails while mCurrentPage
                // is still 3, it drops to 2 and the next loadMore asks for 3 again. A failed page
                // 1, or a page already superseded by a refresh, leaves the field alone. This step
                // runs before the isDestroyed check because it changes only a field.
                if (page > 1 && mCurrentPage == page) {
                    mCurrentPage -= 1;
                }
                if (isDestroyed()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                showToast(errorMsg);
            }
        });
    }

    /*
     * 清空浏览记录
     * */
    private void removeBrowse() {
        showLoading();
        DeleteBrowseRequest deleteBrowseRequest = new DeleteBrowseRequest();
        // The request carries no parameters. On success the server's response string is shown as
        // the toast and the local list is emptied.
        NetworkManage.getInstance().postParser(deleteBrowseRequest, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String response) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(response);
                // The delete icon's visibility is left as it was after clearing.
                mList.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String errorMsg) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(errorMsg);
            }
        });
    }

}
