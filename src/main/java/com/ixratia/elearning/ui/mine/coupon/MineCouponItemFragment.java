/*
 * Shows one paged list of the user's coupons, filtered by the type passed to newInstance. loadData
 * reads that type from the arguments, then getCouponList posts mCurrentPage with a limit of 10 and
 * the type. A page-1 reply resets the list and the total page count, and later replies append to
 * it. loadMore and refresh drive the same request, and the adapter styles each coupon from its
 * ustatus. When there are no rows, a custom empty view appears with its own text and image.
 */
package com.ixratia.elearning.ui.mine.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.network.bean.CouponBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.request.MineCouponListRequest;
import com.ixratia.elearning.cc.network.response.MineCouponListResponse;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCouponItemFragment extends BaseRecycleViewFragment<CouponBean> {

    private List<CouponBean> mList = new ArrayList<>();
    private int mCurrentPage = 1;
    /**
     * Type sent with each request; it stays 0 until loadData reads the "Coupon_type" argument.
     */
    private int mRequestType = 0;
    private int mTotalPage = 0;

    /**
     * The type travels through the fragment arguments under "Coupon_type", and loadData reads it
     * back; a fragment created without this method keeps mRequestType at 0.
     */
    public static MineCouponItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("Coupon_type", type);
        MineCouponItemFragment fragment = new MineCouponItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuickAdapter<CouponBean> getAdapter() {
        return new QuickAdapter<CouponBean>(R.layout.recycle_item_mine_coupon, mList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, CouponBean item) {
                final View leftView = holder.getView(R.id.rl_left);
                final TextView tv_coupon_name = holder.getView(R.id.tv_coupon_name);
                final TextView tv_coupon_money = holder.getView(R.id.tv_coupon_money);
                final TextView tv_coupon_validity = holder.getView(R.id.tv_coupon_validity);
                final TextView tv_coupon_content = holder.getView(R.id.tv_coupon_content);
                final TextView tv_coupon_state = holder.getView(R.id.tv_coupon_state);

                // Only ustatus "1" and "3" set the left background and the state label here; any
                // other value skips both branches and sets neither.
                if (TextUtils.equals(item.getUstatus(), "1")) {
                    leftView.setBackgroundResource(R.drawable.coupon_use_left);
                    tv_coupon_state.setBackgroundResource(R.drawable.coupon_use_right);
                    tv_coupon_state.setText(getString(R.string.coupon_state_received));
                }else if (TextUtils.equals(item.getUstatus(), "3")){
                    leftView.setBackgroundResource(R.drawable.coupon_overdue_left);
                    tv_coupon_state.setBackgroundResource(R.drawable.coupon_overdue_right);
                    tv_coupon_state.setText(getString(R.string.coupon_state_overdue));
                }

                tv_coupon_name.setText(item.getName());
                tv_coupon_money.setText(item.getMoney());
                // The text is built by concatenation, which is what the SetTextI18n suppression on
                // convert covers.
                tv_coupon_validity.setText("有效期至" + item.getEndTime());
                tv_coupon_content.setText("满" + item.getTermMoney() + "可用");
            }
        };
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
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("您目前没有优惠券哦～");
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.no_coupon));
    }

    @Override
    public void loadMore() {
        mCurrentPage++;
        // With mTotalPage 2 and page 2 shown, the counter moves to 3 and only the toast appears.
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getCouponList(false);
        }
    }

    @Override
    public void refresh() {
        mCurrentPage = 1;
        getCouponList(false);
    }

    @Override
    public void loadData() {
        // The type is read on each loadData before the first request, so the initial load always
        // uses the argument value when arguments are present.
        if (getArguments() != null) {
            mRequestType = getArguments().getInt("Coupon_type");
        }
        getCouponList(true);
    }

    private void getCouponList(final boolean isLoading) {
        if (isLoading) showLoading();
        MineCouponListRequest request = new MineCouponListRequest();
        request.setPage(mCurrentPage);
        request.setLimit(10);
        request.setType(mRequestType);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<MineCouponListResponse>() {
            @Override
            public void onSuccess(MineCouponListResponse response) {
                // Stops when the reply arrives after the fragment has left its activity, so
                // getString, the views and the toast are not touched.
                if (!isAdded())return;
                if (isLoading) hideLoading();

                // Page 1 records the total and clears the rows; later pages only append.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                }
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.addAll(response.getList());
                }
                // Notifies even when the page came back empty, so an empty page-1 reply clears the
                // rows on screen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String message) {
                // The rollback runs before the isAdded check, so the counter is restored even when
                // the fragment is detached; a failed page 3 leaves mCurrentPage at 2 for the next
                // load-more.
                if (mCurrentPage > 1) mCurrentPage--;
                if (!isAdded())return;
                if (isLoading) hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }
}
