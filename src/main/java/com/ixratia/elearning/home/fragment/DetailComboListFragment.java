/*
 * Shows the lessons contained in a course combo package and opens a lesson's detail screen when an
 * item is tapped. newInstance stores a SelectComboDetailResponse in the arguments, and onAttach
 * casts the host activity to OnItemComboClickListener and reads the response back. init then
 * builds a vertical list whose adapter gets that listener and the response's current index, and
 * routes child clicks to jumpCourseDetail. init builds nothing when onAttach left response null.
 */
package com.ixratia.elearning.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.DateUtils;
import com.ixratia.elearning.model.Interface.OnItemComboClickListener;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.response.SelectComboDetailResponse;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.adapter.SelectLessonAdapter;
import com.ixratia.elearning.home.enums.PlayMode;
import com.hty.common_lib.base.fragment.BaseFragment;

/**
 * 课程组合套餐详情   包含的课程列表
 */
public class DetailComboListFragment extends BaseFragment {


    @BindView(R.id.detail_chapter_recycleview)
    RecyclerView detailChapterRecycleView;

    private SelectLessonAdapter selectLessonAdapter;

    /**
     * Set in onAttach from the arguments; null here makes init skip building the list.
     */
    private SelectComboDetailResponse response;

    /**
     * The toast appears only when isStudying is 1 and the lesson has expired; otherwise one of two
     * launch paths runs. For example, videoSource 1 with id 42 sends courseId 42, is_overdue,
     * imageUrl and isContinueStudy to LessonDetailsActivity. Any other source builds the intent
     * through newIntent with portrait mode and the videoId, passes the id as the text "42", and
     * adds no is_overdue extra.
     */
    private void jumpCourseDetail(LessonBean item, int isStudying){//isStudying表示是否继续学习。
        boolean isOverdue = DateUtils.isExpireTime(item.getExpireTime());

        //继续学习但课程已过期
        if (isStudying == 1 && isOverdue) {
            showToast("课程已过期，无法继续学习");
        } else {
            if (item.getVideoSource() == 1) {
                Intent intent = new Intent(context, LessonDetailsActivity.class);
                intent.putExtra("courseType", item.getVideoSource());
                intent.putExtra("is_overdue", isOverdue);
                intent.putExtra("courseId", item.getId());
                intent.putExtra("imageUrl", item.getImageUrl());
                intent.putExtra("isContinueStudy", isStudying);
                startActivity(intent);
            } else {
                String videoId = item.getVideoId();
                Intent intent = LessonDetailsActivity.newIntent(context, PlayMode.portrait, videoId, item.getId()+"", item.getVideoSource());
                intent.putExtra("courseType", item.getVideoSource());
                intent.putExtra("isVlmsOnline", false);
                intent.putExtra("imageUrl", item.getImageUrl());
                intent.putExtra("isContinueStudy",isStudying);
                startActivity(intent);
            }
        }
    }

    /**
     * DetailComboListFragment Factory method
     *
     * @return DetailComboListFragment
     */
    public static DetailComboListFragment newInstance(SelectComboDetailResponse detailSummaryBean) {
        Bundle bundle = new Bundle();
        // The key "DETAIL_LESSON_SUMMARY" must match the one onAttach reads back.
        bundle.putParcelable("DETAIL_LESSON_SUMMARY", detailSummaryBean);
        DetailComboListFragment fragment = new DetailComboListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置列表空布局
     */
    private void setEmptyView(){
        LayoutInflater inflaterItem = LayoutInflater.from(getActivity());
        // Passing the list as parent with false gives the view matching layout params without
        // attaching it.
        View inflaterView = inflaterItem.inflate(R.layout.recycler_view_empty, detailChapterRecycleView, false);
        ImageView imageView =  inflaterView.findViewById(R.id.iv_empty);
        TextView textView =  inflaterView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.course_no_data_list);
        textView.setText(getString(R.string.mine_str_no_course));
        // Needs selectLessonAdapter, so it can only run after init creates the adapter.
        selectLessonAdapter.setEmptyView(inflaterView);
    }


    private OnItemComboClickListener mOnItemClickListener;

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {

        if(response==null){
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailChapterRecycleView.setLayoutManager(layoutManager);
        selectLessonAdapter = new SelectLessonAdapter(R.layout.recycle_item_combo_lesson,mOnItemClickListener,response.getCurrentIndex());
        detailChapterRecycleView.setAdapter(selectLessonAdapter);
        // Called before setNewData so the empty view is already set if getCourseList has no items.
        setEmptyView();
        selectLessonAdapter.setNewData(response.getCourseList());
        // Position i indexes the adapter's current data, so a child tap in the third row opens
        // getData().get(2). isStudying is always 1 from here, so an expired lesson only shows the
        // toast.
        selectLessonAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            jumpCourseDetail(selectLessonAdapter.getData().get(i),1);
        });
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_detail_chapter;
    }

    /**
     * 当Fragment 与Activity 完成关联回调
     *
     * @param activity activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast comes first in the try, so a host that does not implement
            // OnItemComboClickListener also skips reading the arguments, leaving response null.
            mOnItemClickListener = (OnItemComboClickListener) activity;
            response=getArguments().getParcelable("DETAIL_LESSON_SUMMARY");
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }
}
