/*
 * Shows a lesson's detail sections in one RecyclerView: a summary from the SelectDetailResponse
 * passed in the arguments, a trial lesson list and the course's comments. loadData starts two
 * requests, and each success stores its result in a field and calls initData. initData does
 * nothing until the response, both lists and the bound view are all present. So the sections are
 * built by whichever call finds everything in place, and they are built again from onCreateView
 * when the view is recreated. Reply taps go to the host activity if it implements
 * DetailCommentAdapter.OnReplyListener.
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
import com.ixratia.elearning.home.adapter.DetailCommentAdapter;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.model.entity.LessonMultityEntity;
import com.ixratia.elearning.cc.network.bean.FromUserBean;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectTrialRequest;
import com.ixratia.elearning.network.request.SelectCommentListRequest;
import com.ixratia.elearning.network.response.SelectCommentListResponse;
import com.ixratia.elearning.cc.network.response.SelectDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情-简介
 */
public class DetailLessonFragment extends SimpleBarRootFragment {
    /**
     * Set by ButterKnife in onCreateView and set back to null in onDestroyView; initData checks
     * it, so a callback that arrives without a view builds nothing.
     */
    @BindView(R.id.detail_introduce_lesson_recycleview)
    RecyclerView detail_introduce_lesson_recycleview;

    /**
     * Cleared and refilled on each build, so the adapter that holds this list sees the new entries
     * after notifyDataSetChanged.
     */
    List<LessonMultityEntity> lessonMultityLists;

    LessonMultitypeItemAdapter lessonMultitypeItemAdapter;

    /**
     * Stays null when the activity doesn't implement the interface. It is passed to the section
     * adapter only when that adapter is first created.
     */
    private DetailCommentAdapter.OnReplyListener mOnReplyListener;

    private Unbinder unbinder;


    private SelectDetailResponse response;


    String courseId;
    /**
     * Each list stays null until its request succeeds, and a failed request leaves it null, so the
     * sections are never built.
     */
    private List<FromUserBean> fromUserBeans;
    private List<LessonBean> lessonBeans;

    public static DetailLessonFragment newInstance(SelectDetailResponse data) {
        DetailLessonFragment fragment = new DetailLessonFragment();
        Bundle args = new Bundle();
        // onAttach reads this argument back, so it is restored together with the fragment's
        // arguments.
        args.putParcelable("DETAIL_LESSON", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DetailCommentAdapter.OnReplyListener) {
            mOnReplyListener = (DetailCommentAdapter.OnReplyListener) activity;
        }
        response = getArguments().getParcelable("DETAIL_LESSON");
    }


    @Override
    public void loadData() {
        setSelectTrialList();
        setSelectCommentList(response.getId());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_lesson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        // Binding has to happen before initData, which needs the RecyclerView field.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * If comments arrive first, this returns at the lessonBeans check, and the trial list's
     * success builds everything later.
     */
    private void initData() {

        if (response == null) {
            return;
        }
        if (lessonBeans == null) {

            return;
        }

        if (fromUserBeans == null) {
            return;
        }

        if (detail_introduce_lesson_recycleview == null) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detail_introduce_lesson_recycleview.setLayoutManager(layoutManager);
        if (lessonMultityLists == null) {
            lessonMultityLists = new ArrayList<>();
        } else {
            lessonMultityLists.clear();
        }
        // Entries are added in a fixed order, tagged 1 to 5. Only 1, 3 and 5 carry data: the
        // summary, the lessons and the comments.
        lessonMultityLists.add(new LessonMultityEntity(1, response.getSummary()));
        lessonMultityLists.add(new LessonMultityEntity(2));
        LessonMultityEntity l3 = new LessonMultityEntity(3);
        l3.setResponse(lessonBeans);
        lessonMultityLists.add(l3);
        lessonMultityLists.add(new LessonMultityEntity(4));
        LessonMultityEntity l5 = new LessonMultityEntity(5);
        l5.setList(fromUserBeans);
        lessonMultityLists.add(l5);

        // The adapter is created once; later calls refresh it and attach it to a recreated view.
        if (lessonMultitypeItemAdapter == null) {
            lessonMultitypeItemAdapter = new LessonMultitypeItemAdapter(getBaseActivity(), lessonMultityLists);
            lessonMultitypeItemAdapter.setOnReplyListener(mOnReplyListener);
            detail_introduce_lesson_recycleview.setAdapter(lessonMultitypeItemAdapter);
        } else {
            if (detail_introduce_lesson_recycleview.getAdapter() != lessonMultitypeItemAdapter) {
                detail_introduce_lesson_recycleview.setAdapter(lessonMultitypeItemAdapter);
            }
            lessonMultitypeItemAdapter.notifyDataSetChanged();
        }
    }

    private void setSelectTrialList() {
        showLoading();
        HomeSelectTrialRequest request = new HomeSelectTrialRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> response) {
                // Results that arrive after the fragment is removed are dropped.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                lessonBeans = response;

                initData();
            }

            @Override
            public void onError(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showCenterToast(msg);
            }
        });
    }


    private void setSelectCommentList(String id) {
        showLoading();
        SelectCommentListRequest request = new SelectCommentListRequest();
        request.setCourseId(id);
        // Fetches only the first page, at most 100 comments, for the course id from the detail
        // response.
        request.setPage("1");
        request.setLimit("100");
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<SelectCommentListResponse>() {
            @Override
            public void onSuccess(SelectCommentListResponse response) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                fromUserBeans = response.getList();
                initData();
            }

            @Override
            public void onError(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showCenterToast(msg);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the RecyclerView field is null, so a request that finishes later stores its
        // data but initData returns early; the next onCreateView builds from that data.
        if (unbinder != null)
            unbinder.unbind();
    }


}
