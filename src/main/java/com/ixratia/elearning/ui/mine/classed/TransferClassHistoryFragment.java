/*
 * Shows one list of class-transfer records for a course, loaded in a single request. The static
 * factory stores the course id as a string argument, and loadData parses it into mCourseId before
 * posting a ClassedHistoryRecordRequest through NetworkManage. On success the records are appended
 * to mList, the same list the QuickAdapter from getAdapter renders, so notifying the adapter draws
 * the rows. Errors hide the loading state and show the server message as a toast.
 */
package com.ixratia.elearning.ui.mine.classed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ClassedHistoryRecordRequest;
import com.ixratia.elearning.network.response.ClassedProgressResponse;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 转班记录
 */
public class TransferClassHistoryFragment extends BaseRecycleViewFragment<ClassedProgressResponse> {

    /**
     * Shared with the adapter built in getAdapter; rows appear only after items are added here and
     * the adapter is notified.
     */
    private List<ClassedProgressResponse> mList = new ArrayList<>();//列表数据
    /**
     * Stays 0 unless loadData parses a numeric argument, and the request is still sent with
     * whatever value this holds.
     */
    private int mCourseId = 0;//课程ID

    /**
     * The id is stored as a String under "Mine_course_id"; loadData reads it back under the same
     * key and converts it to int.
     */
    public static TransferClassHistoryFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("Mine_course_id", courseId);
        TransferClassHistoryFragment fragment = new TransferClassHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuickAdapter<ClassedProgressResponse> getAdapter() {
        // The old class, new class and new teacher lines each pass one value into a string
        // resource through String.format, so the wording comes from the resource and only the name
        // comes from the record.
        return new QuickAdapter<ClassedProgressResponse>(R.layout.recycle_item_apply_transfer_class_history, mList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder,ClassedProgressResponse bean) {
                //订单号
                holder.setText(R.id.tv_order_number, bean.getOrderNo());
                //课程名
                holder.setText(R.id.tv_class_course_name, bean.getCourseName());
                // 原班级名
                holder.setText(R.id.tv_original_class_name, String.format(getString(R.string.msg_old_class), bean.getOldClassesName()));
                //新班级名
                holder.setText(R.id.tv_transfer_class_name, String.format(getString(R.string.msg_new_class), bean.getNewClassesName()));
                //新班主任
                holder.setText(R.id.tv_teacher_name, String.format(getString(R.string.msg_new_teacher), bean.getNewIecturerName()));
            }
        };
    }

    @Override
    public void setRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            // 课程ID以字符串形式传入
            try {
                // For example "42" gives 42; a null or non-numeric string makes parseInt throw
                // NumberFormatException, which is caught so mCourseId keeps its earlier value.
                mCourseId = Integer.parseInt(getArguments().getString("Mine_course_id"));
            } catch (NumberFormatException e) {
                // 缺失或非数字时保持默认值
            }
        }
        // Runs even when there are no arguments, in which case the request goes out with course id
        // 0.
        getTransferClassedHistory();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refresh() {

    }

    /**
     * 转班纪录
     */
    private void getTransferClassedHistory() {
        showLoading();
        ClassedHistoryRecordRequest mRequest = new ClassedHistoryRecordRequest();
        mRequest.setCourseId(mCourseId);
        NetworkManage.getInstance().postParser(mRequest, new SimpleRequestListener<List<ClassedProgressResponse>>() {
            @Override
            public void onSuccess(List<ClassedProgressResponse> response) {
                // A response that arrives after the fragment has left its activity is dropped, so
                // no views or resources are touched then.
                if (!isAdded()) return;
                hideLoading();
                // A null or empty list adds nothing and skips the adapter refresh, leaving
                // whatever the list already showed.
                if (response != null && response.size() > 0) {
                    // Appends instead of replacing, so records already in mList stay ahead of the
                    // new ones.
                    mList.addAll(response);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if (!isAdded()) return;
                hideLoading();
                // Only the message is shown; errorCode is not used.
                showToast(msg);
            }
        });
    }
}
