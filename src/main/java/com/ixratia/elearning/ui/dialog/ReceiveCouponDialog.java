/*
 * Shows a bottom-anchored dialog that lists coupons fetched from the network and lets the user
 * claim or use each one. The request type is stored in the fragment arguments by newInstance, read
 * when the views are built, and sent with each list request made in onResume, so the list reloads
 * every time the dialog resumes. A row's state button either posts a claim request for that
 * coupon's id, closing the dialog on success, or passes the coupon and its position to the
 * registered DialogListener and closes. Network callbacks return early once the fragment is no
 * longer added, so loading and toast calls are skipped for a detached dialog.
 */
package com.ixratia.elearning.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseDialogFragment;
import com.ixratia.elearning.network.bean.CouponBean;
import com.ixratia.elearning.network.manage.NetworkManage;
import com.ixratia.elearning.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.MineCouponListRequest;
import com.ixratia.elearning.network.request.ReceiveCouponRequest;
import com.ixratia.elearning.network.response.MineCouponListResponse;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：领取优惠券弹窗
 *
 */
public class ReceiveCouponDialog extends BaseDialogFragment {

    /**
     * Coupon list type sent with every list request; stays 0 when there are no arguments or no
     * "type" key.
     */
    private int mRequestType;

    /**
     * The adapter is built over this exact list object, so setList has to be called before the
     * views are built; getCouponList refills whichever list this field holds at the time.
     */
    private List<CouponBean> mList = new ArrayList<CouponBean>();   // 列表数据
    private QuickAdapter<CouponBean> mAdapter;
    private DialogListener mItemClickListener;
    /**
     * Captured in onAttach and used for window sizing, the layout manager and inflating the empty
     * view.
     */
    private Context mContext;

    public ReceiveCouponDialog() {

    }

    /**
     * Puts the type in the arguments Bundle rather than a field, so the framework keeps it when it
     * recreates the fragment.
     */
    public static ReceiveCouponDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ReceiveCouponDialog fragment = new ReceiveCouponDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_choose_class;
    }

    public List<CouponBean> getList() {
        return mList;
    }

    public void setList(List<CouponBean> mList) {
        this.mList = mList;
    }

    public DialogListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(DialogListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setCancelable(true);// 返回键dismiss，需setCancelable(true)
        getDialog().setCanceledOnTouchOutside(true);// 设置点击周围可关闭
        // Runs on every resume, so coming back to the dialog fetches the list again from page 1.
        getCouponList();
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mRequestType = getArguments().getInt("type", 0);
        }

        initViews(view);
    }

    /**
     * Called from onStart, so the animation, size and bottom gravity are applied again each time
     * the dialog starts.
     */
    private void initWindow() {
        Window window = getDialog().getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.MyDialogStyleBottom);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 根据x，y坐标设置窗口需要显示的位置（弹窗出现的位置）
        wl.x = 0; // x小于0左移，大于0右移
        wl.y = 0; // y小于0上移，大于0下移
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Half the screen height, truncated by the cast: a screen height of 1920 gives 960.
        wl.height = (int) (DensityUtil.getScreenHeight(mContext) * 0.5); // 设置高度
        window.setAttributes(wl);
        //设置弹窗在底部
        window.setGravity(Gravity.BOTTOM);
    }

    @SuppressLint("WrongViewCast")
    private void initViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Rows are bound straight to mList, so the clear and addAll in getCouponList followed by
        // notifyDataSetChanged update the visible rows.
        mAdapter = new QuickAdapter<CouponBean>(R.layout.recycle_item_mine_coupon, mList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                helper.getView(R.id.rl_left);
                TextView tv_coupon_name = helper.getView(R.id.tv_coupon_name);
                TextView tv_coupon_money = helper.getView(R.id.tv_coupon_money);
                TextView tv_coupon_validity = helper.getView(R.id.tv_coupon_validity);
                TextView tv_coupon_content = helper.getView(R.id.tv_coupon_content);
                TextView tv_coupon_state = helper.getView(R.id.tv_coupon_state);

                // Status "0" offers a claim button, "1" offers a use button; any other status
                // clears the state view's text and click handler.
                if (TextUtils.equals(item.getUstatus(), "0")) {
                    tv_coupon_state.setText(getString(R.string.coupon_state_receive));
                    tv_coupon_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Claims this coupon by id; the dialog closes only after the server
                            // confirms.
                            askReceiveCoupon(item.getId());
                        }
                    });
                } else if (TextUtils.equals(item.getUstatus(), "1")) {
                    tv_coupon_state.setText(getString(R.string.coupon_state_use));
                    tv_coupon_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mItemClickListener != null) {
                                // The position is read from the holder at click time, not when the
                                // row was bound, so it stays correct after changes to the list;
                                // the dialog closes even with no listener set.
                                mItemClickListener.OnItemClickListener(item, helper.getAdapterPosition());
                            }
                            dismiss();
                        }
                    });
                } else {
                    // Row views are recycled, so clearing both the text and the handler stops a
                    // reused row from keeping an earlier coupon's button.
                    tv_coupon_state.setText("");
                    tv_coupon_state.setOnClickListener(null);
                }

                tv_coupon_name.setText(item.getName());
                tv_coupon_money.setText(item.getMoney());
                tv_coupon_validity.setText("有效期至" + item.getEndTime());
                tv_coupon_content.setText("满" + item.getTermMoney() + "可用");
            }
        };

        // 空布局
        mAdapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(mAdapter);
        // Done after the adapter is attached; the empty view appears whenever mList has no items,
        // including before the first response arrives.
        setEmptyView(recyclerView);
    }

    /**
     * 设置空布局
     */
    public void setEmptyView(RecyclerView mRecyclerView) {
        // Passing the RecyclerView gives the view its layout params, while attachToRoot false
        // leaves adding it to the adapter.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_empty, mRecyclerView, false);
        mAdapter.setEmptyView(emptyView);
        onBindEmptyView(emptyView);
    }

    /**
     * 设置空布局
     */
    public void onBindEmptyView(View emptyView) {
        emptyView.setBackgroundResource(R.drawable.shape_corner_up);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您目前没有优惠券哦～");
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_coupon));
    }


    private void setOnListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    mItemClickListener.OnItemClickListener(mList.get(position), position);
                    dismiss();
                }
            }
        });
    }

    /**
     * 销毁dialog
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the coupon chosen through its "use" button together with its adapter position.
     */
    public interface DialogListener {
        void OnItemClickListener(CouponBean item, int position);
    }

    /**
     * 获取优惠券专区列表
     */
    private void getCouponList() {
        // Page 1 with Integer.MAX_VALUE as the limit asks for every coupon in a single page.
        showLoading();
        MineCouponListRequest request = new MineCouponListRequest();
        request.setPage(1);
        request.setLimit(Integer.MAX_VALUE);
        request.setType(mRequestType);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<MineCouponListResponse>() {
            @Override
            public void onSuccess(MineCouponListResponse response) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // A null or empty result leaves the current rows as they are; if mList is still
                // empty, the empty view stays visible.
                if (response.getList() != null && response.getList().size() > 0) {
                    mList.clear();
                    mList.addAll(response.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // On failure the dialog stays open and shows the server's message.
                showToast(message);
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void askReceiveCoupon(int id) {
        // On success the server's response string is shown as a toast and the dialog closes; the
        // next time it opens, onResume fetches the updated list.
        showLoading();
        ReceiveCouponRequest request = new ReceiveCouponRequest();
        request.setId(id);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String response) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(response);
                dismiss();
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(message);
            }
        });
    }
}
