/*
 * Shows a chapter's recommended courses in a two-column grid with pull-to-refresh and paged
 * load-more, and opens a course's detail screen on tap. Each request sends the chapter id from the
 * launching intent and the current page to the presenter. The presenter answers through the
 * success or fail callback, which stops the indicators and then replaces or appends the list
 * according to the page. The page field is the shared state: refresh sets it to 1, load-more
 * raises it first, and a failure lowers it back.
 */
package com.ixratia.elearning.exam.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.adapter.ExamCourseAdapter;
import com.ixratia.elearning.exam.bean.ExamCourseBean;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.model.exam.ExamCourseView;
import com.ixratia.elearning.presenters.exam.ExamCoursePresenter;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ExamCourseActivity extends BaseMvpActivity<ExamCoursePresenter> implements ExamCourseView, OnRefreshListener, OnLoadMoreListener {
    public static final String CHAPTER_ID = "chapterId";
    /**
     * Page to request next, 1-based; it is never lowered below 1.
     */
    private int page = 1;
    private ExamCourseAdapter mExamCourseAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;

    public String chapterId = "";

    /**
     * The adapter is built before setEmptyView runs, since that method calls
     * mExamCourseAdapter.setEmptyView and would throw on a null adapter.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mExamCourseAdapter = new ExamCourseAdapter(R.layout.item_exam_course, null);

        mRecyclerView.setAdapter(mExamCourseAdapter);
        setEmptyView();
        mExamCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // as the result page's course row: type 1 a single course, otherwise a combo
            ExamCourseBean.ListBean item = mExamCourseAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", item.getId());
            bundle.putString("imageUrl", item.getImageUrl());
            startActivity(item.getType() == 1 ? LessonDetailsActivity.class : LessonComboDetailsActivity.class, bundle);
        });
    }

    private void initListener() {
        sm.setOnRefreshListener(ExamCourseActivity.this::onRefresh);
        sm.setOnLoadMoreListener(this::onLoadMore);
        // With this off, load-more is not offered while the list does not fill the screen, for
        // example a first page of 4 items.
        sm.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void setEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRecyclerView, false);
        ImageView iv = view.findViewById(R.id.iv_empty);
        TextView tv = view.findViewById(R.id.tv_empty);
        iv.setImageResource(R.mipmap.course_no_data_list);
        tv.setText(getString(R.string.mine_str_no_course));
        mExamCourseAdapter.setEmptyView(view);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_exam_course;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setHideLines();
        setTitleTxt(getString(R.string.exam_str_recommend));
        setStatusBarPadding(0, 0, 0);
        // getExtras() must be non-null, so the activity has to be started with extras; a missing
        // CHAPTER_ID key leaves chapterId null.
        chapterId = getIntent().getExtras().getString(CHAPTER_ID);
        initAdapter();
        initListener();

    }

    @Override
    protected void loadData() {
        // The first load passes true where refresh and load-more pass false, and uses the page
        // field as it stands, 1 on a fresh start.
        presenter.courseByChapterList(presenter.getParams(chapterId, page), true);
    }

    @Override
    protected ExamCoursePresenter initPresenter() {
        return new ExamCoursePresenter(context, this);
    }


    @Override
    public void onCourseByChapterListFail() {
        sm.finishRefresh();
        sm.finishLoadMore();
        // A failed request for page 3 sets page back to 2; a failed first page stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onCourseByChapterListSuccess(ExamCourseBean bean) {
        sm.finishRefresh();
        sm.finishLoadMore();
        // A null bean or list leaves the shown data and page untouched; only the indicators were
        // stopped.
        if (bean == null) {
            return;
        }
        if (bean.getList() == null) {
            return;
        }
        // Page 1 comes from the first load or a refresh, so the list is replaced and a
        // no-more-data state left by an earlier short page is cleared; later pages are appended.
        if (page == 1) {
            sm.setNoMoreData(false);
            mExamCourseAdapter.setNewData(bean.getList());
        } else {
            mExamCourseAdapter.addData(bean.getList());
        }
        // a page with fewer than 10 items is the last one
        if (10 > bean.getList().size()) {
            sm.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; a failure lowers it again, so the next load-more
        // asks for the same page.
        page++;
        presenter.courseByChapterList(presenter.getParams(chapterId, page), false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.courseByChapterList(presenter.getParams(chapterId, page), false);

    }
}
