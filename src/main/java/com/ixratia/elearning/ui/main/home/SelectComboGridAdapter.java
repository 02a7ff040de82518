/*
 * Shows combo packages from a list of SelectComboBean in the home_combo_list_item layout, capped
 * at four rows. Each bind loads a rounded cover image through GlideManger, fills the title and
 * price, tags the row with the combo id, and reports click and long-press with the adapter
 * position to an OnItemHomeClickListener.
 */
package com.ixratia.elearning.ui.main.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.network.bean.SelectComboBean;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择套餐adapter，最多显示4项
 */
public class SelectComboGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; the caller must notify the adapter after changing it, and a
     * null list shows zero rows.
     */
    private List<SelectComboBean> lists;
    private LayoutInflater inflater;
    /**
     * May be null; both handlers check it before calling.
     */
    private OnItemHomeClickListener mOnItemClickListener;

    public SelectComboGridAdapter(Context context, List<SelectComboBean> lists, OnItemHomeClickListener listener) {
        this.mContext = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = listener;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.home_combo_list_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null element leaves the holder unchanged, so a recycled row keeps the previous item's
        // content.
        SelectComboBean selectComboBean = lists.get(position);
        if (selectComboBean != null) {
            // centerCrop fills the image view; the rounded drawable is shown if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.drawable.shape_corner_all_round);
            ImageView iv = holder.getView(R.id.fine_select_iv);
            // 封面
            GlideManger.getInstance().showRoundBackgroundImage(mContext, requestOptions, iv, UrlConfig.DEBUG_IMAGE_HOST + selectComboBean.getImageUrl());
            // 标题
            holder.setText(R.id.fine_title_tx, selectComboBean.getName());
            // 现价
            holder.setText(R.id.fine_money_tx, selectComboBean.getSellPrice());

            // The combo id on the row view lets other code read which combo a view shows.
            holder.itemView.setTag(selectComboBean.getId());
            // 点击
            holder.getView(R.id.combo_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // 长按
            holder.getView(R.id.combo_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position);
                    }
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver a normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at four, e.g. 7 items give 4, 2 items give 2, a null list gives 0; items
        // past the fourth are never bound.
        int max = 4;
        if (lists == null) {
            max = 0;
        } else if (lists.size() < 4) {
            max = lists.size();
        }
        return max;
    }
}
