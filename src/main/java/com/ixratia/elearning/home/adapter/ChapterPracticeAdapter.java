/*
 * Feeds an ExpandableListView with exam items as groups and their chapters as children.
 * refreshData swaps in the list and triggers a redraw, and the framework then calls getGroupView
 * and getChildView, which reuse recycled rows through view holders kept in the row tags. A group
 * row shows its name, question count, an expand or lock icon, and for exam items an open, ended or
 * not-yet-open time state. A child row shows the chapter name and count, or a lock when access is
 * denied. Child taps go to the listener set through setOnChildItemClickListener.
 */
package com.ixratia.elearning.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.exam.bean.Chapter;
import com.ixratia.elearning.exam.bean.ExamBeanItem;
import com.hty.common_lib.utils.DateUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.widget.MediumBoldTextView;

import java.util.Date;
import java.util.List;

public class ChapterPracticeAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * Stays null until refreshData is called. getGroupCount treats null as zero groups, so nothing
     * else reads it before then.
     */
    private List<ExamBeanItem> mGroup;
    private OnItemChildClick mOnItemChildClickListener;

    public ChapterPracticeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The position must be valid for both lists. Unlike getChildrenCount, this does not guard
        // against a null chapter list.
        return mGroup.get(groupPosition).getChapters().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_child, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.childLayout = convertView.findViewById(R.id.child_onclick_layout);
            childViewHolder.childIndex = convertView.findViewById(R.id.child_item_index);
            childViewHolder.tvChildNum = convertView.findViewById(R.id.child_item_num);
            childViewHolder.tvChild = convertView.findViewById(R.id.child_item_name);
            childViewHolder.ivRight = convertView.findViewById(R.id.ivRight);
            childViewHolder.vSpace = convertView.findViewById(R.id.v_space);
            // The index view is hidden once, when the row is first inflated, and a recycled row
            // keeps that state.
            childViewHolder.childIndex.setVisibility(View.GONE);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        Chapter child = (Chapter) getChild(groupPosition, childPosition);
        childViewHolder.tvChild.setStrokeWidth(0.6f);

        // Reset the icon and colors on every bind so a recycled row does not keep the look of the
        // chapter it showed before.
        childViewHolder.ivRight.setImageResource(R.mipmap.icon_gray_right);
        childViewHolder.tvChild.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832));
        childViewHolder.childLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        childViewHolder.tvChildNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832));

        // Here b is the framework's isLastChild flag. Only the last child of a group shows the
        // spacer, and both branches set the same 12dp padding.
        if (b) {
            childViewHolder.vSpace.setVisibility(View.VISIBLE);
            int left = DisplayUtil.dip2px(12), top = DisplayUtil.dip2px(12);
            int bottom = DisplayUtil.dip2px(12), right = DisplayUtil.dip2px(12);
            childViewHolder.childLayout.setPadding(left, top, right, bottom);
        } else {
            childViewHolder.vSpace.setVisibility(View.GONE);
            int left = DisplayUtil.dip2px(12), top = DisplayUtil.dip2px(12);
            int bottom = DisplayUtil.dip2px(12), right = DisplayUtil.dip2px(12);
            childViewHolder.childLayout.setPadding(left, top, right, bottom);
        }
        // The lambda needs an effectively final copy, because convertView is reassigned above.
        View finalConvertView = convertView;
        childViewHolder.childLayout.setOnClickListener(v -> {
            if (mOnItemChildClickListener != null) {
                mOnItemChildClickListener.onItemChildClick(finalConvertView, child);
            }
        });

        childViewHolder.tvChild.setText(child.getName());
        childViewHolder.tvChildNum.setText(String.format("%s", child.getTotal()));//题数
        // Without access the count is hidden and the arrow becomes a lock. The click listener is
        // still attached, so the listener must check access itself.
        if (child.getAuth()) {
            childViewHolder.tvChildNum.setVisibility(View.VISIBLE);
            childViewHolder.ivRight.setImageResource(R.mipmap.icon_gray_right);
        } else {
            childViewHolder.tvChildNum.setVisibility(View.GONE);
            childViewHolder.ivRight.setImageResource(R.mipmap.icon_ocurse_lock);
        }
        return convertView;
    }

    static class ChildViewHolder {
        FrameLayout childLayout;
        TextView childIndex;
        TextView tvChildNum;
        MediumBoldTextView tvChild;
        ImageView ivRight;
        View vSpace;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null chapter list reports zero children, so it expands to nothing.
        return mGroup.get(groupPosition).getChapters() == null ? 0 : mGroup.get(groupPosition).getChapters().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroup.get(groupPosition);
    }

    /**
     * Returns the adapter's own list reference, not a copy. Changing it needs a refreshData or
     * notifyDataSetChanged call to redraw.
     */
    public List<ExamBeanItem> getGroup() {
        return mGroup;
    }

    @Override
    public int getGroupCount() {
        return mGroup == null ? 0 : mGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_group, viewGroup, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroup = convertView.findViewById(R.id.group_item_name);
            groupViewHolder.groupIndex = convertView.findViewById(R.id.group_index);
            groupViewHolder.groupSize = convertView.findViewById(R.id.group_size);
            groupViewHolder.flLayout = convertView.findViewById(R.id.fl_layout);
            groupViewHolder.ivArrow = convertView.findViewById(R.id.iv_arrow);
            groupViewHolder.vSpace = convertView.findViewById(R.id.v_space);
            groupViewHolder.tvTime = convertView.findViewById(R.id.tvTime);
            groupViewHolder.groupIndex.setVisibility(View.GONE);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // From here on every row property is set again for this group, because the holder may come
        // from another position.
        ExamBeanItem group = mGroup.get(groupPosition);
        groupViewHolder.tvGroup.setText(group.getName());//章节名称
        groupViewHolder.groupSize.setText(String.format("%s题", group.getTotal()));
        // Default yellow background, which the exam-window branches below may replace with white
        // or gray.
        groupViewHolder.flLayout.setBackgroundResource(R.drawable.shape_mine_yellow_group_bg);
        LinearLayout.LayoutParams flLayoutparam = (LinearLayout.LayoutParams) groupViewHolder.flLayout.getLayoutParams();
        LinearLayout.LayoutParams vSpacelayout = (LinearLayout.LayoutParams) groupViewHolder.vSpace.getLayoutParams();
        // Sizes are written into the existing layout params on each bind, so a recycled row never
        // keeps a different height.
        flLayoutparam.height = DisplayUtil.dip2px(44);
        vSpacelayout.height = DisplayUtil.dip2px(20);

        // Type 2 groups show no expand or collapse arrow, only a right arrow or a lock based on
        // auth. Every other type shows an up arrow and hides the spacer when expanded, and shows a
        // down arrow and spacer when collapsed.
        if (group.getType() == 2) {
            if (group.getAuth()) {
                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_gray_right);
            } else {
                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_ocurse_lock);
            }
        } else {

            if (b) {
                groupViewHolder.vSpace.setVisibility(View.GONE);
                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_up_gray_arrow);
            } else {
                groupViewHolder.vSpace.setVisibility(View.VISIBLE);
                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_down_gray_arrow);
            }
        }

        //判断该试卷开没开放
        if (group.isExam() == 1) {
            try {
                // When the current time falls between the parsed start and end times, the exam
                // counts as open: normal colors, the opened icon, the end date, and a white
                // background.
                if (DateUtil.belongCalendar(new Date(), DateUtil.strTimeToDate(group.getStartTime()), DateUtil.strTimeToDate(group.getEndTime()))) {
                    groupViewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_6F7989));
                    groupViewHolder.tvGroup.setTextColor(mContext.getResources().getColor(R.color.color_212832));
                    groupViewHolder.groupSize.setTextColor(mContext.getResources().getColor(R.color.color_6F7989));
                    groupViewHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_opened_exam, 0, 0, 0);
                    groupViewHolder.tvTime.setText(String.format("截止日期：%s", DateUtil.strToDateStr(group.getEndTime())));
                    groupViewHolder.flLayout.setBackgroundResource(R.drawable.shape_mine_white_group_bg);
                } else {

                    // The end and start checks are separate if statements. If both match, the
                    // not-yet-open styling and text applied second win.
                    if (StringUtil.isNotEmpty(group.getEndTime()) && DateUtil.toDateTimeCompare(group.getEndTime()) < 0) {
                        groupViewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.tvGroup.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.groupSize.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_end_exam, 0, 0, 0);
                        groupViewHolder.tvTime.setText(String.format("截止日期：%s", DateUtil.strToDateStr(group.getEndTime())));
                        groupViewHolder.flLayout.setBackgroundResource(R.drawable.shape_mine_gray_group_bg);
                    }

                    if (StringUtil.isNotEmpty(group.getStartTime()) && DateUtil.toDateTimeCompare(group.getStartTime()) > 0) {

                        groupViewHolder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.tvGroup.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.groupSize.setTextColor(mContext.getResources().getColor(R.color.color_B0B8C5));
                        groupViewHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_unopen_exam, 0, 0, 0);
                        groupViewHolder.tvTime.setText(String.format("开放时间：%s", DateUtil.strToDateStr(group.getStartTime())));
                        groupViewHolder.flLayout.setBackgroundResource(R.drawable.shape_mine_white_group_bg);

                    }

                    // Only when the exam is outside its window is the arrow set to a lock, unless
                    // the user is logged in, the course is bought (buyCourse other than 0) and
                    // auth is granted. For example, logged in with buyCourse 1 and auth false
                    // still shows the lock. Inside the window, the arrow chosen above is kept.
                    if (UserManager.isLogin()) {
                        if (group.getBuyCourse() == 0) {
                            groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_ocurse_lock);
                        } else {
                            if (group.getAuth()) {
                                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_gray_right);
                            } else {
                                groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_ocurse_lock);
                            }
                        }
                    } else {
                        groupViewHolder.ivArrow.setImageResource(R.mipmap.icon_ocurse_lock);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            groupViewHolder.tvTime.setVisibility(View.VISIBLE);
        } else {

            // For non-exam groups the time line is hidden and both text colors are reset, undoing
            // any gray left from a recycled exam row.
            groupViewHolder.tvTime.setVisibility(View.GONE);
            groupViewHolder.tvGroup.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832));
            groupViewHolder.groupSize.setTextColor(ContextCompat.getColor(mContext, R.color.color_212832));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        MediumBoldTextView tvGroup;
        MediumBoldTextView groupIndex;
        TextView groupSize;
        View vSpace;
        FrameLayout flLayout;
        ImageView ivArrow;
        TextView tvTime;
    }


    /**
     * Replaces the reference instead of copying, so the caller's list becomes the adapter's data.
     */
    public void refreshData(List<ExamBeanItem> group) {
        mGroup = group;
        notifyDataSetChanged();
    }

    public void setOnChildItemClickListener(OnItemChildClick onChildItemClick) {
        mOnItemChildClickListener = onChildItemClick;
    }


    /**
     * Receives the tapped child row's view and its Chapter.
     */
    public interface OnItemChildClick {
        void onItemChildClick(View view, Chapter bean);
    }
}
