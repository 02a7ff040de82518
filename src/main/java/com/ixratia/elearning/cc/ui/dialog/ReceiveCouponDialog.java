/*
 * Bottom-anchored dialog fragment that loads the user's coupons of one type and lets each row
 * either claim a coupon or hand it back to the caller. newInstance stores the type in arguments,
 * and initViewsAndEvents reads it and binds a QuickAdapter over mList. onStart sizes the window
 * and onResume fetches the list, so the data reloads whenever the dialog resumes. A row's state
 * label acts on the coupon's ustatus: "0" sends a claim request, while "1" passes the coupon to
 * the DialogListener and dismisses. mContext, set in onAttach, is needed by the view, window and
 * empty-view setup.
 */
package com.ixratia.elearning.cc.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.cc.base.fragment.BaseDialogFragment;
import com.ixratia.elearning.cc.network.bean.CouponBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.request.MineCouponListRequest;
import com.ixratia.elearning.cc.network.request.ReceiveCouponRequest;
import com.ixratia.elearning.cc.network.response.MineCouponListResponse;
import com.ixratia.elearning.live.adapter.LiveCourseAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hty.common_lib.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponDialog extends BaseDialogFragment {

    /**
     * Coupon type read from the "type" argument and sent as the list request's type; it stays 0
     * when no arguments are set.
     */
    private int mRequestType;
    private Context mContext;
    /**
     * Receives the coupon chosen from a row with ustatus "1". It may be null, and each call checks
     * for that.
     */
    private DialogListener mItemClickListener;
    /**
     * Backing list for mAdapter, which getCouponList clears and refills in place rather than
     * replacing.
     */
    private List<CouponBean> mList = new ArrayList<>();
    private QuickAdapter<CouponBean> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.dialog_choose_class;
    }

    /**
     * Callback for a coupon the user chose to use, along with its adapter position at click time.
     */
    public interface DialogListener {

        void OnItemClickListener(CouponBean clazz ,int position);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 领取优惠券
     */
    private void askReceiveCoupon(int id) {
        // The loading indicator stays up until either callback hides it. On success the returned
        // string is shown as a toast and the dialog closes without refreshing the list.
        showLoading();
        ReceiveCouponRequest request = new ReceiveCouponRequest();
        request.setId(id);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onError(String code, String msg) {
                // Callbacks can arrive after the fragment is detached; returning early avoids
                // touching views or the context then.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(msg);

            }

            @Override
            public void onSuccess(String tatol) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(tatol);
                dismiss();
            }
        });
    }

    /**
     * Passing the type through arguments lets it survive fragment re-creation, which a constructor
     * parameter would not.
     */
    public static ReceiveCouponDialog newInstance(int requestType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", requestType);
        ReceiveCouponDialog fragment = new ReceiveCouponDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before initViews, so the type is set before onResume triggers the first fetch.
            mRequestType = getArguments().getInt("type", 0);
        }
        initViews(view);
    }

    @SuppressLint("WrongViewCast")
    private void initViews(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list handed over here is the object mList refers to now; a later setList changes the
        // field, not this argument.
        mAdapter = new QuickAdapter<CouponBean>(R.layout.recycle_item_mine_coupon, mList) {
            @SuppressLint("")
            @Override
            protected void convert(BaseViewHolder helper, final CouponBean item) {
                helper.getView(R.id.rl_left);
                TextView tv_coupon_name = helper.getView(R.id.tv_coupon_name);
                TextView tv_coupon_money = helper.getView(R.id.tv_coupon_money);
                TextView tv_coupon_validity = helper.getView(R.id.tv_coupon_validity);
                TextView tv_coupon_content = helper.getView(R.id.tv_coupon_content);
                TextView tv_coupon_state = helper.getView(R.id.tv_coupon_state);
                // ustatus "0" makes the label a claim button and "1" a use button. Any other value
                // clears both the text and the listener, which matters because recycled row views
                // would otherwise keep the click handler from their previous coupon.
                if (TextUtils.equals(item.getUstatus(), "0")) {
                    tv_coupon_state.setText(getString(R.string.coupon_state_receive));
                    tv_coupon_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            askReceiveCoupon(item.getId());
                        }
                    });
                } else if (TextUtils.equals(item.getUstatus(), "1")) {
                    tv_coupon_state.setText(getString(R.string.coupon_state_use));
                    tv_coupon_state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                // The position is read at click time with getAdapterPosition, so
                                // it reflects the row's current place rather than its place at
                                // bind time.
                                mItemClickListener.OnItemClickListener(item ,helper.getAdapterPosition());
                            }
                            dismiss();
                        }
                    });
                } else {
                    tv_coupon_state.setText("");
                    tv_coupon_state.setOnClickListener(null);
                }
                tv_coupon_name.setText(item.getName());//卡券名称
                tv_coupon_money.setText(item.getMoney());//卡券金额
                tv_coupon_validity.setText("" + item.getEndTime());
                tv_coupon_content.setText("" + item.getTermMoney() + "");//卡券使用说明
            }
        };
        // Keeps header and footer views visible alongside the empty view when the list has no
        // rows.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        // Must follow adapter creation, since setEmptyView installs the view on mAdapter.
        setEmptyView(mRecyclerView);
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the empty view and window sizing, which all run after
        // attachment.
        this.mContext = context;
        final LiveCourseAdapter adapter = new LiveCourseAdapter(R.layout.ad_layout,null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    private void initWindow() {
        // Runs in onStart because the dialog's window exists by then. The window is widened to
        // full width, set to half the screen height (960 px on a 1920 px screen), and pinned to
        // the bottom.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setWindowAnimations(R.style.MyDialogStyleBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = DisplayUtil.getScreenHeight(mContext);
        lp.height = (int) (screenHeight * 0.5);
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back press and touches outside both close the dialog, and the coupon list is fetched
        // again on every resume.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getCouponList();
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        showLoading();
        MineCouponListRequest request = new MineCouponListRequest();
        // Page 1 with a limit of Integer.MAX_VALUE asks for every coupon in one response, so no
        // paging is needed.
        request.setPage(1);
        request.setLimit(Integer.MAX_VALUE);
        request.setType(mRequestType);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<MineCouponListResponse>() {
            @Override
            public void onError(String code, String msg) {
                // Same detachment guard as in askReceiveCoupon.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(msg);

            }

            @Override
            public void onSuccess(MineCouponListResponse couponListResponse) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // Only a non-empty result replaces the rows. A null or empty list leaves the
                // current rows unchanged, or the empty view when there are none.
                if (couponListResponse.getList() != null && couponListResponse.getList().size() > 0) {
                    mList.clear();
                    mList.addAll(couponListResponse.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setEmptyView(RecyclerView recyclerView) {
        // Inflated against the RecyclerView with attachToRoot false, so its layout params come
        // from that parent without adding it there.
        final View emptyView = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_empty, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        onBindEmptyView(emptyView);
    }

    public void onBindEmptyView(View emptyView) {
        // Sets the no-coupon message and image on the inflated view; it uses mContext, so onAttach
        // must have run first.
        emptyView.setBackgroundResource(R.drawable.shape_corner_up);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("您目前没有优惠券哦～");
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.no_coupon));
    }

    public DialogListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setItemClickListener(DialogListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public List<CouponBean> getList() {
        return mList;
    }

    public void setList(List<CouponBean> list) {
        // Replaces the field only; call it before the views are built so the adapter is handed the
        // new list.
        this.mList = list;
    }

}
