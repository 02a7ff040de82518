/*
 * Lists free trial lessons from a list of LessonBean in the home_try_list_item layout, one row per
 * element. Each bind loads a rounded cover image through GlideManger, fills title, mode
 * description and watch count, tags the row with the lesson id, and passes click and long-press
 * positions to an OnItemHomeClickListener.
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
 * 选择免费试听adapter
 */
public class SelectFreeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Held by reference; changes made by the caller appear only after the adapter is notified.
     */
    private List<LessonBean> lists;
    private LayoutInflater inflater;
    /**
     * Optional; a null listener makes rows ignore taps.
     */
    private OnItemHomeClickListener mOnItemClickListener;

    public SelectFreeAdapter(Context context, List<LessonBean> lists, OnItemHomeClickListener listener) {
        this.mContext = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(mContext);
        this.mOnItemClickListener = listener;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.home_try_list_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null element leaves the holder untouched, so a recycled row shows the previous lesson.
        LessonBean lessonBean = lists.get(position);
        if (lessonBean != null) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop()
                    .error(R.drawable.shape_corner_all_round);
            // The cover path is appended to the configured image host; the rounded drawable covers
            // a failed load.
            ImageView iv = holder.getView(R.id.try_select_iv);
            // 封面
            GlideManger.getInstance().showRoundBackgroundImage(mContext, requestOptions, iv, UrlConfig.DEBUG_IMAGE_HOST + lessonBean.getImageUrl());
            // 标题
            holder.setText(R.id.try_title_tx, lessonBean.getName());
            // 标注
            holder.setText(R.id.try_chapter_tx, lessonBean.getModeDesc() + "");
            // 观看人数
            holder.setText(R.id.voice_number_tx, lessonBean.getWatchNum());

            // Tags the row with the lesson id.
            holder.itemView.setTag(lessonBean.getId());
            // 点击
            holder.getView(R.id.try_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // 长按
            holder.getView(R.id.try_layout).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, position);
                    }
                    // Not consuming the long press lets the view still deliver a normal click on
                    // release.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Every element is shown; a null list means no rows.
        return lists == null ? 0 : lists.size();
    }

}
