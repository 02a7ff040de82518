/*
 * A fragment that receives a SelectDetailResponse through its arguments under "DETAIL_LESSON". It
 * numbers the chapters and lessons inside that response and feeds a ChapterMultitypeItemAdapter
 * two rows: the module grid and the chapter list of the first module. The host activity serves as
 * the OnItemChildClick listener for lesson taps. The activity calls setCurrentVideoId to pass the
 * playing lesson down to the adapter so that it can be highlighted.
 */
package com.ixratia.elearning.ui.lessondetails;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.model.Interface.OnItemChildClick;
import com.ixratia.elearning.model.entity.ChapterMultityEntity;
import com.ixratia.elearning.network.bean.DetailBigChapterLesson;
import com.ixratia.elearning.network.bean.DetailChapterLesson;
import com.ixratia.elearning.network.bean.DetailChildLesson;
import com.ixratia.elearning.cc.network.response.SelectDetailResponse;

import java.util.ArrayList;
import java.util.List;

public class DetailChapterFragment extends SimpleBarRootFragment {
    /**
     * Filled in by the ButterKnife binding in onCreateView and cleared again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.detail_chapter_recycleview)
    RecyclerView detail_chapter_recycleview;
    private Unbinder unbinder;
    private List<ChapterMultityEntity> chapterMultityEntities;
    private OnItemChildClick mOnItemClickListener;
    private SelectDetailResponse response;
    private List<DetailBigChapterLesson> detailBigChapterLessons;
    private ChapterMultitypeItemAdapter chapterMultitypeItemAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_chapter;
    }

    /**
     * Runs before onCreateView, so the listener and response are ready when initData runs. The
     * cast comes first: if the activity does not implement OnItemChildClick, the exception is only
     * logged, response is never read and stays null, and initData then returns without showing
     * anything.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mOnItemClickListener = (OnItemChildClick) activity;
            response = getArguments().getParcelable("DETAIL_LESSON");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public DetailChapterFragment() {

    }

    /**
     * The response goes into the arguments bundle rather than a field, so onAttach can read it
     * back by the same "DETAIL_LESSON" key, including when the system re-creates the fragment.
     */
    public static DetailChapterFragment newInstance(final SelectDetailResponse response) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("DETAIL_LESSON", response);
        final DetailChapterFragment fragment = new DetailChapterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initData because initData sets the layout manager and
        // adapter on the bound RecyclerView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void loadData() {

    }

    private void initData() {
        // Without a response no layout manager or adapter is set.
        if (response == null) return;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detail_chapter_recycleview.setLayoutManager(linearLayoutManager);
        // The list survives view re-creation together with the adapter that shares it, so it is
        // cleared rather than replaced to avoid adding duplicate rows.
        if (chapterMultityEntities == null) {
            chapterMultityEntities = new ArrayList<>();
        } else {
            chapterMultityEntities.clear();
        }
        if (response.getModeList() != null) {
            List<DetailBigChapterLesson> modeList = response.getModeList();
            DetailBigChapterLesson detailBigChapterLesson;
            DetailChapterLesson detailChapterLesson;
            DetailChildLesson detailChildLesson;
            for (int i = 0; i < modeList.size(); i++) {
                detailBigChapterLesson = modeList.get(i);
                List<DetailChapterLesson> chapterList = detailBigChapterLesson.getChapterList();
                if (chapterList != null) {
                    for (int j = 0; j < chapterList.size(); j++) {
                        detailChapterLesson = chapterList.get(j);
                        // Chapter numbers start again at 1 in each module, e.g. the second chapter
                        // of any module gets "2、".
                        detailChapterLesson.setIndex(String.format("%s、", String.valueOf(j + 1)));
                        List<DetailChildLesson> childList = chapterList.get(j).getChildList();
                        if (childList != null) {
                            for (int k = 0; k < childList.size(); k++) {
                                detailChildLesson = childList.get(k);
                                // Lesson numbers start again at 1 in each chapter, e.g. the third
                                // lesson of chapter "2、" shows "3.".
                                detailChildLesson.setIndex(String.format("%s.", String.valueOf(k + 1)));
                            }
                        }
                    }
                }
            }
        }
        //第一次默认展示
        chapterMultityEntities.add(new ChapterMultityEntity(1, response.getModeList()));
        //取出'模块'中的第一个的章节列表
        if (response.getModeList() != null && response.getModeList().size()>0) {
            // Only module 0's chapters go in the second row, which matches the grid checking
            // module 0 by default; if module 0 has a null chapter list, only the grid row is
            // added.
            List<DetailBigChapterLesson> detailBigChapterLesson_ls = response.getModeList();
            if (detailBigChapterLesson_ls.get(0).getChapterList()!=null) {
                ChapterMultityEntity chapterMultityEntity = new ChapterMultityEntity(2);
                chapterMultityEntity.setChapterList(detailBigChapterLesson_ls.get(0).getChapterList());
                chapterMultityEntities.add(chapterMultityEntity);
            }
        }

        // The adapter is created once per fragment instance and holds chapterMultityEntities by
        // reference, so after the list has been cleared and refilled above, notifyDataSetChanged
        // is enough to show the new rows.
        if (chapterMultitypeItemAdapter == null) {
            chapterMultitypeItemAdapter = new ChapterMultitypeItemAdapter(getBaseActivity(), chapterMultityEntities, mOnItemClickListener);
            detail_chapter_recycleview.setAdapter(chapterMultitypeItemAdapter);
        } else {
            // An adapter kept from before is attached to the new RecyclerView and its data is
            // refreshed.
            detail_chapter_recycleview.setAdapter(chapterMultitypeItemAdapter);
            chapterMultitypeItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until initData has created the adapter.
     */
    public void setCurrentVideoId(DetailChildLesson ch) {
        if (chapterMultitypeItemAdapter != null) {
            chapterMultitypeItemAdapter.setCurrentVideoId(ch);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was destroyed before onCreateView reached the binding step.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
