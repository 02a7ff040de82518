/*
 * Shows a list of LessonBean rows in a RecyclerView, each inflated from recycle_item_combo_lesson
 * and filled with a rounded image, the name, the sell price and the hour text. onBindViewHolder
 * reads the bean at the position, loads its image through GlideManger and wires a click and a
 * long-click on combo_layout to the OnItemComboClickListener passed in. The list is kept by
 * reference, so the caller owns it and must notify the adapter after changing it.
 */
package com.ixratia.elearning.ui.lessondetails.lessoncombodetials;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.common.UrlConfig;
import com.ixratia.elearning.model.Interface.OnItemComboClickListener;
import com.ixratia.elearning.network.bean.LessonBean;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectLessonAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<LessonBean> lists;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null; both click handlers check it before calling, so rows then ignore taps.
     */
    private OnItemComboClickListener mOnItemClickListener;

    public SelectLessonAdapter(Context context, List<LessonBean> lists, OnItemComboClickListener itemClickListener) {
        this.mContext = context;
        this.lists = lists;
        inflater = LayoutInflater.from(mContext);
        mOnItemClickListener = itemClickListener;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // the parent.
        View view = inflater.inflate(R.layout.recycle_item_combo_lesson, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        LessonBean bean = lists.get(position);
        // A null entry is skipped, leaving the holder's views and listeners as they were last
        // bound.
        if (null != bean) {
            RequestOptions options = new RequestOptions();
            options.centerCrop().error(R.drawable.shape_corner_all_round);
            ImageView iv = holder.getView(R.id.combo_iv_picture);
            // The image URL is UrlConfig.DEBUG_IMAGE_HOST followed by the bean's image path; if
            // loading fails, the shape_corner_all_round drawable is shown instead.
            GlideManger.getInstance().showRoundImage(mContext, options, iv, UrlConfig.DEBUG_IMAGE_HOST + bean.getImageUrl());
            holder.setText(R.id.tv_combo_title, bean.getName())
                    .setText(R.id.tv_order_actual_price, "¥ " + bean.getSellPrice())
                    .setText(R.id.tv_combo_number, bean.getHour());
            holder.itemView.setTag(bean.getId());
            // Listeners are set again on every bind and replace those of a recycled row, so each
            // tap reports the bean now shown at this position.
            holder.getView(R.id.combo_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemComboClick(v, bean);
                    }
                }
            });
            holder.getView(R.id.combo_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongComboClick(v, bean);
                    }
                    // Returning false leaves the long press unconsumed, so the ordinary click
                    // listener can still fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return lists == null ? 0 : lists.size();
    }
}
