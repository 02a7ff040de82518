/*
 * Shows a lesson's details as one scrolling list of mixed rows, where each entity's type code
 * picks one of the five row layouts registered in the constructor. convert fills each row by type:
 * the introduce row gets its text, title rows need nothing, and the recommend and comment rows
 * each host a nested list. That nested list is given a new layout manager and child adapter by a
 * helper. The adapter is also the click listener for the nested recommend list, so convert saves
 * the recommend data in a field that onItemClick later indexes by the clicked position. The reply
 * listener must be set before comment rows are bound, because each binding hands its current value
 * to a new child adapter.
 */
package com.ixratia.elearning.ui.lessondetails;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.BaseActivity;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.model.entity.LessonMultityEntity;
import com.ixratia.elearning.cc.network.bean.FromUserBean;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.ui.main.home.SelectTrialAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LessonMultitypeItemAdapter extends BaseMultiItemQuickAdapter<LessonMultityEntity, BaseViewHolder> implements OnItemHomeClickListener {
    /**
     * Used both to build the nested layout managers and to start the details activity on a
     * recommend click.
     */
    private BaseActivity context;
    SelectTrialAdapter selectTrialAdapter;
    /**
     * Last recommend list bound with at least one item; stays null until then, which onItemClick
     * checks before indexing.
     */
    List<LessonBean> list;

    public LessonMultitypeItemAdapter(BaseActivity c, List<LessonMultityEntity> data) {
        super(data);
        context = c;
        // 1: introduce, 2: recommend title, 3: recommend, 4: comment title, 5: comment
        addItemType(1, R.layout.recycle_item_lesson_detail_introduce);
        addItemType(2, R.layout.recycle_item_lesson_detail_recommend_title);
        addItemType(3, R.layout.recycle_item_lesson_detail_recommend);
        addItemType(4, R.layout.recycle_item_lesson_detail_comment_title);
        addItemType(5, R.layout.recycle_item_lesson_detail_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, LessonMultityEntity item) {
        // Types 2 and 4 fall through with no work because the title rows show only what their
        // layouts declare.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.introduce_tx, item.getIntroduce());
                break;
            case 2:
                break;
            case 3:
                RecyclerView recommend_rv = holder.getView(R.id.recommend_lesson_recycleview);
                // With an empty list nothing is touched, so the row keeps the visibility its
                // layout declares or a recycled holder last set.
                if (item.getResponse().size() > 0) {
                    list = item.getResponse();
                    TextView recommend_tx = holder.getView(R.id.recommend_empty_tx);
                    recommend_rv.setVisibility(View.VISIBLE);
                    recommend_tx.setVisibility(View.GONE);
                    // The same list is stored in the field above, so positions reported by the
                    // child adapter index into the data it shows.
                    setSelectTrialData(item.getResponse(), recommend_rv);
                }
                break;
            case 4:
                break;
            case 5:
                RecyclerView comment_rv = holder.getView(R.id.lesson_details_comment_recycleview);
                if (item.getList().size() > 0) {
                    TextView comment_tx = holder.getView(R.id.comment_empty_tx);
                    comment_rv.setVisibility(View.VISIBLE);
                    comment_tx.setVisibility(View.GONE);
                    setCommentData(item.getList(), comment_rv);
                }
                break;
        }
    }

    private void setSelectTrialData(List<LessonBean> list, RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Recommendations scroll sideways; a new manager and adapter are set on every bind,
        // replacing any left on a recycled view.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Passing this routes clicks in the nested list to onItemClick below.
        selectTrialAdapter = new SelectTrialAdapter(context, list, this);
        recyclerView.setAdapter(selectTrialAdapter);
    }

    DetailCommentAdapter detailCommentAdapter;
    /**
     * Read at each comment bind, so changing it later does not reach child adapters that are
     * already bound.
     */
    DetailCommentAdapter.OnReplyListener mOnReplyListener;

    public void setOnReplyListener(DetailCommentAdapter.OnReplyListener onReplyListener) {
        mOnReplyListener = onReplyListener;
    }

    private void setCommentData(List<FromUserBean> list, RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        detailCommentAdapter = new DetailCommentAdapter(context, list, mOnReplyListener);
        recyclerView.setAdapter(detailCommentAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only clicks on the recommend card act; any other view id is ignored.
        switch (view.getId()) {
            case R.id.recommend_layout:
                if (list != null) {
                    // For example, a click on the third card gives position 2, so the id of
                    // list.get(2) is passed when opening LessonDetailsActivity.
                    context.startActivity(LessonDetailsActivity.class, list.get(position).getId());
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
