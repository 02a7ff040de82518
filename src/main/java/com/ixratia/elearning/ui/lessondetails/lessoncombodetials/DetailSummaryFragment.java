/*
 * Shows a combo's summary in a RecyclerView driven by the multi-type lesson adapter. The response
 * comes from the arguments, and the hosting activity, if it implements the reply interface,
 * becomes the listener handed to that adapter. initData rebuilds the row list from the response,
 * currently only the introduce row, and reuses the same list and adapter when the view is
 * recreated. Two request methods fetch recommended lessons and comments, store them in fields and
 * rerun initData. Their callbacks return early once the fragment is no longer added.
 */
package com.ixratia.elearning.ui.lessondetails.lessoncombodetials;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.model.entity.LessonMultityEntity;
import com.ixratia.elearning.network.bean.FromUserBean;
import com.ixratia.elearning.network.bean.LessonBean;
import com.ixratia.elearning.network.manage.NetworkManage;
import com.ixratia.elearning.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectTrialRequest;
import com.ixratia.elearning.network.request.SelectCommentListRequest;
import com.ixratia.elearning.network.response.SelectComboDetailResponse;
import com.ixratia.elearning.network.response.SelectCommentListResponse;
import com.ixratia.elearning.ui.lessondetails.DetailCommentAdapter;
import com.ixratia.elearning.ui.lessondetails.LessonMultitypeItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailSummaryFragment extends SimpleBarRootFragment {
    @BindView(R.id.detail_introduce_lesson_recycleview)
    RecyclerView detail_introduce_lesson_recycleview;
    private Unbinder unbinder;
    private DetailCommentAdapter.OnReplyListener mOnReplyListener;
    private SelectComboDetailResponse response;

    public static DetailSummaryFragment newInstance(SelectComboDetailResponse response) {
        Bundle args = new Bundle();
        args.putParcelable("DETAIL_LESSON_SUMMARY", response);
        DetailSummaryFragment fragment = new DetailSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unlike a cast, this check leaves the listener null when the host does not implement the
        // interface.
        if (activity instanceof DetailCommentAdapter.OnReplyListener) {
            mOnReplyListener = (DetailCommentAdapter.OnReplyListener) activity;
        }
        // Read outside the check, so the response is set whatever type the host is.
        response = getArguments().getParcelable("DETAIL_LESSON_SUMMARY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    String courseId;
    /**
     * Comments from the latest comment-list response, set in setSelectCommentList.
     */
    private List<FromUserBean> fromUserBeans;
    /**
     * Recommended lessons from the latest trial request, set in setSelectTrialList.
     */
    private List<LessonBean> lessonBeans;

    private void initData() {
        if (response == null) {
            return;
        }
        LinearLayoutManager introduce = new LinearLayoutManager(getContext());
        introduce.setOrientation(LinearLayoutManager.VERTICAL);
        detail_introduce_lesson_recycleview.setLayoutManager(introduce);
        // The list is cleared in place rather than replaced, because the adapter was built holding
        // this same list object and a new one would leave it showing the old rows.
        if (lessonMultityLists == null) {
            lessonMultityLists = new ArrayList<>();
        } else {
            lessonMultityLists.clear();
        }
        // introduce item
        lessonMultityLists.add(new LessonMultityEntity(1, response.getSummary()));
        // The adapter is created once per fragment instance and attached on every pass, so a new
        // view created after onDestroyView also gets it.
        if (lessonMultitypeItemAdapter == null) {
            lessonMultitypeItemAdapter = new LessonMultitypeItemAdapter(getBaseActivity(),
                    lessonMultityLists);
            // Only set when the adapter is created, so the listener captured on the first pass is
            // the one used afterwards.
            lessonMultitypeItemAdapter.setOnReplyListener(mOnReplyListener);
        } else {
            // The rows were rebuilt in place, so the existing adapter must be told its data
            // changed.
            lessonMultitypeItemAdapter.notifyDataSetChanged();
        }
        // The check prevents re-attaching an adapter that this view already holds.
        if (detail_introduce_lesson_recycleview.getAdapter() != lessonMultitypeItemAdapter) {
            detail_introduce_lesson_recycleview.setAdapter(lessonMultitypeItemAdapter);
        }
    }

    private void setSelectTrialList() {
        // Each callback below calls hideLoading, so the indicator is cleared on both success and
        // error.
        showLoading();
        HomeSelectTrialRequest request = new HomeSelectTrialRequest();

        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> data) {
                // A response can arrive after the fragment is detached; returning early avoids
                // touching its loading state and views.
                if (!isAdded()) return;
                hideLoading();
                lessonBeans = data;
                initData();
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    private void setSelectCommentList(String courseId) {
        showLoading();
        SelectCommentListRequest request = new SelectCommentListRequest();

        request.setCourseId(courseId);
        // Page and limit are sent as strings, asking for the first page of up to 100 comments.
        request.setPage("1");
        request.setLimit("100");
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<SelectCommentListResponse>() {
            @Override
            public void onSuccess(SelectCommentListResponse data) {
                if (!isAdded()) return;
                hideLoading();
                // Only the comment list is kept from the response.
                fromUserBeans = data.getList();
                initData();
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_lesson;
    }

    /**
     * Held as fields that outlive the view, so later passes of initData reuse them instead of
     * building new ones.
     */
    LessonMultitypeItemAdapter lessonMultitypeItemAdapter;
    List<LessonMultityEntity> lessonMultityLists;

    @Override
    public void loadData() {
    }
}
