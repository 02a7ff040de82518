/*
 * Shows a paged, expandable list of the entries returned by MineMistakesPresenter.getAllMyComment,
 * grouped so that each group's children are chapters, and opens a practice screen when a chapter
 * is tapped. initData requests page 1 for the category from UserManager.getExamID. Pull-to-refresh
 * resets to page 1, load-more advances the page, and refreshData lets a host switch category and
 * reload. The presenter answers through onMineMistakesListSuccess or onMineMistakesListListFail.
 * Both close the refresh indicators and toggle the empty-state text, and the success callback
 * replaces or appends adapter data depending on the shared page field.
 */
package com.ixratia.elearning.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class ExamNotesFragment extends BaseMvpFragment<MineMistakesPresenter> implements MineMistakesView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.exlv_collection)
    ExpandableListView mExpandableListView;

    /**
     * Page number of the most recent request, starting at 1; the success callback reads it to
     * decide between replacing and appending the list.
     */
    private int page = 1;
    /**
     * Lets onResume skip its first call, since initData has already issued the page-1 request.
     */
    private boolean isFirstEnter = true;
    private CollAndRecordAdapter mCollAndRecordAdapter;
    private int pageSize = 10;
    /**
     * Sent with every request; set by initData from UserManager.getExamID or by refreshData.
     */
    private int categoryId;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_exam_collection_questions;
    }

    @Override
    protected void init() {
        // The adapter must exist before initListener runs, because initListener registers the
        // child click listener on mCollAndRecordAdapter.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mCollAndRecordAdapter = new CollAndRecordAdapter(context);
        mExpandableListView.setAdapter(mCollAndRecordAdapter);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);
        // With this off, a first page too short to fill the screen does not immediately trigger a
        // request for page 2.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mCollAndRecordAdapter.setOnChildItemClickListener((view, chapter) -> {
            // A tap that FastClickUtil reports as a rapid repeat is dropped, so one tap launches
            // one practice screen.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("in_type", EnterExamEnum.ENTER_FROM_MINE_NOTES.getType());
            bundle.putInt("question_model", 1);
            bundle.putString("chapterId", chapter.getId());
            bundle.putString("chapterName", this.getString(R.string.mine_str_my_note));
            startActivity(QuestionPracticeActivity.class, bundle);
        });

        // Only one group is kept expanded at a time
        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Returning true below consumes the click, so the list's default toggle does not undo
            // the expand or collapse done here.
            boolean groupExpanded = parent.isGroupExpanded(groupPosition);

            if (groupExpanded) {
                parent.collapseGroup(groupPosition);
            } else {
                // For example, with groups 0 to 2 and group 1 open, tapping group 2 collapses 0
                // and 1 and expands 2; tapping group 2 again collapses it in the branch above.
                for (int i = 0; i < mCollAndRecordAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        mExpandableListView.collapseGroup(i);
                    } else {
                        mExpandableListView.expandGroup(i);
                    }

                }
            }

            return true;
        });
    }

    @Override
    protected void initData() {
        categoryId = UserManager.getExamID();
        // The initial request and refreshData pass true as the second argument, while
        // pull-to-refresh and load-more pass false.
        presenter.getAllMyComment(presenter.getParams(page, pageSize, categoryId), true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MineMistakesPresenter initPresenter() {
        return new MineMistakesPresenter(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstEnter) {
            loadData();
        }
        isFirstEnter = false;
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page counter before the request; a failed load-more steps it back so the
        // next pull asks for the same page again.
        int page = ++this.page;
        // For example, after page 1 has loaded, a pull requests page 2; if that fails, the field
        // returns to 1 and the next pull requests page 2 again.
        presenter.getAllMyComment(presenter.getParams(page, pageSize, categoryId), false);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback replace the list and re-enable load-more,
        // rather than append.
        this.page = 1;
        presenter.getAllMyComment(presenter.getParams(this.page, pageSize, categoryId), false);
    }


    /**
     * Finishes both the refresh and load-more indicators; the empty state is shown only when no
     * data is loaded.
     */
    @Override
    public void onMineMistakesListListFail() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The guard keeps the counter at 1 or above, so a failed first-page load does not drop it
        // to 0.
        if (page > 1) {
            page--;
        }
        if (mCollAndRecordAdapter.getGroupCount() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMineMistakesListSuccess(ExamItemBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 replaces the adapter data and clears any earlier no-more-data state, so loading
        // can resume after a refresh; later pages are appended.
        if (page == 1) {
            refreshLayout.setNoMoreData(false);
            mCollAndRecordAdapter.refreshData(bean.getList());
        } else {
            mCollAndRecordAdapter.addData(bean.getList());
        }

        // Once the server marks the last page, further load-more pulls are disabled until a page-1
        // load clears the state.
        if (bean.isLastPage()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // The empty text and the list are shown alternately, based on the adapter's group count
        // after the merge.
        if (mCollAndRecordAdapter.getGroupCount() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.INVISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
        }

    }


    public void refreshData(int categoryId) {
        // Resetting the page first makes the success callback replace the old category's list
        // instead of appending to it.
        this.page = 1;
        this.categoryId = categoryId;
        presenter.getAllMyComment(presenter.getParams(page, pageSize, categoryId), true);
    }
}
