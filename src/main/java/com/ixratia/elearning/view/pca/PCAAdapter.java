/*
 * Shows one level of the province, city and area picker as a RecyclerView list of PCABean names,
 * with at most one row highlighted. Every row uses the same layout. The row at mSelectPosition
 * shows the marker icon and blue text, and the others are grey. A tap passes the row's name, the
 * adapter's mType and the position to OnItemListener, so one listener can serve an adapter for
 * each level. setList and setSelectPosition only store values, so rows change only after the
 * caller notifies the adapter.
 */
package com.ixratia.elearning.view.pca;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.bean.PCABean;

import java.util.List;

public class PCAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are values for mType, which lets a listener tell which level's adapter raised
     * onSelect.
     */
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_AREA = 3;

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until one is set.
     */
    private int mSelectPosition = -1;
    private List<PCABean> mList;
    private OnItemListener mOnItemListener;
    private int mType;

    public PCAAdapter(Context context) {
        this(context, null);
    }

    public PCAAdapter(Context context, List<PCABean> list) {
        mList = list;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because each row is the same card layout.
        View view = inflater.inflate(R.layout.item_pca_card_list, parent, false);
        return new PCAHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PCAHolder pcaHolder = (PCAHolder) holder;
        pcaHolder.mTvName.setText(mList.get(position).getName());

        // Both branches set the colour and the visibility because holders are reused; leaving one
        // out would carry a previous row's highlight over.
        if (mSelectPosition == position) {
            pcaHolder.mIvSelect.setVisibility(View.VISIBLE);
            pcaHolder.mTvName.setTextColor(Color.parseColor("#388beb"));
        } else {
            pcaHolder.mTvName.setTextColor(Color.parseColor("#999999"));
            pcaHolder.mIvSelect.setVisibility(View.INVISIBLE);
        }

        // The click reads mList at the position captured when the row was bound, so the list must
        // still hold that index when the row is tapped.
        pcaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onSelect(mList.get(position).getName(), mType, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return (mList == null) ? 0 : mList.size();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public List<PCABean> getList() {
        return mList;
    }

    public void setList(List<PCABean> list) {
        mList = list;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public OnItemListener getOnItemListener() {
        return mOnItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }


    public interface OnItemListener {

        void onSelect(String name, int type, int position);
    }


    private static class PCAHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private ImageView mIvSelect;

        private PCAHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_use);
        }
    }

}
