/*
 * Drives an expandable list of exam sections. Groups are ExamBeanItem objects and children are the
 * Chapter objects returned by each group's getChapters. refreshData replaces the held list, and
 * addData appends to that same list object. refreshFinishNum changes counts and last-practice
 * flags on the beans in place and then redraws the list. Chapter taps go to the listener set
 * through setOnChildItemClickListener, together with the row view and its Chapter. Group rows show
 * a done/total counter, a continue marker when the group is flagged, and an icon chosen by the
 * expanded state.
 */
package com.ixratia.elearning.home.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.bean.Chapter;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.widget.MediumBoldTextView;

import java.util.List;

public class HomeExamAdapter extends BaseExpandableListAdapter {

    public interface OnItemChildClick {
        void onItemChildClick(View view, Chapter data);
    }

    /**
     * Holds the caller's list reference from refreshData. addData and refreshFinishNum change that
     * same object.
     */
    private List<ExamBeanItem> mGroup;
    private final Context mContext;

    public HomeExamAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Appends to the list stored by refreshData, not to a copy, and then redraws.
     */
    public void addData(List<ExamBeanItem> data) {
        mGroup.addAll(data);
        notifyDataSetChanged();
    }

    public Object getChild(int groupPosition, int childPosition) {
        return mGroup.get(groupPosition).getChapters().get(childPosition);
    }

    /**
     * The id is the position, which is why hasStableIds returns false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Views are inflated once and their holder is cached in the tag. A recycled view reuses
        // the found views and only its contents are rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_child, parent, false);
            holder = new ChildViewHolder();
            holder.childLayout = (FrameLayout) convertView.findViewById(R.id.child_onclick_layout);
            holder.childIndex = (TextView) convertView.findViewById(R.id.child_item_index);
            holder.tvChild = (TextView) convertView.findViewById(R.id.child_item_name);
            holder.tvChildNum = (TextView) convertView.findViewById(R.id.child_item_num);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
            // The index view is hidden once at inflation, and recycled views keep it hidden.
            holder.childIndex.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Copied into a final local so the click lambda can pass the row view.
        final View itemView = convertView;
        final Chapter chapter = mGroup.get(groupPosition).getChapters().get(childPosition);
        holder.tvChild.setText(chapter.getName());

        // A zero count shows as plain text, such as "0/12". Otherwise the done count is wrapped in
        // a font tag: with myTotal 3, total 12 and isLastPractice 1, the text becomes "3/12" with
        // the 3 in red, and other flag values give black.
        if (chapter.getMyTotal() == 0) {
            holder.tvChildNum.setText(String.format("%s/%s", chapter.getMyTotal(), chapter.getTotal()));
        } else {
            String content = chapter.isLastPractice() == 1 ? ("<font color=\"#FF4036\">" + chapter.getMyTotal() + "</font>" + "/" + chapter.getTotal()) :
                    ("<font color=\"#000000\">" + chapter.getMyTotal() + "</font>" + "/" + chapter.getTotal());
            holder.tvChildNum.setText(BaseUtil.fromHtml(content));
        }
        // Visibility and the arrow icon are set on every bind, so values left by an earlier item
        // cannot persist.
        holder.tvChildNum.setVisibility(View.VISIBLE);
        holder.ivRight.setImageResource(R.mipmap.icon_gray_right);
        // Each bind replaces the click listener with one that captures this row's chapter. With no
        // listener set, taps do nothing.
        holder.childLayout.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(itemView, chapter);
            }
        });
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // A group with null chapters has no children and so cannot expand into anything.
        return (mGroup.get(groupPosition).getChapters() == null) ? 0 : mGroup.get(groupPosition).getChapters().size();
    }

    /**
     * Returns the live list, so callers read and change the same beans the adapter draws.
     */
    public List<ExamBeanItem> getGroup() {
        return mGroup;
    }

    public int getGroupCount() {
        return mGroup == null ? 0 : mGroup.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvContinueMake = (TextView) convertView.findViewById(R.id.tvContinueMake);
            holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.groupLayout);
            holder.tvGroup = (MediumBoldTextView) convertView.findViewById(R.id.group_item_name);
            holder.groupIndex = (MediumBoldTextView) convertView.findViewById(R.id.group_index);
            holder.groupSize = (TextView) convertView.findViewById(R.id.group_size);
            holder.tvTestNum = (TextView) convertView.findViewById(R.id.tvTestNum);
            holder.flLayout = (FrameLayout) convertView.findViewById(R.id.fl_layout);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.groupIndex.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        ExamBeanItem examBeanItem = mGroup.get(groupPosition);
        holder.tvGroup.setText(examBeanItem.getName());
        // Shows the group's total question count, with the suffix from the format string.
        holder.groupSize.setText(String.format("%s题", examBeanItem.getTotal()));
        // The group counter is always black and has spaces around the slash, such as "3 / 12",
        // unlike the chapter counter.
        String content = "<font color=\"#000000\">" + examBeanItem.getMyTotal() + "</font>" + " / " + examBeanItem.getTotal();
        holder.tvTestNum.setText(BaseUtil.fromHtml(content));
        // Only a flag value of exactly 1 shows the continue marker. refreshFinishNum sets this
        // flag for at most one group.
        if (examBeanItem.isLastPractice() == 1) {
            holder.tvContinueMake.setVisibility(View.VISIBLE);
        } else {
            holder.tvContinueMake.setVisibility(View.GONE);
        }
        // ExpandableListView passes isExpanded on each bind, so the icon follows the actual
        // expanded state.
        if (isExpanded) {
            holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_expand);
        } else {
            holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_closed);
        }
        holder.tvTime.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.VISIBLE);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void refreshData(List<ExamBeanItem> data) {
        mGroup = data;
        notifyDataSetChanged();
    }

    /**
     * Marks at most the matching chapter and its group as last-practised and clears the flag
     * everywhere else. A finished chapter clears it too. The group's done count takes the chapter's
     * change, so it stays the sum over its chapters.
     */
    public void refreshFinishNum(String chapterId, int myCount, boolean isCompleted) {
        // With no data loaded, nothing is changed or redrawn.
        if (mGroup == null) {
            return;
        }
        // Every group flag is cleared before its chapters are checked, so a group is flagged only
        // if it holds the matching chapter.
        for (ExamBeanItem group : mGroup) {
            group.setLastPractice(0);
            if (group.getChapters() == null) {
                continue;
            }
            for (Chapter child : group.getChapters()) {
                if (StringUtil.equals(chapterId, child.getId())) {
                    // The group total is adjusted by the chapter's change before the chapter
                    // itself is updated. For example, a group at 10 and a chapter going from 4 to
                    // 6 gives 10 - 4 + 6 = 12. Swapping this line with the chapter update would
                    // subtract the new value instead.
                    group.setMyTotal(group.getMyTotal() - child.getMyTotal() + myCount);
                    // A completed chapter leaves both flags at 0, so no continue marker shows.
                    group.setLastPractice(isCompleted ? 0 : 1);
                    child.setMyTotal(myCount);
                    child.setLastPractice(isCompleted ? 0 : 1);
                } else {
                    child.setLastPractice(0);
                }
            }
        }
        // One redraw after the whole loop covers every flag and count that changed.
        notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void rotationExpandIcon(float paramFloat1, float paramFloat2, View paramView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator objectAnimator = ValueAnimator.ofFloat(paramFloat1, paramFloat2);
            objectAnimator.setDuration(500L);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.addUpdateListener(animation -> paramView.setRotation((float) animation.getAnimatedValue()));
            objectAnimator.start();
        }
    }

    /**
     * Null until set, and child taps are ignored while it is null.
     */
    private OnItemChildClick mOnItemChildClickListener;

    public void setOnChildItemClickListener(OnItemChildClick onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Cached in the child view's tag, so findViewById runs only when a view is inflated.
     */
    static class ChildViewHolder {
        FrameLayout childLayout;
        TextView childIndex;
        TextView tvChild;
        TextView tvChildNum;
        ImageView ivRight;
    }

    /**
     * Cached in the group view's tag. It holds the views that are found once when a group row is
     * inflated.
     */
    static class GroupViewHolder {
        FrameLayout flLayout;
        MediumBoldTextView groupIndex;
        LinearLayout groupLayout;
        TextView groupSize;
        MediumBoldTextView tvGroup;
        TextView tvTestNum;
        TextView tvContinueMake;

        ImageView ivArrow;
        ImageView ivIcon;
        TextView tvTime;
    }
}
