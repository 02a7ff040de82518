/*
 * Shows the progress of a class-transfer application as four fixed steps. loadData reads the
 * course id from the arguments, sends a ClassedProgressRequest and switches off pull-to-refresh
 * and load-more on the shared refresh layout. When the response arrives, its status alone decides
 * which steps get code 1 or 2. The steps are appended to mList, which the adapter from getAdapter
 * renders with a colour and icon per code, a hidden line on the last row and an extra top margin
 * on the first. mContext, saved in onAttach, supplies drawables, dp conversion and the layout
 * manager.
 */
package com.ixratia.elearning.ui.mine.classed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.network.bean.CodeBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ClassedProgressRequest;
import com.ixratia.elearning.network.response.ClassedProgressResponse;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 转班进度
 */
public class TransferClassProgressFragment extends BaseRecycleViewFragment<CodeBean> {
    /**
     * Set in onAttach; the drawable, dp conversion and layout manager calls rely on it, so they
     * need the fragment to be attached first.
     */
    private Context mContext;
    /**
     * Holds the steps in display order and is shared with the adapter, which reads its size to
     * find the last row.
     */
    private List<CodeBean> mList = new ArrayList<>();
    /**
     * Sent to the request as the raw string; stays null when the fragment has no arguments.
     */
    private String mCourseId;//课程ID

    public static TransferClassProgressFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("Mine_course_id", courseId);
        TransferClassProgressFragment fragment = new TransferClassProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuickAdapter<CodeBean> getAdapter() {
        // Text, colour and icon are set only for codes 0, 1 and 2; the steps built in
        // getApplyProgress use just these three.
        return new QuickAdapter<CodeBean>(R.layout.recycle_item_apply_transfer_class_progress, mList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, CodeBean bean) {
                TextView tv_msg = holder.getView(R.id.tv_msg);
                ImageView icon = holder.getView(R.id.icon);
                View line = holder.getView(R.id.line);
                RelativeLayout layout = holder.getView(R.id.layout);
                //code = 0 描述为灰色，未完成标识
                if (bean.getCode() == 0) {
                    tv_msg.setText(bean.getCodeName());
                    tv_msg.setTextColor(Color.parseColor("#33000000"));
                    icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.radio_normal));
                    //code = 1 描述为蓝色，已完成标识
                } else if (bean.getCode() == 1) {
                    tv_msg.setText(bean.getCodeName());
                    tv_msg.setTextColor(Color.parseColor("#267bff"));
                    icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.radio_selected_blue));
                    //code = 2 描述为红色，失败标识
                } else if (bean.getCode() == 2) {
                    tv_msg.setText(bean.getCodeName());
                    tv_msg.setTextColor(Color.parseColor("#f9426d"));
                    icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.radio_selected_red));
                }

                // With the four steps, positions 0 to 2 show the view with id line and position 3
                // hides it.
                if (holder.getLayoutPosition() == mList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                // Both branches set the side margins to 12dp and differ only in top margin, 10dp
                // for the first row and 0 for the rest, so a view recycled from the first row
                // loses its extra space when reused lower down.
                if (holder.getLayoutPosition() == 0) {
                    // The cast holds only while layout is the item's root view, whose params come
                    // from the RecyclerView.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(mContext, 10);
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 12);
                    layoutParams.rightMargin = DensityUtil.dp2px(mContext, 12);
                } else {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
                    layoutParams.topMargin = DensityUtil.dp2px(mContext, 0);
                    layoutParams.leftMargin = DensityUtil.dp2px(mContext, 12);
                    layoutParams.rightMargin = DensityUtil.dp2px(mContext, 12);
                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void setRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public int getEmptyResLayId() {
        return 0;
    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            // Kept as a string; no numeric conversion is done here.
            mCourseId = getArguments().getString("Mine_course_id");
        }
        getApplyProgress();
        // Both gestures are turned off right after the request starts, whatever the request's
        // outcome.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    /**
     * 申请进度
     */
    private void getApplyProgress() {
        showLoading();
        ClassedProgressRequest request = new ClassedProgressRequest();
        request.setCourseId(mCourseId);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ClassedProgressResponse>() {
            @Override
            public void onSuccess(ClassedProgressResponse response) {
                if (!isAdded()) return;
                hideLoading();
                // Status "0" marks the first two steps done. "-1" also marks the success step
                // done. Any other status marks the failure step red.
                if ("0".equals(response.getStatus())) {
                    // Example: status "0" gives codes 1, 1, 0, 0, so the first two steps show as
                    // done and the last two as not done.
                    mList.add(new CodeBean(1, "用户申请已提交"));
                    mList.add(new CodeBean(1, "申请正在审核"));
                    mList.add(new CodeBean(0,"申请已成功，请返回我的班级查看"));
                    mList.add(new CodeBean(0,"申请失败，无所在班级请返回重新申请"));
                } else if ("-1".equals(response.getStatus())) {
                    // Status "-1" gives codes 1, 1, 1, 0, adding the success step to the done
                    // ones.
                    mList.add(new CodeBean(1, "用户申请已提交"));
                    mList.add(new CodeBean(1, "申请正在审核"));
                    mList.add(new CodeBean(1,"申请已成功，请返回我的班级查看"));
                    mList.add(new CodeBean(0,"申请失败，无所在班级请返回重新申请"));
                } else {
                    // Any other status, including a null one since the equals calls are made on
                    // the literals, gives 1, 1, 0, 2 and marks the last step as failed.
                    mList.add(new CodeBean(1, "用户申请已提交"));
                    mList.add(new CodeBean(1, "申请正在审核"));
                    mList.add(new CodeBean(0,"申请已成功，请返回我的班级查看"));
                    mList.add(new CodeBean(2,"申请失败，无所在班级请返回重新申请"));
                }
                // The four steps are added to whatever mList already holds; starting from an empty
                // list this gives exactly four rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (!isAdded()) return;
                hideLoading();
                // Only the message is shown; errorCode is not used and no steps are added.
                showToast(msg);
            }


        });
    }

}
