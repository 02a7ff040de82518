/*
 * Shows the user's collected exam comments as a paged list with pull-to-refresh and load-more, and
 * lets each row be opened, deleted, collected or uncollected, or liked. Requests go through the
 * presenter, and results come back through the view callbacks, which replace or append adapter
 * data depending on the shared page field. Collect and like clicks change the row bean, icon and
 * count at once and only then send the request, so the screen does not wait for the server.
 * initAdapter must have created mAdapter before any list or delete callback arrives, since those
 * callbacks read and change its data.
 */
package com.ixratia.elearning.exam.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.exam.activity.ExamCommentDetailsActivity;
import com.ixratia.elearning.exam.adapter.ExamMyCollCommentListAdapter;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.ixratia.elearning.model.exam.ExamCollectionCommentsView;
import com.ixratia.elearning.presenters.exam.ExamCollectionCommentsPresenter;
import com.hty.common_lib.base.fragment.BaseMvpFragment;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 题库
 * 我的收藏   评论
 */
public class ExamCollCommentsFragment extends BaseMvpFragment<ExamCollectionCommentsPresenter> implements ExamCollectionCommentsView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.eccRecyclerView)
    RecyclerView eccRecyclerView;
    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Page to request next. Refresh and delete-success reset it to 1, load-more adds 1, and a
     * failed load rolls it back by 1.
     */
    private int page = 1;
    private ExamMyCollCommentListAdapter mAdapter;
    private int id;//收藏id 点赞id  删除id
    /**
     * Parent comment id of the last clicked row. It is used only for type 2 rows, to build the
     * child collection and like params next to the row's own id.
     */
    private int commentReplyId;

    @Override
    protected int initLayoutResID() {
        return R.layout.fragment_exam_collection_comments;
    }

    @Override
    protected ExamCollectionCommentsPresenter initPresenter() {
        return new ExamCollectionCommentsPresenter(context,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        initListener();
        initAdapter();

    }

    @Override
    protected void loadData() {
        // The first load asks for whatever page is current and passes true, while refresh,
        // load-more and the post-delete reload pass false.
        presenter.myCollectionCommentList(presenter.getMyCollectionCommentListParams(page),true);
    }

    private void initAdapter() {
        mAdapter = new ExamMyCollCommentListAdapter(1);
        // Puts a 12dp white divider between rows.
        eccRecyclerView.addItemDecoration(new DividerItemDecoration(context,
                1, DisplayUtil.dip2px(12), R.color.white, false));
        eccRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        eccRecyclerView.setAdapter(mAdapter);
        // Tapping a row opens the detail screen with intoKey 1 and the whole row bean, so ListBean
        // has to stay Serializable.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ExamCollectionCommentsBean.ListBean listBean = mAdapter.getData().get(position);
            Bundle mBundle = new Bundle();
            mBundle.putInt("intoKey",1);
            mBundle.putSerializable("listBean",listBean);
            startActivity(ExamCommentDetailsActivity.class, mBundle);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExamCollectionCommentsBean.ListBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_comment_delete://删除点评
                    id = bean.getId();
                    commentReplyId = bean.getCommentId();

                    // The row id is passed along with the delete request, so the success callback
                    // can find the row to drop.
                    if (bean.getType() == 2) {
                        presenter.delReplyComment(presenter.getDelReplyCommentParams(id),id);//回复评论
                    } else {
                        presenter.delComment(presenter.getDelCommentParams(id),id);//评论
                    }
                    break;

                case R.id.ll_comment_collection://点击收藏

                    id = bean.getId();
                    commentReplyId = bean.getCommentId();

                    int collectionNum = bean.getCollectionNum();

                    // The icon is looked up inside the clicked child view, so
                    // iv_comment_collection must sit inside ll_comment_collection.
                    ImageView mCollectionImg = (ImageView) view.findViewById(R.id.iv_comment_collection);
                    // Example: collectionNum 5 and myCollection 0 turn into a filled icon, flag 1
                    // and count 6, and then a request with state 1 is sent. A row of any type
                    // other than 1 or 2 changes on screen but sends nothing.
                    if (bean.getMyCollection() == 0) {
                        mCollectionImg.setImageResource(R.mipmap.ic_collection_y);
                        bean.setMyCollection(1);
                        mAdapter.setCollectionNum(position, collectionNum + 1);

                        if (bean.getType() == 1) {
                            presenter.saveCommentCollection(presenter.getCommentCollectionParams(id,1),position,1);
                        } else if (bean.getType() == 2) {//回复评论
                            presenter.saveCommentCollection(presenter.getCommentCollectChildParams(commentReplyId,  1, id),position,1);
                        }

                    } else {
                        // Uncollecting drops the count by one, for example 5 to 4. When the
                        // request succeeds with type 0, the row is then removed from this list.
                        mCollectionImg.setImageResource(R.mipmap.ic_collection_n);
                        bean.setMyCollection(0);
                        mAdapter.setCollectionNum(position, collectionNum - 1);

                        if (bean.getType() == 1) {
                            presenter.saveCommentCollection(presenter.getCommentCollectionParams(id,0),position,0);
                        } else if (bean.getType() == 2) {//回复评论
                            presenter.saveCommentCollection(presenter.getCommentCollectChildParams(commentReplyId, 0, id),position,0);
                        }

                    }

                    break;
                case R.id.ll_comment_like://点赞
                    id = bean.getId();
                    commentReplyId = bean.getCommentId();
                    int likeNum = bean.getLikeNum();

                    // Liking only adds a like. A row with myLike already set is left unchanged.
                    // Example: likeNum 3 becomes 4 with a filled icon.
                    if (bean.getMyLike() == 0) {
                        ((ImageView) view.findViewById(R.id.iv_comment_like)).setImageResource(R.mipmap.ic_like_y);
                        bean.setMyLike(1);
                        mAdapter.setLikeNum(position, likeNum + 1);

                        if (bean.getType() == 1) {
                            presenter.saveLikeComment(presenter.getCommentCollectionLikeParams(id,1));
                        } else if (bean.getType() == 2) {//回复评论
                            presenter.saveLikeComment(presenter.getCommentCollectChildLikeParams(commentReplyId, 1, id));
                        }
                    }
                    break;

            }
        });

    }

    private void initListener() {
        sm.setOnRefreshListener(this::onRefresh);
        sm.setOnLoadMoreListener(this::onLoadMore);
        // Load-more stays off while the rows do not fill the screen.
        sm.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Refresh always reloads from page 1 and so replaces the whole list.
        presenter.myCollectionCommentList(presenter.getMyCollectionCommentListParams(page),false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page += 1;
        // The page is bumped before the request. If the request fails,
        // onMyCollectionCommentListFail takes it back.
        presenter.myCollectionCommentList(presenter.getMyCollectionCommentListParams(page),false);
    }

    @Override
    public void onMyCollectionCommentListSuccess(ExamCollectionCommentsBean dto) {
        // Both animations are finished, because either refresh or load-more may have started this
        // request.
        sm.finishRefresh();
        sm.finishLoadMore();
        // An empty first page shows the no-data text. INVISIBLE keeps the list's layout space.
        if (page == 1 && (dto.getList().size() == 0)) {
            tvNoData.setVisibility(View.VISIBLE);
            eccRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            if (page == 1) {
                // A first page turns load-more back on, since an earlier short page may have
                // turned it off.
                sm.setNoMoreData(false);
                tvNoData.setVisibility(View.GONE);
                eccRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setNewData(dto.getList());
            } else {
                mAdapter.addData(dto.getList());
            }
        }

        // fewer items than a full page means this was the last page
        if (10 > dto.getList().size()) {
            // Example: a page that returns 7 rows stops any further load-more. So does an empty
            // first page.
            sm.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onMyCollectionCommentListFail() {
        sm.finishRefresh();
        sm.finishLoadMore();
        // Example: page 3 fails, page goes back to 2, and the next load-more asks for page 3
        // again. The no-data view is shown on any failure.
        if (page > 1) page--;
        tvNoData.setVisibility(View.VISIBLE);
        eccRecyclerView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onMyCollectionCommentDetailListFail() {

    }

    @Override
    public void onDelCommentSuccess(Object dto,int commentId) {
        // Drops the row or rows with the deleted id, then reloads page 1 from the server and shows
        // a success toast.
        List<ExamCollectionCommentsBean.ListBean> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == commentId) {
                dataList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();

        page = 1;
        presenter.myCollectionCommentList(presenter.getMyCollectionCommentListParams(page),false);

        new ToastDialog.Builder(context).setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.exam_str_delete_successfully))
                .show();

    }

    @Override
    public void onDelCommentFail() {
        new ToastDialog.Builder(context).setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.exam_str_delete_failed))
                .show();
    }

    @Override
    public void onDelReplyCommentSuccess(Object dto,int commentId) {
        // Reply deletion removes the row only locally. Unlike comment deletion, it does not reload
        // the list.
        List<ExamCollectionCommentsBean.ListBean> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == commentId) {
                dataList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();

        new ToastDialog.Builder(context).setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.exam_str_delete_successfully))
                .show();
    }

    @Override
    public void onDelReplyCommentFail() {
        new ToastDialog.Builder(context).setType(ToastDialog.Type.FINISH)
                .setMessage(getString(R.string.exam_str_delete_failed))
                .show();
    }

    @Override
    public void onSaveCommentCollectionSuccess(Object dto,int position, int type) {

        // Type 0 means the item was just uncollected, so it no longer belongs in "my collection"
        // and rows marked as uncollected are removed.
        if (type == 0) {
            // The scan runs backwards so that a removal does not shift rows not yet checked. Every
            // row whose flag is 0 is removed, not only the one at position. A type 1 success
            // changes nothing.
            List<ExamCollectionCommentsBean.ListBean> dataList = mAdapter.getData();
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (dataList.get(i).getMyCollection() == 0) {
                    dataList.remove(i);
                }
            }
            //移除该item
            mAdapter.notifyDataSetChanged();
        }
    }
}
