/*
 * Binds the module grid: each item shows its description and is drawn checked or unchecked from
 * its check flag. Clicks and long clicks on the item layout go to the OnItemHomeClickListener
 * together with the adapter position. The adapter only reads the list; the listener changes which
 * module is checked and then calls notifyDataSetChanged to redraw.
 */
package com.ixratia.elearning.ui.lessondetails;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.network.bean.DetailBigChapterLesson;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class   DetailBigChapterAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private List<DetailBigChapterLesson> lists;
    private LayoutInflater inflater;
    private OnItemHomeClickListener mOnItemClickListener;


    /**
     * The list is kept by reference, so flag changes the listener makes on that same list appear
     * on the next redraw.
     */
    public DetailBigChapterAdapter(Context mContext, List<DetailBigChapterLesson> lists, OnItemHomeClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.lists = lists;
        inflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = mOnItemClickListener;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recycle_item_lesson_details_chapter, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        DetailBigChapterLesson item = lists.get(position);
        if (item != null) {
            FrameLayout  chapter_select = holder.getView(R.id.chapter_big_layout);
            ImageView chapter_head_iv = holder.getView(R.id.chapter_head_iv);
            // Flag "1" gives the checked background and shows the head icon, "0" the unchecked
            // background and hides it; any other value leaves the look the recycled view already
            // had.
            if (StringUtil.equals(item.getCheck(), "1")) {
                chapter_select.setBackgroundResource(R.drawable.lesson_details_chapter_check);
                chapter_head_iv.setVisibility(View.VISIBLE);
            } else if (StringUtil.equals(item.getCheck(), "0")) {
                chapter_select.setBackgroundResource(R.drawable.lesson_details_chapter_no_check);
                chapter_head_iv.setVisibility(View.GONE);
            }
            holder.setText(R.id.chapter_name_tx,item.getModeDesc());
            // The module id is stored as the row's tag.
            holder.itemView.setTag(item.getId());

            // The click handlers capture the position of this bind; the redraw after
            // notifyDataSetChanged binds again and replaces them, so the position stays current.
            holder.getView(R.id.chapter_big_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v ,position);
                    }
                }
            });

            holder.getView(R.id.chapter_big_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v,position);
                    }
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if(lists==null)
            return 0;
        else
            return lists.size();
    }
}
