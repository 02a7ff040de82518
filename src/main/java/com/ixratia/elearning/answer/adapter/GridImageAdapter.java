/*
 * Adapter for an image-picking grid that shows the picked media. While fewer than selectMax are
 * picked, it adds one extra cell at the end that calls the add listener. All rows share one
 * layout, and the view type only decides how a row is bound. Each picture cell has a delete button
 * that removes its entry and refreshes the grid. A tap on the picture reports its position to the
 * item listener.
 */
package com.ixratia.elearning.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixratia.elearning.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images with an "add" cell after the last one while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList keeps the caller's list itself, so deletes made here also change the caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Once list.size() reaches this value, the add cell is dropped.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = listener;
    }

    public GridImageAdapter(Context context, int type, onAddPicClickListener listener) {
        this(context, listener);
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 3 picked and selectMax 9 the count is 4, the last being the add cell. With 9 picked
        // the count is 9, and no add cell is shown.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position right after the last picture is the add cell. When the list is full,
        // the count never reaches that position.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.mb_item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            // The add cell reuses the picture layout, so its delete button is hidden while still
            // keeping its space.
            holder.mDel.setVisibility(View.INVISIBLE);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.mDel.setVisibility(View.VISIBLE);
        holder.mDel.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because
            // earlier deletes shift it. The check skips a row with no adapter position or an index
            // past the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full refresh, so the add cell reappears when needed and every remaining row
                // rebinds with its new position.
                notifyDataSetChanged();
            }
        });
        // The picture is loaded through Glide from the media's path into the image view.
        Glide.with(holder.itemView.getContext()).load(list.get(position).getPath()).into(holder.mImg);
        holder.mImg.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final ImageView mDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.mb_iv_grid_image);
            mDel = view.findViewById(R.id.mb_iv_grid_del);
        }
    }
}
