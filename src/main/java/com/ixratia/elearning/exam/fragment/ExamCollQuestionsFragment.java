/*
 * Shows the results of getAllMyCollections for one category in a grouped list that keeps only one
 * group open, with pull-to-refresh and paged loading. init wires the adapter and listeners.
 * initData reads the category from UserManager and requests page 1, and the presenter answers
 * through onMineMistakesListSuccess or onMineMistakesListFail. The page counter is the shared
 * state: refresh, return from the practice screen and refreshData reset it to 1, load-more raises
 * it, and the callbacks use it to choose between replacing and appending rows.
 */
package com.ixratia.elearning.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.adapter.CollAndRecordAdapter;
import com.ixratia.elearning.exam.bean.ExamItemBean;
import com.ixratia.elearning.exam.enums.EnterExamEnum;
import com.ixratia.elearning.model.exam.MineMistakesView;
import com.ixratia.elearning.presenters.exam.MineMistakesPresenter;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.hty.common_lib.utils.FastClickUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ExamCollQuestionsFragment extends BaseMvpFragment<MineMistakesPresenter> implements MineMistakesView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mExpandableListView)
    ExpandableListView mExpandableListView;

    /**
     * Page number of the latest request, starting at 1; a page-1 response replaces the adapter's
     * rows, while higher pages append to them.
     */
    private int page = 1;
    private int pageSize = 10;
    private CollAndRecordAdapter mCollAndRecordAdapter;
    /**
     * Category sent with every request; set in initData and replaced by refreshData.
     */
    private int categoryId;

    /**
     * Must run before initListener, which registers the child click listener on the adapter built
     * here; in the reverse order that call would hit a null adapter.
     */
    private void initAdapter() {
        mCollAndRecordAdapter = new CollAndRecordAdapter(context);
        mExpandableListView.setAdapter(mCollAndRecordAdapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // Load-more is not triggered while the list is shorter than the screen, so one short page
        // does not fire onLoadMore by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mCollAndRecordAdapter.setOnChildItemClickListener((view, childrenBean) -> {
            // A tap that FastClickUtil reports as too soon after the previous one is dropped, so
            // repeated taps do not start several practice screens.
            if (FastClickUtil.isFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_MINE_COLLECTION.getType());//入口
            bundle.putInt("question_model", 1);
            bundle.putString("chapterId", childrenBean.getId());
            bundle.putString("chapterName", getString(R.string.mine_str_coll));
            // onActivityResult matches request code 2001 to reload page 1 after the practice
            // screen closes, so the two values must stay equal.
            startActivityForResult(QuestionPracticeActivity.class, bundle, 2001);
        });

        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            //只允许展开一个分组
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                // Clicking a closed group walks every group, collapsing all others and expanding
                // the clicked one. For example, with three groups, group 1 open and group 2
                // clicked, groups 0 and 1 collapse and group 2 expands.
                for (int index = 0; index < mCollAndRecordAdapter.getGroupCount(); index++) {
                    if (groupPosition != index) {
                        // 关闭其他分组
                        mExpandableListView.collapseGroup(index);
                    } else {
                        mExpandableListView.expandGroup(index);
                    }
                }
            }
            // Returning true marks the click as handled, so ExpandableListView does not also
            // toggle the group and undo what was done above.
            return true;
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        initAdapter();
        initListener();
    }

    @Override
    protected void initData() {
        categoryId = UserManager.getExamID();
        // This first request and refreshData pass true; refresh, load-more and the reload after
        // practice pass false.
        presenter.getAllMyCollections(presenter.getParams(page, pageSize, categoryId), true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the request-2001 screen, including a
        // cancel, reloads from page 1 and replaces the list.
        if (requestCode == 2001) {
            page = 1;
            presenter.getAllMyCollections(presenter.getParams(page, pageSize, categoryId), false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request; a failed call rolls it back.
        page++;
        presenter.getAllMyCollections(presenter.getParams(page, pageSize, categoryId), false);
    }

    @Override
    public void onMineMistakesListListFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // If page 2 fails, page drops back to 1, so the next load-more asks for page 2 again; the
        // rows already shown and the list's visibility stay as they were.
        if (page > 1) {
            page--;
            return;
        }
        // A failure of the first page shows the empty state.
        tvNoData.setVisibility(View.VISIBLE);
        mExpandableListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onMineMistakesListSuccess(ExamItemBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page == 1) {
            // Clears any no-more-data flag left from an earlier end of list, so load-more works
            // again after a refresh.
            refreshLayout.setNoMoreData(false);
            mCollAndRecordAdapter.refreshData(bean.getList());
        } else {
            mCollAndRecordAdapter.addData(bean.getList());
        }
        // The response's isLastPage flag, not a count of rows, decides when load-more is shut off.
        if (bean.isLastPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Uses the adapter's group count after merging, so an empty later page still leaves the
        // earlier rows visible.
        if (mCollAndRecordAdapter.getGroupCount() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
         presenter.getAllMyCollections(presenter.getParams(page, pageSize, categoryId), false);
    }

    /**
     * Switches category and restarts from page 1; storing the argument in categoryId makes later
     * refresh and load-more requests use it too.
     */
    public void refreshData(int categaryId) {
        page = 1;
        this.categoryId = categaryId;
        presenter.getAllMyCollections(presenter.getParams(page, pageSize, categaryId), true);
    }

    @Override
    protected MineMistakesPresenter initPresenter() {
        return new MineMistakesPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_exam_collection_questions;
    }
}
