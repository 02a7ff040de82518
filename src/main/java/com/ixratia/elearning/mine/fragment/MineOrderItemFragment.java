/*
 * Shows one category of the user's orders as a paged list with pull-to-refresh and load-more. init
 * reads the category index from the arguments and builds the list; loadData fetches the first
 * page, and refresh, load-more and onResume request further pages through the presenter. Results
 * come back in onMineOrderItemSuccess or onMineOrderItemFail, which close the refresh and
 * load-more states and use page to decide whether to replace or append rows.
 */
package com.ixratia.elearning.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.network.bean.OrderBean;
import com.ixratia.elearning.mine.activity.MineOrderDetailActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.mine.adaper.MineOrderItemAdapter;
import com.ixratia.elearning.mine.bean.MineOrderBean;
import com.ixratia.elearning.mine.bean.OrderListBean;
import com.ixratia.elearning.model.mine.MineOrderItemView;
import com.ixratia.elearning.presenters.mine.MineOrderItemPresenter;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MineOrderItemFragment extends BaseMvpFragment<MineOrderItemPresenter> implements MineOrderItemView {
    
    @BindView(R.id.recyclerview)
    RecyclerView mRec;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSm;
    
    /**
     * Page last requested, starting at 1; the success handler treats 1 as a replace and anything
     * higher as an append.
     */
    private int page = 1;
    /**
     * Becomes false once loadData has run, and onResume reloads only after that.
     */
    private boolean isFirstLoad = true;
    /**
     * Page size; a page shorter than this ends load-more.
     */
    private int limit = 10;
    private MineOrderItemAdapter mineOrderItemAdapter;
    private int index;
    
    /**
     * A no-argument constructor is required so the system can recreate the fragment; init then
     * reads index back from the arguments.
     */
    public MineOrderItemFragment(){}
    
    /**
     * index selects the order category sent to the presenter. It is kept in the arguments too, so
     * a recreated fragment loads the same category.
     */
    public MineOrderItemFragment(int index){
        this.index = index;
        Bundle args = new Bundle();
        args.putInt("index", index);
        setArguments(args);
    }

    public static MineOrderItemFragment newInstance(int index) {
        return new MineOrderItemFragment(index);
    }
    
    private void initView(){
        mSm.setEnableLoadMoreWhenContentNotFull(false);
        mRec.setLayoutManager(new LinearLayoutManager(context));
        mineOrderItemAdapter = new MineOrderItemAdapter(R.layout.recycle_item_mine_order);
        mRec.setAdapter(mineOrderItemAdapter);
        setEmptyView();
        // Tapping a row opens ConfirmPayActivity with into_type 2 and the order number.
        mineOrderItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            OrderListBean orderListBean = mineOrderItemAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("into_type", 2);
            bundle.putString("orderNo",orderListBean.getOrderNo());
            startActivity(ConfirmPayActivity.class,bundle);
        });
        mineOrderItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderListBean orderListBean = mineOrderItemAdapter.getData().get(position);
            switch (view.getId()){
                case R.id.tv_btn_action:
                    // A non-zero status opens the order detail; status 0 falls through to the same
                    // payment screen as a row tap.
                    if (orderListBean.getStatus() != 0) {
                        Intent intent = new Intent(context, MineOrderDetailActivity.class);
                        // OrderListBean becomes OrderBean through a Gson round trip, so only
                        // fields whose JSON names match carry over.
                        intent.putExtra("Mine_data", new Gson().fromJson(new Gson().toJson(orderListBean), OrderBean.class));
                        startActivity(intent);
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("into_type", 2);
                    bundle.putString("orderNo",orderListBean.getOrderNo());
                    startActivity(ConfirmPayActivity.class,bundle);
                    break;
                default:
                    
            }
        });
        mSm.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // Page is increased before the request; onMineOrderItemFail steps it back on failure.
               page++;
               presenter.getMineOrder(presenter.getParams(index,page,limit),false);
            }
            
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the success handler replaces the rows.
                page = 1;
                presenter.getMineOrder(presenter.getParams(index,page,limit),false);
            }
        });
    }
    
    /**
     * 设置空数据
     */
    private void setEmptyView() {
        View emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.recycler_view_empty, mRec, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.icon_no_order);
        tvEmpty.setText(getString(R.string.mine_str_no_order));
        mineOrderItemAdapter.setEmptyView(emptyView);
    }
    
    @Override
    protected MineOrderItemPresenter initPresenter() {
        return new MineOrderItemPresenter(context, this);
    }
    
    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_mine_order_item;
    }
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void init() {
        // Restores index when the fragment was recreated through the no-argument constructor.
        if (getArguments() != null) index = getArguments().getInt("index");
        initView();
    }
    
    @Override
    protected void loadData() {
        presenter.getMineOrder(presenter.getParams(index,page,limit),index == 1);
        isFirstLoad = false;
    }
    
    @Override
    public void onMineOrderItemFail() {
        // page never drops below 1 here, so a failed first page stays on page 1.
        if (page > 1) page--;
        mSm.finishRefresh();
        mSm.finishLoadMore();
    }
    
    @Override
    public void onMineOrderItemSuccess(MineOrderBean mineOrderBean) {
        mSm.finishRefresh();
        mSm.finishLoadMore();
        List<OrderListBean> orderListBeans = mineOrderBean.getList();
        // Page 1 replaces the rows and clears any earlier no-more-data state. Example: with limit
        // 10, a first page of 7 orders replaces the list, and since 10 > 7, load-more then ends.
        if (page == 1){
            mSm.setNoMoreData(false);
            mineOrderItemAdapter.setNewData(orderListBeans);
        }else {
            mineOrderItemAdapter.addData(orderListBeans);
        }
        if (limit > orderListBeans.size() ){
            mSm.finishLoadMoreWithNoMoreData();
        }
    }
    
    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        //刷新数据
        if (!isFirstLoad && UserManager.isLogin()){
            page = 1;
            presenter.getMineOrder(presenter.getParams(index,page,limit),false);
        }
    }
}
