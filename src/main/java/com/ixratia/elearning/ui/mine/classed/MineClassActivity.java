/*
 * Shows the user's classes as a paged list of 10 per page, with mList shared between the activity
 * and the adapter. mCurrentPage holds the page last requested. refresh resets it to 1, and
 * loadMore advances it and requests that page unless it passes mTotalPage. A page-1 response
 * replaces the list and records the total page count, while later pages are appended. Tapping a
 * row opens MineClassInfoActivity with that row's ClassBean under "Mine_data".
 */
package com.ixratia.elearning.ui.mine.classed;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseRecycleViewActivity;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.network.bean.ClassBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ClassListRequest;
import com.ixratia.elearning.cc.network.response.ClassListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineClassActivity extends BaseRecycleViewActivity<ClassBean> {

    /**
     * The same instance is handed to the adapter, so clearing or appending followed by
     * notifyDataSetChanged updates the rows; reassigning it would detach the adapter.
     */
    private List<ClassBean> mList = new ArrayList<>();
    private int mCurrentPage = 1;
    /**
     * Written only from a page-1 response, so it stays 0 until the first load succeeds.
     */
    private int mTotalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this first load passes true and shows the loading overlay; refresh and loadMore
        // pass false.
        getClassList(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineClassActivity.this, MineClassInfoActivity.class);
                // The position is used directly as an index into mList, which backs the adapter.
                intent.putExtra("Mine_data", mList.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public QuickAdapter<ClassBean> getAdapter() {
        return new QuickAdapter<ClassBean>(R.layout.recycle_item_mine_class, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ClassBean item) {
                TextView tvStudentId = helper.getView(R.id.tv_student_id);
                TextView tvClassCourseName = helper.getView(R.id.tv_class_course_name);
                TextView tvClassCampus = helper.getView(R.id.tv_class_campus);
                TextView tvClassTeacher = helper.getView(R.id.tv_class_teacher);
                TextView tvClassName = helper.getView(R.id.tv_class_name);
                // The msg_student_id format string receives the student code as its argument.
                tvStudentId.setText(String.format(getString(R.string.msg_student_id), item.getStudentCode()));
                tvClassCourseName.setText(item.getCourseName());
                tvClassCampus.setText(item.getCampusName());
                tvClassTeacher.setText(item.getTeacherName());
                tvClassName.setText(item.getClassesName());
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
    public void onBindEmptyView(View view) {
        super.onBindEmptyView(view);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无记录～");
        ((ImageView) view.findViewById(R.id.iv_empty)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.no_record));
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.recycler_view_empty;
    }

    @Override
    public void loadMore() {
        // For example, with mTotalPage 3 and page 2 loaded, loadMore requests page 3. The next
        // call raises the counter to 4, shows the no-more-data toast and sends no request.
        mCurrentPage++;
        if (mCurrentPage > mTotalPage) {
            showToast("没有更多数据了");
        } else {
            getClassList(false);
        }
    }

    @Override
    public void refresh() {
        mCurrentPage = 1;
        // Page 1 makes onSuccess clear the old rows and refresh mTotalPage.
        getClassList(false);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setBigLeftText("我的班级");
    }

    private void getClassList(final boolean show) {
        if (show) {
            showLoading();
        }
        ClassListRequest request = new ClassListRequest();
        request.setPage(mCurrentPage);
        request.setLimit(10);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ClassListResponse>() {
            @Override
            public void onSuccess(ClassListResponse response) {
                if (isDestroyed()) {
                    return;
                }
                if (show) {
                    hideLoading();
                }
                // Only page 1 resets the list; any other page is appended to what is already
                // shown.
                if (mCurrentPage == 1) {
                    mTotalPage = response.getTotalPage();
                    mList.clear();
                }
                mList.addAll(response.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) {
                    return;
                }
                if (show) {
                    hideLoading();
                }
                // Rolls back the page loadMore advanced, so the next loadMore asks for the same
                // page again. Page 1 is never decremented below 1.
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                showToast(message);
            }
        });
    }
}
