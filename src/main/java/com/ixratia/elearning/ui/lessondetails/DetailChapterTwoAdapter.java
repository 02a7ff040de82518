/*
 * An expandable two-level list in which groups are chapters showing index, name and lesson count,
 * and children are lessons showing index, name and a free-trial badge. Only the lesson whose video
 * id matches mCurrentChildLesson is highlighted. That field is set either from outside through
 * setCurrentVideoId or by tapping a lesson. A tap also notifies the listener registered through
 * setListener and redraws the whole list.
 */
package com.ixratia.elearning.ui.lessondetails;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.model.Interface.OnItemChildClick;
import com.ixratia.elearning.network.bean.DetailChapterLesson;
import com.ixratia.elearning.network.bean.DetailChildLesson;
import com.ixratia.elearning.utils.ColorUtil;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class DetailChapterTwoAdapter extends BaseExpandableRecyclerViewAdapter<DetailChapterLesson, DetailChildLesson, DetailChapterTwoAdapter.GroupVH, DetailChapterTwoAdapter.ChildVH> {

    /**
     * Held by reference; getGroupCount and getGroupItem read it directly, so positions follow the
     * list's current order.
     */
    private List<DetailChapterLesson> mList;
    /**
     * Lesson drawn highlighted; null means no row is highlighted.
     */
    private DetailChildLesson mCurrentChildLesson;

    public void setCurrentVideoId(DetailChildLesson ch) {
        this.mCurrentChildLesson = ch;
    }

    public DetailChapterTwoAdapter(List<DetailChapterLesson> list, OnItemChildClick listener) {
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public DetailChapterLesson getGroupItem(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int groupType) {
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_group, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, DetailChapterLesson group, boolean expand) {
        holder.nameTv.setText(group.getName());
        holder.index.setText(group.getIndex());
        // A null child list counts as zero lessons; this shows the lesson count, e.g. "共4节"
        // for four lessons.
        holder.size.setText("共" + (group.getChildList() == null ? 0 : group.getChildList().size()) + "节");
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int childType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_child, parent, false));
    }

    /**
     * Runs the regular child bind with its payloads, then attaches the click handler, which
     * captures the group and child of this bind.
     */
    @Override
    protected void bindChildViewHolder(ChildVH holder, final DetailChapterLesson group, final DetailChildLesson child,
                                       List<Object> payloads) {
        onBindChildViewHolder(holder, group, child, payloads);
        holder.itemView.setOnClickListener(v -> {
            // The highlight moves to the tapped lesson before the listener runs, and the full
            // redraw then returns the previously highlighted row to the normal style.
            mCurrentChildLesson=child;
            if (mListener != null) {
                mListener.onChildClicked(group, child);
            }
            notifyDataSetChanged();

        });


    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, DetailChapterLesson group, DetailChildLesson child) {
        holder.index.setText(child.getIndex());
        holder.nameTv.setText(child.getName());
        //默认选择高亮
        if (mCurrentChildLesson != null && mCurrentChildLesson.getVideoId().equals(child.getVideoId())) {
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.nameTv.setTextColor(ColorUtil.byRes(R.color.selected_color));
        } else {
            holder.nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.nameTv.setTextColor(ColorUtil.byRes(R.color.text_gray));
        }
        // Only the flag "1" shows the free badge; any other value hides it, which also clears the
        // badge on recycled rows.
        if (StringUtil.equals(child.getFreeTrial(), "1")) {
            holder.free.setVisibility(View.VISIBLE);
        } else {
            holder.free.setVisibility(View.GONE);
        }
    }

    /**
     * Group holder whose expand-status hook is left empty, so expanding or collapsing a chapter
     * changes no view in the group row.
     */
    static class GroupVH extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        TextView nameTv;
        TextView size;
        TextView index;

        GroupVH(View itemView) {
            super(itemView);
            size = itemView.findViewById(R.id.group_size);
            nameTv = itemView.findViewById(R.id.group_item_name);
            index = itemView.findViewById(R.id.group_index);
        }

        @Override
        protected void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding) {
        }
    }

    static class ChildVH extends RecyclerView.ViewHolder {
        TextView nameTv, free, index;

        ChildVH(View itemView) {
            super(itemView);
            free = itemView.findViewById(R.id.child_item_free);
            index = itemView.findViewById(R.id.child_item_index);
            nameTv = itemView.findViewById(R.id.child_item_name);
        }
    }
}
