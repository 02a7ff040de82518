/*
 * Lists the user's orders of one type in a paged RecyclerView. The type comes from the "Mine_type"
 * argument set by newInstance. getOrderList posts an OrderListRequest for mCurrentPage with 10
 * rows; on success it replaces mList for page 1, appends for any other page, then notifies the
 * adapter. onResume, refresh and loadMore move mCurrentPage before requesting, and onError steps
 * it back when a later page fails. Each row shows prices and a status, plus a button that opens
 * MineOrderDetailActivity for finished orders or ConfirmPayActivity for unpaid ones.
 */
package com.ixratia.elearning.ui.mine.order;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.bean.OrderBean;
import com.ixratia.elearning.cc.network.bean.OrderPayBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.OrderListRequest;
import com.ixratia.elearning.network.response.OrderListResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.ui.pay.ConfirmPayActivity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineOrderItemFragment extends BaseRecycleViewFragment<OrderBean> {

    /**
     * Stores the type in the arguments bundle under "Mine_type", where loadData reads it back.
     */
    public static  MineOrderItemFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Mine_type",type);
        MineOrderItemFragment minOrderHasFragment = new MineOrderItemFragment();
        minOrderHasFragment.setArguments(bundle);
        return minOrderHasFragment;
    }

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same instance.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Pages start at 1. mTotalPage stays 0 until a page-1 response arrives, so a loadMore before
     * that finds 2 > 0 and only shows a toast.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 0;
    private int mType;

    @Override
    public QuickAdapter<OrderBean> getAdapter() {
        return new QuickAdapter<OrderBean>(R.layout.recycle_item_mine_order, mList) {

            @Override
            protected void convert(BaseViewHolder helper, final OrderBean item) {
                final TextView tvTransactionStatus = helper.getView(R.id.tv_trade_state);
                TextView tvOrderOriginalPrice = helper.getView(R.id.tv_order_original_price);
                TextView tvOrderActualPrice = helper.getView(R.id.tv_order_actual_price);
                TextView btnAction = helper.getView(R.id.btn_action);

                GlideManger.getInstance().showRoundImage(mContext, (ImageView) helper.getView(R.id.iv_picture), UrlConfig.getImageUrl(item.getProductImg()));

                helper.setText(R.id.tv_order_number, String.format(getString(R.string.msg_order_no), item.getOrderNo()));
                helper.setText(R.id.tv_order_title, item.getProductName());

                String productAmountTotal;
                String actualPrice;

                // Statuses 1, 7 and 8 (success, cancelled, expired) get a red label and a button
                // that opens the detail screen. Only codes 0, 1, 7 and 8 set the label and button
                // at all.
                if ("1".equals(item.getStatus())|| "7".equals(item.getStatus())|| "8".equals(item.getStatus())) {
                    tvTransactionStatus.setTextColor(ContextCompat.getColor(mContext,R.color.red_two));

                    if ("1".equals(item.getStatus())) {
                        tvTransactionStatus.setText("交易成功");
                    } else if ("7".equals(item.getStatus())) {
                        tvTransactionStatus.setText("已取消");
                    } else if ("8".equals(item.getStatus())) {
                        tvTransactionStatus.setText("已过期");
                    }
                    btnAction.setText("订单详情");
                    btnAction.setTextColor(ContextCompat.getColor(mContext, R.color.black_alpha_of_seven));
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(),MineOrderDetailActivity.class);
                            // Passes the whole OrderBean under "Mine_data", the key
                            // MineOrderDetailActivity reads in initTitleBar.
                            intent.putExtra("Mine_data",item);
                            startActivity(intent);
                        }
                    });

                }else if ("0".equals(item.getStatus())){
                    tvTransactionStatus.setTextColor(ContextCompat.getColor(mContext,R.color.blue_one));
                    tvTransactionStatus.setText("待支付");
                    btnAction.setText("待支付");

                    btnAction.setTextColor(ContextCompat.getColor(mContext, R.color.blue_one));

                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the order's product, prices, discount, watch count, order
                            // number and discount flag into an OrderPayBean for
                            // ConfirmPayActivity.
                            OrderPayBean orderPayBean = new OrderPayBean();
                            orderPayBean.setImageUrl(item.getProductImg());
                            orderPayBean.setName(item.getProductName());
                            orderPayBean.setSellPrice(item.getProductAmountTotal());
                            orderPayBean.setRealPrice(item.getOrderAmountTotal());
                            orderPayBean.setDiscountAmountTotal(item.getDiscountAmountTotal());
                            orderPayBean.setWatchNum(item.getWatchNum());
                            orderPayBean.setOrderNo(item.getOrderNo());
                            orderPayBean.setId(item.getProductId());
                            orderPayBean.setIsDiscount(item.getIsDiscount());
                            Intent intent = new Intent(mContext, ConfirmPayActivity.class);
                            // Sent as Serializable with the class's full name as key, so the
                            // receiving screen must read it with that same key.
                            intent.putExtra(OrderPayBean.class.getName(), (Serializable) orderPayBean);
                            startActivity(intent);
                        }
                    });
                }
                // Prices are set for every row whatever its status: the product total is struck
                // through and the order total has only its first character colored.
                productAmountTotal  = String.format(getString(R.string.msg_money), item.getProductAmountTotal());
                actualPrice = String.format(getString(R.string.msg_money), item.getOrderAmountTotal());
                SpannableString spannableString = new SpannableString(productAmountTotal);
                spannableString.setSpan(new StrikethroughSpan(), 0, productAmountTotal.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvOrderOriginalPrice.setText(spannableString);

                SpannableString spannableActualPrice = new SpannableString(actualPrice);
                spannableActualPrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.black_alpha_of_five)),
                        0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderActualPrice.setText(spannableActualPrice);

            }
        };
    }

    @Override
    public void setRecyclerView(RecyclerView mRecyclerView) {
        // With nested scrolling off, the list scrolls on its own; a fixed size tells RecyclerView
        // that item changes don't resize it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onBindEmptyView(View emptyView) {
        super.onBindEmptyView(emptyView);
    }

    @Override
    public void loadData() {
        // Only records the type, and the request itself starts from onResume. Without arguments,
        // mType keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("Mine_type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload from the first page so the list is replaced, not appended to
        mCurrentPage = 1;
        // Passing true shows the loading indicator, which refresh and loadMore do not.
        getOrderList(true);
    }

    @Override
    public void loadMore() {
        // The counter advances before the check. For example, with mTotalPage 3 and page 3 already
        // shown, loadMore moves it to 4, finds 4 > 3 and only shows a toast.
        mCurrentPage += 1;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getOrderList(false);
        }
    }

    @Override
    public void refresh() {
        // Restarting at page 1 makes onSuccess replace mList and read the page count again.
        mCurrentPage = 1;
        getOrderList(false);
    }

    private void getOrderList(final boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        OrderListRequest orderListRequest = new OrderListRequest();
        orderListRequest.setType(mType);
        orderListRequest.setPage(mCurrentPage);
        // Captures the page this call asked for, since mCurrentPage can change while the request
        // is in flight; onError compares the two.
        final int requestedPage = mCurrentPage;
        orderListRequest.setLimit(10);
        NetworkManage.getInstance().postParser(orderListRequest, new SimpleRequestListener<OrderListResponse>() {
            @Override
            public void onSuccess(OrderListResponse orderListResponse) {
                // Skips all handling, including hideLoading, once the fragment is no longer
                // attached.
                if (!isAdded()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                // Checks the current counter, not requestedPage: on page 1 it resets mTotalPage
                // and empties the list, and on any other page it only appends the rows.
                if (mCurrentPage == 1) {
                    mTotalPage = orderListResponse.getTotalPage();
                    mList.clear();
                }
                mList.addAll(orderListResponse.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message) {
                if (!isAdded()) {
                    return;
                }
                if (isLoading) {
                    hideLoading();
                }
                // A failed later page steps the counter back so the next loadMore asks for it again.
                if (requestedPage > 1 && mCurrentPage == requestedPage) {
                    // For example, a loadMore for page 3 that fails sets the counter back to 2. If
                    // a refresh has reset it to 1 in the meantime, the values differ and the
                    // counter is left alone.
                    mCurrentPage = requestedPage - 1;
                }
                showToast(message);
            }
        });
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }
}
