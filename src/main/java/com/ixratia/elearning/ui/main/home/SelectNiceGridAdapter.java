/*
 * Shows featured lessons from a list of LessonBean in the home_fine_list_item layout. Each bind
 * loads a rounded cover through GlideManger, sets title, selling price and watch count, tags the
 * row with the course id, and sends click and long-press positions to an OnItemHomeClickListener.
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
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择精品课程adapter
 */
public class SelectNiceGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller notifies the adapter after modifying it.
     */
    private List<LessonBean> lists;
    private LayoutInflater inflater;
    /**
     * Optional; both handlers skip the callback when it is null.
     */
    private OnItemHomeClickListener mOnItemClickListener;

    public SelectNiceGridAdapter(Context context, List<LessonBean> lists, OnItemHomeClickListener listener) {
        this.mContext = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = listener;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.home_fine_list_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null element is skipped, so a recycled row keeps its old content.
        LessonBean lessonBean = lists.get(position);
        if (lessonBean != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop()
                    .error(R.drawable.shape_corner_all_round);
            // The cover path is appended to the configured image host, with the rounded drawable
            // as the error image.
            ImageView iv = holder.getView(R.id.fine_select_iv);
            // 封面
            GlideManger.getInstance().showRoundBackgroundImage(mContext, requestOptions, iv, UrlConfig.DEBUG_IMAGE_HOST + lessonBean.getImageUrl());
            // 标题
            holder.setText(R.id.fine_title_tx, lessonBean.getName());
            // 现价
            holder.setText(R.id.fine_money_tx, lessonBean.getSellPrice());
            // 观看人数
            holder.setText(R.id.fine_number_tx, lessonBean.getWatchNum());

            // The course id, not the lesson id, is placed on the row, unlike the free and
            // recommended lists.
            holder.itemView.setTag(lessonBean.getCourseId());
            // 点击
            holder.getView(R.id.fine_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // 长按
            holder.getView(R.id.fine_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position);
                    }
                    // The long press is not consumed, so a normal click may follow on release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every element is shown; a null list gives zero rows.
        return lists == null ? 0 : lists.size();
    }

}
