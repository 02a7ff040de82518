/*
 * Shows a combo's course list as a vertical RecyclerView. newInstance packs the combo detail
 * response into the arguments. onAttach reads it back and takes the hosting activity as the course
 * click listener. onCreateView then binds the view and fills the adapter, which depends on
 * onAttach having run first.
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
import com.ixratia.elearning.model.Interface.OnItemComboClickListener;
import com.ixratia.elearning.network.response.SelectComboDetailResponse;

public class DetailComboListFragment extends SimpleBarRootFragment {
    @BindView(R.id.detail_chapter_recycleview)
    RecyclerView detail_chapter_recycleview;
    private Unbinder unbinder;
    private SelectComboDetailResponse response;
    private OnItemComboClickListener mOnItemClickListener;

    public static DetailComboListFragment newInstance(SelectComboDetailResponse response) {
        Bundle args = new Bundle();
        // This key must match the one onAttach reads, and the response must be Parcelable to go
        // into the Bundle.
        args.putParcelable("DETAIL_LESSON_SUMMARY", response);
        DetailComboListFragment fragment = new DetailComboListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast comes before the argument read in one try block, so a host that does not
        // implement the listener also leaves response null and initData shows nothing.
        try {
            mOnItemClickListener = (OnItemComboClickListener) activity;
            response = getArguments().getParcelable("DETAIL_LESSON_SUMMARY");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        // Binding must come before initData, which uses the bound RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private SelectLessonAdapter selectLessonAdapter;

    private void initData() {
        // With no response the list keeps no adapter and stays empty.
        if (response == null) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        detail_chapter_recycleview.setLayoutManager(manager);
        // The listener is handed on, so course clicks inside the adapter reach the hosting
        // activity.
        selectLessonAdapter = new SelectLessonAdapter(getBaseActivity(), response.getCourseList(), mOnItemClickListener);
        detail_chapter_recycleview.setAdapter(selectLessonAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if no view was ever created, so unbinding is skipped in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_detail_chapter;
    }

    @Override
    public void loadData() {

    }
}
