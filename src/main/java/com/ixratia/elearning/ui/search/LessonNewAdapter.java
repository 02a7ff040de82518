/*
 * Shows a list of LessonNewEntity rows. Each row is inflated from list_item_home_search, shows the
 * entity's name and stores the entity's type string as the row's tag. Taps and long presses on the
 * row's search_layout go to an optional OnItemHomeClickListener, together with the adapter
 * position the row was bound at. The caller owns the list and must call notifyDataSetChanged after
 * changing it, because the adapter keeps that same list reference.
 */
package com.ixratia.elearning.ui.search;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.elearning.R;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.cc.model.entity.LessonNewEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LessonNewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<LessonNewEntity> lists;
    private LayoutInflater inflater;
    private OnItemHomeClickListener mOnItemClickListener;

    /**
     * Without a listener the rows still get click handlers, but those handlers report nothing.
     */
    public LessonNewAdapter(Context mContext, List<LessonNewEntity> lists) {
        this.mContext = mContext;
        this.lists = lists;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    public LessonNewAdapter(Context mContext, List<LessonNewEntity> lists, OnItemHomeClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.lists = lists;
        this.inflater = LayoutInflater.from(this.mContext);
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_home_search, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // A null entry skips all binding, so a recycled row keeps the text, tag and handlers from
        // its previous binding.
        final LessonNewEntity entity = lists.get(position);
        if (entity != null) {
            holder.setText(R.id.search_name_tx, entity.getName());
            holder.itemView.setTag(entity.getType());
            holder.getView(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The position is the one captured when this row was bound, and it is
                        // passed on as is.
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });


            holder.getView(R.id.search_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(view, position);
                    }
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver a normal click afterwards.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return lists == null ? 0 : lists.size();
    }


}
