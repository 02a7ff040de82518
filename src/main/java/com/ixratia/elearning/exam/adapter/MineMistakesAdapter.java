/*
 * Binds a two-level exam list. Each ExamBeanItem is a group row showing its name and question
 * count, and each of its chapters is a child row with the chapter name and count. refreshData
 * replaces the list reference, while addData appends to that same list, so refreshData has to
 * supply a list first. Both row kinds reuse views through holders stored as view tags. A child tap
 * is passed, with its Chapter, to the listener given to setOnChildItemClickListener.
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

public class MineMistakesAdapter extends BaseExpandableListAdapter {
  private final Context mContext;
  /**
   * Null until refreshData runs. getGroupCount treats null as zero groups, but addData, getGroup
   * and getChild need a real list.
   */
  private       List<ExamBeanItem> mGroup;
  private OnItemChildClick mOnItemChildClickListener;

  public MineMistakesAdapter(Context context) {
    mContext = context;
  }

  /**
   * Appends to the list object refreshData stored, which is the caller's own list, so the caller
   * sees the new items too.
   */
  public void addData(List<ExamBeanItem> data) {
    mGroup.addAll(data);
    this.notifyDataSetChanged();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return mGroup.get(groupPosition).getChapters().get(childPosition);
  }

  /**
   * Ids are bare positions and hasStableIds returns false, so an id is not treated as the same
   * item across data changes.
   */
  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public View getChildView(final int groupPosition,
                           final int childPosition,
                           boolean isLastChild,
                           View convertView,
                           ViewGroup parent) {
    final ChildViewHolder holder;
    // Inflates only when there is no recycled view; the holder caches the lookups so later binds
    // skip findViewById.
    if (convertView == null) {
      convertView =
          LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_child, parent, false);

      holder = new ChildViewHolder();
      holder.childLayout = convertView.findViewById(R.id.child_onclick_layout);
      holder.childIndex = convertView.findViewById(R.id.child_item_index);
      holder.tvChild = convertView.findViewById(R.id.child_item_name);
      holder.tvChildNum = convertView.findViewById(R.id.child_item_num);
      holder.ivRight = convertView.findViewById(R.id.ivRight);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }

    // The casts assume the layout puts childLayout inside a LinearLayout and tvChildNum inside a
    // RelativeLayout. Margins of 42dp and 22dp are set on every bind, so a recycled row never
    // keeps other values.
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) holder.childLayout.getLayoutParams();
    layoutParams.leftMargin = DisplayUtil.dip2px(42f);
    layoutParams.rightMargin = DisplayUtil.dip2px(22f);
    holder.childLayout.setLayoutParams(layoutParams);

    RelativeLayout.LayoutParams p =
        (RelativeLayout.LayoutParams) holder.tvChildNum.getLayoutParams();
    p.rightMargin = 0;
    holder.tvChildNum.setLayoutParams(p);

    Chapter chapter = mGroup.get(groupPosition).getChapters().get(childPosition);
    holder.tvChild.setText(chapter.getName());
    // Shows the count followed by 题; for example, a chapter with myTotal 7 reads "7题".
    holder.tvChildNum.setText(String.format("%s题", chapter.getMyTotal()));
    holder.tvChildNum.setTextColor(mContext.getResources().getColor(R.color.color_333));
    holder.tvChildNum.getPaint().setFakeBoldText(true);
    holder.tvChildNum.setTextSize(12);
    holder.tvChildNum.setVisibility(View.VISIBLE);
    holder.ivRight.setVisibility(View.GONE);

    // convertView is reassigned above, so the lambda needs this final copy. The listener is
    // replaced on every bind, so a recycled row reports the chapter it shows now.
    final View itemView = convertView;
    holder.childLayout.setOnClickListener(view -> {
      if (mOnItemChildClickListener != null) {
        mOnItemChildClickListener.onItemChildClick(itemView, chapter);
      }
    });

    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // A group whose chapters list is null reports no children, so getChild and getChildView are
    // never asked for its rows.
    return mGroup.get(groupPosition)
        .getChapters() == null ? 0 : mGroup.get(groupPosition).getChapters().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return mGroup.get(groupPosition);
  }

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
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder holder;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_group, parent, false);

      holder = new GroupViewHolder();
      holder.tvContinueMake = convertView.findViewById(R.id.tvContinueMake);
      holder.groupLayout = convertView.findViewById(R.id.groupLayout);
      holder.tvGroup = convertView.findViewById(R.id.group_item_name);
      holder.groupIndex = convertView.findViewById(R.id.group_index);
      holder.groupSize = convertView.findViewById(R.id.group_size);
      holder.tvTestNum = convertView.findViewById(R.id.tvTestNum);
      holder.flLayout = convertView.findViewById(R.id.fl_layout);
      holder.ivArrow = convertView.findViewById(R.id.iv_arrow);
      holder.ivIcon = convertView.findViewById(R.id.ivIcon);
      holder.tvTime = convertView.findViewById(R.id.tv_time);
      // Hidden once at inflation, and no bind shows it again, so it also stays hidden on recycled
      // views.
      holder.groupIndex.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }

    ExamBeanItem examBeanItem = mGroup.get(groupPosition);
    holder.tvGroup.setText(examBeanItem.getName());
    holder.groupSize.setText(String.format("%s题", examBeanItem.getMyTotal()));
    holder.groupSize.getPaint().setFakeBoldText(true);

    if (examBeanItem.isLastPractice() == 1) {
      holder.tvContinueMake.setVisibility(View.VISIBLE);
    } else {
      holder.tvContinueMake.setVisibility(View.GONE);
    }

    holder.groupSize.setVisibility(View.VISIBLE);
    holder.tvContinueMake.setVisibility(View.GONE);
    holder.tvTestNum.setVisibility(View.GONE);

    // The icon follows expansion state, but for a group of type 2 the label icon wins because that
    // check runs last and overwrites it.
    if (isExpanded) {
      holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_expand);
    } else {
      holder.ivIcon.setImageResource(R.mipmap.n_icon_exam_closed);
    }

    // 试卷type设置label图标
    if (examBeanItem.getType() == 2) {
      holder.ivIcon.setImageResource(R.mipmap.ic_questions_label);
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

  /**
   * Stores the given list itself, not a copy, then redraws both levels.
   */
  public void refreshData(List<ExamBeanItem> group) {
    mGroup = group;
    this.notifyDataSetChanged();
  }

  public void setOnChildItemClickListener(OnItemChildClick onItemClickListener) {
    mOnItemChildClickListener = onItemClickListener;
  }

  static class ChildViewHolder {
    TextView     childIndex;
    FrameLayout  childLayout;
    TextView     tvChild;
    TextView     tvChildNum;
    ImageView    ivRight;
  }

  static class GroupViewHolder {
    FrameLayout flLayout;
    ImageView    ivArrow;
    ImageView    ivIcon;
    LinearLayout groupLayout;
    MediumBoldTextView tvGroup;
    TextView     tvTestNum;
    TextView     tvContinueMake;
    MediumBoldTextView groupIndex;
    TextView     groupSize;
    TextView     tvTime;

  }

  /**
   * Receives the tapped child row and its Chapter; when no listener is set, taps are ignored.
   */
  public interface OnItemChildClick {
    void onItemChildClick(View view, Chapter chapter);
  }
}
