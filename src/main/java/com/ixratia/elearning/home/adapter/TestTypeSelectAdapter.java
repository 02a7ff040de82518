/*
 * Shows test categories as an expandable list. Each group, a CategoryListBeanItem, shows its name
 * and expands into a single row holding a two-column grid of its Children, drawn by
 * SelectTestTypeChildAdapter. The selected category id starts from UserManager.getExamID(),
 * changes on every grid tap, and is handed to each grid adapter built afterwards. Taps are also
 * passed to the OnSelectItemClickListener. Data arrives through setNewList, which replaces the
 * group list and redraws.
 */
package com.ixratia.elearning.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.home.bean.CategoryListBeanItem;
import com.ixratia.elearning.home.bean.Children;

import java.util.List;

public class TestTypeSelectAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<CategoryListBeanItem> groupList;
    /**
     * One selected id is shared by all groups' grids. A tap in any group replaces it.
     */
    private int categoryId;

    public interface OnSelectItemClickListener {
        void onItemClick(Children children);
    }

    public TestTypeSelectAdapter(Context context) {
        this.mContext = context;
        // Read once at construction, so the first grids bound show the stored exam id as selected.
        categoryId = UserManager.getExamID();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getChildrenList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns 0 when the group has no children. Otherwise it is the id of the child at that
        // position, which is always 0 because each group has exactly one child.
        return groupList.get(groupPosition).getChildrenList().isEmpty() ? 0 :
                groupList.get(groupPosition).getChildrenList().get(childPosition).getId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_child, parent, false);
            holder = new ChildViewHolder();
            holder.mRecyclerView = convertView.findViewById(R.id.recyclerView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // A new layout manager and grid adapter are built on every bind. The grid is always filled
        // from this group's current children.
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Receives the selected id as it is when the grid is built, so grids built after a tap see
        // the new selection.
        SelectTestTypeChildAdapter adapter = new SelectTestTypeChildAdapter(categoryId, R.layout.item_child_select_test_type);
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setNewData(groupList.get(groupPosition).getChildrenList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The tapped child is read from the grid adapter's own data by position. Its id
            // becomes the new shared selection before the outer listener is called.
            Children children = (Children) adapter.getData().get(position);
            categoryId = children.getId();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(children);
            }
        });
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 每组只有一个 child（内含 RecyclerView），所以返回 1
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids come from the beans, which is what the stable-id setting below relies on.
        return groupList.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_group, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_expand_group_label);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(groupList.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // True because group and child ids come from the beans' ids, not from positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores the caller's list reference, not a copy, and redraws every group.
     */
    public void setNewList(List<CategoryListBeanItem> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    class GroupViewHolder {
        TextView tvTitle;
    }

    class ChildViewHolder {
        RecyclerView mRecyclerView;
    }

    /**
     * Public and null by default. Grid taps still update the selected id when it is unset.
     */
    public OnSelectItemClickListener onItemClickListener = null;

    public void setOnSelectItemClickListener(OnSelectItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
