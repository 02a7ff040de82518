/*
 * Titled section showing a vertical list of lessons, with a no-data label for empty input. Every
 * constructor chains to the three-argument one, so init inflates the layout and wires the adapter
 * before any setter can run; tapping a row opens the lesson details screen.
 */
package com.ixratia.elearning.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.adapter.TeacherCourseItemAdapter;

import java.util.List;

public class ListAnchorView extends LinearLayout {
    private TextView tvAnchor;
    private RecyclerView mRecyclerView;
    private TeacherCourseItemAdapter adapter;
    private TextView tvNoData;

    public ListAnchorView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Attaching to this LinearLayout makes the inflated layout its child, so the ids below are
        // found inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.second_view_anchor, this, true);
        tvAnchor = (TextView) view.findViewById(R.id.tv_anchor);

        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeacherCourseItemAdapter(R.layout.item_teacher_course);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // The adapter argument is the clicked list's adapter, so the position indexes the same
            // rows that setContentTxt installed.
            LessonBean bean= (LessonBean) adapter.getData().get(position);
            Intent intent = new Intent(context, LessonDetailsActivity.class);
            // The details screen gets the lesson's id and image URL under the keys courseId and
            // imageUrl.
            intent.putExtra("courseId", bean.getId());
            intent.putExtra("imageUrl", bean.getImageUrl());
            context.startActivity(intent);
        });
    }

    public ListAnchorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListAnchorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAnchorTxt(String anchorText) {
        tvAnchor.setText(anchorText);
    }

    /**
     * A null or empty list only shows the no-data label and leaves the adapter's current rows as
     * they are; a non-empty list hides the label and replaces the rows.
     */
    public void setContentTxt(List<LessonBean> list) {
        if (list == null) {
            tvNoData.setVisibility(VISIBLE);
        } else if (list != null && list.size() == 0) {
            tvNoData.setVisibility(VISIBLE);
        }else {
            tvNoData.setVisibility(GONE);
            adapter.setNewData((List) list);
        }

    }
}
