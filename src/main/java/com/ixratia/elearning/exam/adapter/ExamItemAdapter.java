/*
 * Feeds an ExpandableListView with exam groups (ExamBeanItem) and their chapter children
 * (Chapter), held in one list that refreshData replaces. Type 1 group rows show a done/total count
 * and an expand or collapse icon. Other group rows show a total and, for chapter type 7, a dated
 * time line chosen by paper status. Child rows show done/total, coloured red for the chapter
 * flagged as last practised. The two refresh methods change counts and last-practice flags in
 * place and redraw. Child taps go to a single listener.
 */
package com.ixratia.elearning.exam.adapter;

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
import com.hty.common_lib.utils.DateUtil;
import com.hty.common_lib.widget.MediumBoldTextView;

import java.util.List;

public class ExamItemAdapter extends BaseExpandableListAdapter {

  /**
   * The first %s is the done count in black and the second is the total, so 3 and 10 give a black
   * 3 followed by "/10".
   */
  private static final String REG_HTML_NUM = "<font color=\"#000000\">%s</font>/%s";
  /**
   * The same layout with a red done count, used for a chapter whose last-practice flag is 1.
   */
  private static final String REG_HTML_NUM_RED = "<font color=\"#FF4036\">%s</font>/%s";
  private final Context mContext;

  /**
   * The list is null until refreshData runs. getGroupCount then returns 0, while the other lookups
   * assume a list is present.
   */
  private List<ExamBeanItem> mGroup;
  private OnItemChildClick mOnItemChildClickListener = null;

  public ExamItemAdapter(Context context) {
    this.mContext = context;
  }

  @Override
  public int getGroupCount() {
    return mGroup == null ? 0 : mGroup.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // A group whose chapters are null counts as having zero children.
    return mGroup.get(groupPosition).getChapters() == null ? 0 : mGroup.get(groupPosition).getChapters().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return mGroup.get(groupPosition);
  }

  /**
   * Returns the held list itself, so a caller's changes show up after the next notify.
   */
  public List<ExamBeanItem> getGroup() {
    return mGroup;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return mGroup.get(groupPosition).getChapters().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Ids are plain positions and hasStableIds is false, so an id follows the row's slot, not the
    // item.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder groupHolder;
    // A row view is inflated only once. Its views are cached in a holder stored as the tag, and a
    // reused row rebinds every field below.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_group, parent, false);
      groupHolder = new GroupViewHolder();
      groupHolder.tvContinueMake = convertView.findViewById(R.id.tvContinueMake);
      groupHolder.groupLayout = convertView.findViewById(R.id.groupLayout);
      groupHolder.tvGroup = convertView.findViewById(R.id.group_item_name);
      groupHolder.groupIndex = convertView.findViewById(R.id.group_index);
      groupHolder.groupSize = convertView.findViewById(R.id.group_size);
      groupHolder.tvTestNum = convertView.findViewById(R.id.tvTestNum);
      groupHolder.flLayout = convertView.findViewById(R.id.fl_layout);
      groupHolder.ivArrow = convertView.findViewById(R.id.iv_arrow);
      groupHolder.ivIcon = convertView.findViewById(R.id.ivIcon);
      groupHolder.tvTime = convertView.findViewById(R.id.tv_time);
      // The index label is hidden once, at inflate time, and never shown again by this adapter.
      groupHolder.groupIndex.setVisibility(View.GONE);
      convertView.setTag(groupHolder);
    } else {
      groupHolder = (GroupViewHolder) convertView.getTag();
    }
    ExamBeanItem item = mGroup.get(groupPosition);
    groupHolder.tvGroup.setText(item.getName());
    groupHolder.groupSize.setText(String.format("%s题", item.getTotal()));

    // Unlike REG_HTML_NUM, this group format puts spaces around the slash.
    String expThis = String.format("<font color=\"#000000\">%s</font> / %s", item.getMyTotal(), item.getTotal());
    groupHolder.tvTestNum.setText(BaseUtil.fromHtml(expThis));

    // Type 1 rows get the count and expand icon; every other type gets the total-size label
    // instead.
    if (item.getType() == 1) {
      //章
      if (item.isLastPractice() == 1) {
        groupHolder.tvContinueMake.setVisibility(View.VISIBLE);
      } else {
        groupHolder.tvContinueMake.setVisibility(View.GONE);
      }
      groupHolder.groupSize.setVisibility(View.GONE);
      groupHolder.tvTime.setVisibility(View.GONE);
      groupHolder.ivIcon.setVisibility(View.VISIBLE);
      groupHolder.tvTestNum.setVisibility(View.VISIBLE);
      //展开分组
      if (isExpanded) {
        groupHolder.ivIcon.setImageResource(R.mipmap.n_icon_exam_expand);
      } else {
        groupHolder.ivIcon.setImageResource(R.mipmap.n_icon_exam_closed);
      }
    } else {
      groupHolder.ivIcon.setVisibility(View.GONE);
      groupHolder.tvTestNum.setVisibility(View.GONE);
      groupHolder.groupSize.setVisibility(View.VISIBLE);
      groupHolder.tvContinueMake.setVisibility(View.GONE);
      groupHolder.ivArrow.setImageResource(R.mipmap.icon_gray_right);
      // Only chapter type 7 shows a time line. Status 0 shows the start time; statuses 1 and 2
      // show the end time, each with its own icon.
      if (item.getChapterType() == 7) {
        // A failed date conversion is printed and swallowed, and the time line is still made
        // visible below.
        try {
          if (item.getPaperStatus() == 0) {
            groupHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_unopen_exam, 0, 0, 0);
            groupHolder.tvTime.setText(String.format("考试时间：%s", DateUtil.strToDateStr(item.getStartTime(), "yyyy年MM月dd日 HH:mm")));
          } else if (item.getPaperStatus() == 1) {
            groupHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_opened_exam, 0, 0, 0);
            groupHolder.tvTime.setText(String.format("结束时间：%s", DateUtil.strToDateStr(item.getEndTime(), "yyyy年MM月dd日 HH:mm")));
          } else if (item.getPaperStatus() == 2) {
            groupHolder.tvTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_end_exam, 0, 0, 0);
            groupHolder.tvTime.setText(String.format("结束时间：%s", DateUtil.strToDateStr(item.getEndTime(), "yyyy年MM月dd日 HH:mm")));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        groupHolder.tvTime.setVisibility(View.VISIBLE);
      } else {
        groupHolder.tvTime.setVisibility(View.GONE);
      }
    }
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_list_child, parent, false);
      holder = new ChildViewHolder();
      holder.childLayout = convertView.findViewById(R.id.child_onclick_layout);
      holder.childIndex = convertView.findViewById(R.id.child_item_index);
      holder.tvChild = convertView.findViewById(R.id.child_item_name);
      holder.tvChildNum = convertView.findViewById(R.id.child_item_num);
      holder.ivRight = convertView.findViewById(R.id.ivRight);
      holder.childIndex.setVisibility(View.GONE);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }
    // Assumes the group's chapters are non-null, which getChildrenCount guarantees for any child
    // position it reported.
    Chapter item = mGroup.get(groupPosition).getChapters().get(childPosition);

    holder.tvChild.setText(item.getName());

    // A done count of zero is shown as plain text with no colour, for example "0/12".
    if (item.getMyTotal() == 0) {
      holder.tvChildNum.setText(String.format("%s/%s", item.getMyTotal(), item.getTotal()));
    } else {
      String expThis = item.isLastPractice() == 1 ? String.format(REG_HTML_NUM_RED, item.getMyTotal(), item.getTotal()) :
          String.format(REG_HTML_NUM, item.getMyTotal(), item.getTotal());
      holder.tvChildNum.setText(BaseUtil.fromHtml(expThis));
    }

    holder.tvChildNum.setVisibility(View.VISIBLE);
    holder.ivRight.setImageResource(R.mipmap.icon_gray_right);
    // A final copy of the row view is made so that the click lambda can capture it.
    final View finalConvertView = convertView;
    // The listener is replaced on every bind, so a reused row reports its current chapter. The
    // field is read at click time, so a listener set later still takes effect.
    holder.childLayout.setOnClickListener(v -> {
      if (mOnItemChildClickListener != null) {
        mOnItemChildClickListener.onItemChildClick(finalConvertView, item);
      }
    });

    return convertView;

  }

  /**
   * Turns v from the angle from to the angle to over 500 ms, slowing toward the end; for example 0
   * to 180 flips an arrow. Only the rotation property changes.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public void rotationExpandIcon(float from, float to, View v) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
      valueAnimator.setDuration(500);
      valueAnimator.setInterpolator(new DecelerateInterpolator());
      valueAnimator.addUpdateListener(animation -> {
        float value = (float) animation.getAnimatedValue();
        v.setRotation(value);
      });
      valueAnimator.start();
    }
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child is selectable, which lets the list deliver child clicks.
    return true;
  }

  static class GroupViewHolder {
    FrameLayout flLayout;
    MediumBoldTextView groupIndex;
    TextView tvContinueMake;
    MediumBoldTextView tvGroup;
    LinearLayout groupLayout;
    TextView groupSize;
    ImageView ivArrow;
    ImageView ivIcon;
    TextView tvTestNum;
    TextView tvTime;
  }

  static class ChildViewHolder {
    FrameLayout childLayout;
    TextView childIndex;
    TextView tvChild;
    TextView tvChildNum;
    ImageView ivRight;
  }

  /**
   * Swaps the list reference itself and redraws; passing null empties the list.
   */
  public void refreshData(List<ExamBeanItem> group) {
    this.mGroup = group;
    this.notifyDataSetChanged();
  }

  /**
   * Every group whose id matches gets the new done count. Each non-matching group has its
   * last-practice flag cleared to 0.
   */
  public void refreshGroupFinishNum(String parentId, int myTotal, boolean lastPractice) {
    if (null == mGroup) {
      return;
    }
    for (ExamBeanItem item : mGroup) {
      if (StringUtil.equals(parentId, item.getId())) {
        item.setMyTotal(myTotal);
        // The flag is stored inverted: true stores 0 and false stores 1, and 1 is the value that
        // shows the continue label.
        item.setLastPractice(lastPractice ? 0 : 1);
      } else {
        item.setLastPractice(0);
      }
    }
    this.notifyDataSetChanged();
  }

  /**
   * Matches parentId against chapter ids, not group ids. It updates the matching chapter and its
   * group, and clears the last-practice flag on every other group and chapter.
   */
  public void refreshChildFinishNum(String parentId, int myTotal, boolean lastPractice) {
    if (null == mGroup) {
      return;
    }
    for (ExamBeanItem parent : mGroup) {
      // Every group's flag is cleared first, so only a group holding a matching chapter ends with
      // a flag set.
      parent.setLastPractice(0);
      if (null != parent.getChapters()) {
        for (Chapter item : parent.getChapters()) {
          // Example: a group at 7 done whose chapter had 3 and now has 5 becomes 7 - 3 + 5 = 9.
          if (StringUtil.equals(parentId, item.getId())) {
            // The parent's done count is the sum over its chapters, so it takes the chapter's
            // change.
            parent.setMyTotal(parent.getMyTotal() - item.getMyTotal() + myTotal);
            parent.setLastPractice(lastPractice ? 0 : 1);
            // This must run after the group update, which reads the chapter's old count; done the
            // other way round, the group would gain nothing.
            item.setMyTotal(myTotal);
            item.setLastPractice(lastPractice ? 0 : 1);
          } else {
            item.setLastPractice(0);
          }
        }
      }
    }
    this.notifyDataSetChanged();
  }

  public interface OnItemChildClick {
    void onItemChildClick(View view, Chapter data);
  }

  /**
   * Only one listener is held, so a new one replaces the old; null turns taps off.
   */
  public void setOnChildItemClickListener(OnItemChildClick listener) {
    this.mOnItemChildClickListener = listener;
  }
}
