/*
 * Stand-in for expandable-recyclerview-adapter (hgDendi): a two-level RecyclerView adapter. Each
 * group row toggles its children when clicked (unless the listener intercepts), and group and
 * child clicks reach the ExpandableRecyclerViewOnClickListener.
 */
package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseExpandableRecyclerViewAdapter.BaseGroupBean<ChildBean>,
        ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_CHILD = 2;

    private final Set<GroupBean> mExpandedGroups = new HashSet<>();
    protected ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> mListener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean,
                                      List<Object> payload) {
        onBindChildViewHolder(holder, groupBean, childBean);
    }

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        mListener = listener;
    }

    private boolean isGroupExpanding(GroupBean groupBean) {
        return mExpandedGroups.contains(groupBean);
    }

    private int shownChildCount(GroupBean groupBean) {
        return isGroupExpanding(groupBean) ? groupBean.getChildCount() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += 1 + shownChildCount(getGroupItem(i));
        }
        return count;
    }

    /** {group index, child index or -1 for the group row} of an adapter position. */
    private int[] locate(int position) {
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            int children = shownChildCount(getGroupItem(i));
            if (position <= children) {
                return new int[]{i, position - 1};
            }
            position -= 1 + children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stub always passes view type 0 to both create methods, whereas the library passes
        // the group and child view types that a subclass can define.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, 0) : onCreateChildViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int[] at = locate(position);
        GroupBean groupBean = getGroupItem(at[0]);
        if (at[1] < 0) {
            bindGroupViewHolder((GroupViewHolder) holder, groupBean);
        } else {
            bindChildViewHolder((ChildViewHolder) holder, groupBean, groupBean.getChildAt(at[1]), payloads);
        }
    }

    protected void bindGroupViewHolder(final GroupViewHolder holder, final GroupBean groupBean) {
        holder.itemView.setOnClickListener(v -> {
            boolean expand = !isGroupExpanding(groupBean);
            if (groupBean.isExpandable()
                    && (mListener == null || !mListener.onInterceptGroupExpandEvent(groupBean, expand))) {
                int position = holder.getAdapterPosition();
                int children = groupBean.getChildCount();
                if (expand) {
                    mExpandedGroups.add(groupBean);
                    notifyItemRangeInserted(position + 1, children);
                } else {
                    mExpandedGroups.remove(groupBean);
                    notifyItemRangeRemoved(position + 1, children);
                }
                notifyItemChanged(position);
                holder.onExpandStatusChanged(this, expand);
            }
            if (mListener != null) {
                mListener.onGroupClicked(groupBean);
            }
        });
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onGroupLongClicked(groupBean));
        onBindGroupViewHolder(holder, groupBean, isGroupExpanding(groupBean));
    }

    protected void bindChildViewHolder(ChildViewHolder holder, final GroupBean groupBean, final ChildBean childBean,
                                       List<Object> payloads) {
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onChildClicked(groupBean, childBean);
            }
        });
        onBindChildViewHolder(holder, groupBean, childBean, payloads);
    }

    public interface BaseGroupBean<ChildBean> {
        int getChildCount();

        ChildBean getChildAt(int childIndex);

        boolean isExpandable();
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    public interface ExpandableRecyclerViewOnClickListener<GroupBean extends BaseGroupBean, ChildBean> {
        boolean onGroupLongClicked(GroupBean groupItem);

        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem);

        void onChildClicked(GroupBean groupItem, ChildBean childItem);
    }
}
