/*
 * Expandable-list adapter that shows exam items as groups and each item's chapters as children,
 * with a question count at both levels. Data arrives through refreshData, which replaces the group
 * list, or addData, which appends to it. mGroup starts null, so refreshData must come before
 * addData, while getGroupCount treats null as zero groups. Group and child rows reuse inflated
 * views through holders kept in each view's tag. Tapping a child row forwards the row view and its
 * Chapter to the listener set with setOnChildItemClickListener.
 */
package com.ixratia.elearning.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.bean.Chapter;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.widget.MediumBoldTextView;

import java.util.List;

public class CollAndRecordAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference: refreshData assigns it directly and addData appends to
     * that same list in place.
     */
    private List<ExamBeanItem> mGroup;
    private OnItemChildClick mOnItemChildClickListener;

    public CollAndRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Mutates the list last passed to refreshData, so the caller's list grows too. It calls addAll
     * on mGroup, which needs refreshData to have set it first.
     */
    public void addData(List<ExamBeanItem> list) {
        mGroup.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getChapters().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View view;
        // Inflates and looks up views only for a new row. A recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_exam_list_child, parent, false);
            holder = new ChildViewHolder();
            holder.childLayout = view.findViewById(R.id.child_onclick_layout);
            holder.childIndex = (TextView) view.findViewById(R.id.child_item_index);
            holder.tvChild = (TextView) view.findViewById(R.id.child_item_name);
            holder.tvChildNum = (TextView) view.findViewById(R.id.child_item_num);
            holder.ivRight =  view.findViewById(R.id.ivRight);
            // The index label is hidden once at inflation and nothing later shows it, so recycled
            // rows keep it hidden.
            holder.childIndex.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        // Margins and text styling are reapplied on every bind so new and recycled rows look
        // alike. dip2px converts the 42 and 22 dp insets to pixels.
        LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams) holder.childLayout.getLayoutParams();
        flp.leftMargin = DisplayUtil.dip2px(42);
        flp.rightMargin = DisplayUtil.dip2px(22);
        holder.childLayout.setLayoutParams(flp);

        // This cast requires the count view's parent in item_exam_list_child to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvChildNum.getLayoutParams();
        layoutParams.rightMargin = 0;
        holder.tvChildNum.setLayoutParams(layoutParams);
        Chapter chapter = mGroup.get(groupPosition).getChapters().get(childPosition);
        // Appends 题 to the chapter total, so a total of 8 shows "8题".
        holder.tvChildNum.setText(String.format("%s题", chapter.getMyTotal()));
        holder.tvChildNum.setTextColor(mContext.getResources().getColor(R.color.color_333));
        holder.tvChildNum.getPaint().setFakeBoldText(true);
        holder.tvChildNum.setTextSize(12);
        holder.tvChild.setText(chapter.getName());
        holder.tvChildNum.setVisibility(View.VISIBLE);
        holder.ivRight.setVisibility(View.GONE);
        // The listener field is read at click time, so a listener set after binding still gets
        // clicks. The lambda captures the chapter of this particular bind.
        holder.childLayout.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(view, chapter);
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null chapter list counts as zero children for that group.
        return null == mGroup.get(groupPosition).getChapters() ? 0 : mGroup.get(groupPosition).getChapters().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    /**
     * Returns the live list, not a copy; any change to it needs notifyDataSetChanged before it
     * shows.
     */
    public List<ExamBeanItem> getGroup() {
        return mGroup;
    }

    @Override
    public int getGroupCount() {
        return null == mGroup ? 0 : mGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View convertViews;
        // 初始化holder
        if (null == convertView) {
            convertViews = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvContinueMake = convertViews.findViewById(R.id.tvContinueMake);
            holder.groupLayout = convertViews.findViewById(R.id.groupLayout);
            holder.tvGroup = convertViews.findViewById(R.id.group_item_name);
            holder.groupIndex = convertViews.findViewById(R.id.group_index);
            holder.groupSize = convertViews.findViewById(R.id.group_size);
            holder.tvTestNum = convertViews.findViewById(R.id.tvTestNum);
            holder.flLayout = convertViews.findViewById(R.id.fl_layout);
            holder.ivArrow = convertViews.findViewById(R.id.iv_arrow);
            holder.ivIcon = convertViews.findViewById(R.id.ivIcon);
            holder.tvTime = convertViews.findViewById(R.id.tvTime);
            // The index badge is hidden once when the row is inflated, and recycled rows keep that
            // state.
            holder.groupIndex.setVisibility(View.GONE);
            convertViews.setTag(holder);
        } else {
            convertViews = convertView;
            holder = (GroupViewHolder) convertViews.getTag();
        }
        //第groupPosition个Group的赋值
        ExamBeanItem group = mGroup.get(groupPosition);
        holder.tvGroup.setText(group.getName());

        if (group.isLastPractice()==1) {
            holder.tvContinueMake.setVisibility(View.VISIBLE);
        } else {
            holder.tvContinueMake.setVisibility(View.GONE);
        }
        holder.tvTestNum.setVisibility(View.GONE);
        holder.tvContinueMake.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.VISIBLE);
        holder.groupSize.setVisibility(View.VISIBLE);
        // Shows the group's total with the 题 suffix, in bold like the child counts.
        holder.groupSize.setText(String.format("%s题", group.getMyTotal()));
        holder.groupSize.getPaint().setFakeBoldText(true);
        // The icon follows the expansion state passed in by the list on each bind.
        if (isExpanded) {
            holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_expand);
        } else {
            holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_closed);
        }

        return convertViews;
    }

    /**
     * Replaces the group list reference and redraws every row.
     */
    public void refreshData(List<ExamBeanItem> list) {
        this.mGroup = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnChildItemClickListener(OnItemChildClick listener) {
        this.mOnItemChildClickListener = listener;
    }

    static class ChildViewHolder {
        FrameLayout childLayout;
        TextView childIndex;
        TextView tvChild;
        TextView tvChildNum;
        ImageView ivRight;
    }

    public interface OnItemChildClick {
        void onItemChildClick(View view, Chapter chapter);
    }

    static class GroupViewHolder {
        MediumBoldTextView tvGroup, groupIndex;
        TextView groupSize, tvTestNum;
        FrameLayout flLayout;
        LinearLayout groupLayout;
        ImageView ivArrow;
        TextView tvTime;
        ImageView ivIcon;
        TextView tvContinueMake;
    }

}
