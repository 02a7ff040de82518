/*
 * Shows the comments for one exam item, named by the tid extra, as a paged list that the presenter
 * fills through the ExamCommentListView callbacks. Every load calls presenter.collectCommentsList
 * with tid, sortType and page. The shared page field is reset to 1 by refresh, sort change, a new
 * comment, a delete or a reply result from the detail screen, and raised by one by load-more.
 * onExamCommentListSuccess and onExamCommentListFail read page to decide whether to replace rows,
 * append them or roll back. Row taps open the detail screen for a result that patches rows here,
 * and finish hands the latest total back to the caller.
 */
package com.ixratia.elearning.exam.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.exam.adapter.ExamCollectionCommentsItemAdapter;
import com.ixratia.elearning.exam.bean.ExamCollChildBean;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.ixratia.elearning.exam.widget.KeyMapDialog;
import com.ixratia.elearning.model.exam.ExamCommentListView;
import com.ixratia.elearning.presenters.exam.ExamCommentListPresenter;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.LogUtil;
import com.hty.common_lib.widget.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExamCommentListActivity extends BaseMvpActivity<ExamCommentListPresenter> implements ExamCommentListView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Request code for the detail screen. onActivityResult acts only when the result carries this
     * code.
     */
    public static final int REQUEST_CODE = 4001;
    /**
     * Extra keys: EXAM_TID and COMMENT_NUM are read from the starting intent, and
     * RESULT_COMMENT_NUM is written by finish.
     */
    public static final String EXAM_TID = "exam_tid";
    public static final String COMMENT_NUM = "comment_num";
    public static final String RESULT_COMMENT_NUM = "result_comment_num";

    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    @BindView(R.id.cRecyclerView)
    RecyclerView cRecyclerView;
    @BindView(R.id.tv_input_comment_content)
    TextView tvInputCommentContent;
    @BindView(R.id.iv_comment_send)
    AppCompatImageView ivCommentSend;
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    private PopupWindow popupWindow;
    /**
     * 1-based index of the page most recently requested. It is shared between the request methods
     * and the list callbacks, which use it to decide between replace, append and rollback.
     */
    private int page = 1;
    private String tid;
    ExamCollectionCommentsItemAdapter mAdapter;
    /**
     * Sort mode sent with every list request: 1 for latest and 2 for hot, as set by the sort
     * popup.
     */
    private int sortType = 1;
    /**
     * Total comment count. It starts from the COMMENT_NUM extra, is replaced by each list
     * response's total, and is returned by finish.
     */
    private int itemCount = 0;
    private KeyMapDialog mKeyMapDialog;
    /**
     * Latest text reported by the dialog's sendContent callback. sendBack submits this field's
     * value.
     */
    public String inputCommentContent = "";
    private String inputCommentReplyContent = "";
    private int likeNum;
    /**
     * Fragment tag used when showing the comment input dialog.
     */
    public static final String SHARE_DIALOG = "share_dialog";

    /**
     * Scale animation, loaded once in init and played on ivAdd after a reply succeeds.
     */
    private Animation animation;

    @Override
    protected ExamCommentListPresenter initPresenter() {
        return new ExamCommentListPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_exam_comment_list;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setStatusBarPadding(0, 0, 0);
        setHideLines();
        setRightTxt(getString(R.string.exam_str_most_new));

        // getExtras must not return null here. A missing COMMENT_NUM reads as 0, and a missing
        // EXAM_TID leaves tid null.
        Bundle bundle = getIntent().getExtras();
        int commentNum = bundle.getInt(COMMENT_NUM);
        tid = bundle.getString(EXAM_TID);
        itemCount = commentNum;
        // The title shows the count from the extra until the first list response replaces it with
        // the server total.
        setTitleTxt("全部" + commentNum + "条评论");

        initAnim();
        initListener();
        initAdapter();
        // The right-hand title text doubles as the sort selector and as the record of the current
        // sort, which showTopScreenDialog reads back.
        mRightTxt.setOnClickListener(view -> showTopScreenDialog());
    }

    /**
     * Sets up the list and its two click paths. A row tap opens the detail screen, and taps on a
     * row's icons act on that comment in place.
     */
    private void initAdapter() {
        mAdapter = new ExamCollectionCommentsItemAdapter();
        cRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, DisplayUtil.dip2px(12), R.color.white, false));
        cRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's data directly. It is passed as intoPos so the detail
            // screen's result can patch the same row later.
            ExamCollectionCommentsBean.ListBean listBean = (ExamCollectionCommentsBean.ListBean) mAdapter.getData().get(position);
            Bundle mBundle = new Bundle();
            mBundle.putInt("intoKey", 2);
            mBundle.putInt("intoPos", position);
            mBundle.putSerializable("listBean", listBean);
            // The detail screen's result returns to onActivityResult under REQUEST_CODE.
            startActivityForResult(ExamCommentDetailsActivity.class, mBundle, REQUEST_CODE);
        });
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            ExamCollectionCommentsBean.ListBean listBean = (ExamCollectionCommentsBean.ListBean) mAdapter.getData().get(position);
            int commentID = listBean.getId();
            ImageView mImageView;
            switch (view.getId()) {
                case R.id.tv_comment_reply:
//                评论回复
                    showBottomCommentDialog(String.valueOf(commentID),0);
                    break;
                case R.id.iv_comment_collection:
//                    收藏这条评论
                    int collectionNum = listBean.getCollectionNum();
                    mImageView = view.findViewById(R.id.iv_comment_collection);
                    // The icon, the flag and the count change before the request is sent. For
                    // example, a row with collectionNum 3 that is not collected shows 4 and sends
                    // state 1, while a collected row with 3 shows 2 and sends state 0.
                    if (listBean.getMyCollection() == 0) {
                        mImageView.setImageResource(R.mipmap.ic_collection_y);
                        listBean.setMyCollection(1);
                        mAdapter.setCollectionNum(position, collectionNum + 1);
                        presenter.saveCommentCollection(presenter.getCommentCollectionParams(commentID, 1));
                    } else {
                        mImageView.setImageResource(R.mipmap.ic_collection_n);
                        listBean.setMyCollection(0);
                        mAdapter.setCollectionNum(position, collectionNum - 1);
                        presenter.saveCommentCollection(presenter.getCommentCollectionParams(commentID, 0));
                    }
                    break;
                case R.id.iv_comment_like:
//                    点赞这条评论
                    likeNum = listBean.getLikeNum();
                    mImageView = view.findViewById(R.id.iv_comment_like);
                    if (listBean.getMyLike() == 0) {
                        mImageView.setImageResource(R.mipmap.ic_like_y);
                        listBean.setMyLike(1);
                        mAdapter.setLikeNum(position, likeNum + 1);
                        presenter.saveLikeComment(presenter.getCommentCollectionLikeParams(commentID, 1));
                    }
                    break;
                case R.id.iv_comment_delete:
//                    删除某条评论
                    presenter.delComment(presenter.getDelCommentParams(commentID), commentID);
                    break;
            }
        });
    }

    private void initAnim() {
        animation = AnimationUtils.loadAnimation(this, R.anim.exam_comments_scale);
    }

    private void initListener() {
        // Both listeners point back at this activity's own onRefresh and onLoadMore, which share
        // the page field with the other loads.
        sm.setOnRefreshListener(ExamCommentListActivity.this::onRefresh);
        sm.setOnLoadMoreListener(ExamCommentListActivity.this::onLoadMore);
    }

    @Override
    protected void loadData() {
        // The first request uses page 1 and the default latest sort.
        presenter.collectCommentsList(presenter.getParams(tid, sortType, page), true);
    }

    /**
     * The view binding class calls this method for taps on the input text and the send icon.
     */
    @OnClick({R.id.tv_input_comment_content, R.id.iv_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input_comment_content:
                // Type 1 with the exam tid makes sendBack post a new top-level comment.
                showBottomCommentDialog(tid,1);
                break;
            case R.id.iv_comment_send:
                // The send icon only checks for empty input and shows a prompt. Submitting goes
                // through the dialog.
                if (tvInputCommentContent.getText().toString().isEmpty()) {
                    showToast(getString(R.string.exam_str_comment_content));
                }
                break;
        }
    }

    /**
     * 弹出评论框
     */
    private void showBottomCommentDialog(String commentID,int type) {
        String inputHintContent = getResources().getString(R.string.exam_str_input_hint_comment_content);
        // A new dialog replaces the previous one each time. The save and reply callbacks dismiss
        // whichever instance was shown last.
        mKeyMapDialog = null;
        mKeyMapDialog = new KeyMapDialog(ExamCommentListActivity.this, inputHintContent, inputCommentReplyContent, new KeyMapDialog.SendBackListener() {
            @Override
            public void sendBack(String text) {
                // type chooses the endpoint. 1 posts a comment on commentID, which is the exam
                // tid, and any other value replies to the comment with that id. Both send
                // inputCommentContent, which sendContent keeps current.
                if (type==1){
                    //        评论
                    presenter.saveCommet(presenter.getParams(commentID, inputCommentContent));
                }else {
//        回复评论
                    presenter.replyComment(presenter.getReplyCommentParams(commentID, inputCommentContent));
                }
            }

            @Override
            public void sendContent(String content) {
                inputCommentContent = content;
            }
        });
        mKeyMapDialog.show(getSupportFragmentManager(), SHARE_DIALOG);
    }

    /**
     * Builds a fresh sort popup on each tap. It highlights the current choice by comparing
     * mRightTxt's text with the latest label, not by reading sortType.
     */
    private void showTopScreenDialog() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_comment_sort, null);
        TextView tvPopCommentLatest = inflate.findViewById(R.id.tv_pop_comment_latest);
        View ivPopCommentLatest = inflate.findViewById(R.id.iv_pop_comment_latest);
        TextView tvPopCommentHot = inflate.findViewById(R.id.tv_pop_comment_hot);
        View ivPopCommentHot = inflate.findViewById(R.id.iv_pop_comment_hot);

        if (mRightTxt.getText().toString().equals(getString(R.string.exam_str_most_new))) {
            ivPopCommentLatest.setVisibility(View.VISIBLE);
            ivPopCommentHot.setVisibility(View.GONE);
            tvPopCommentHot.setTextColor(Color.GRAY);
            tvPopCommentLatest.setTextColor(Color.RED);
        } else {
            ivPopCommentLatest.setVisibility(View.GONE);
            ivPopCommentHot.setVisibility(View.VISIBLE);
            tvPopCommentHot.setTextColor(Color.RED);
            tvPopCommentLatest.setTextColor(Color.GRAY);
        }
        // The popup is focusable and touchable outside, full width, and anchored below the title
        // bar.
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(inflate);
        popupWindow.showAsDropDown(llTitle);
        // Picking a sort resets page to 1 before reloading, so the response replaces the list
        // instead of being appended to it.
        tvPopCommentLatest.setOnClickListener(v -> {
            sortType = 1;
            mRightTxt.setText(getString(R.string.exam_str_most_new));
            ivPopCommentLatest.setVisibility(View.VISIBLE);
            ivPopCommentHot.setVisibility(View.INVISIBLE);
            popupWindow.dismiss();
            page = 1;
            presenter.collectCommentsList(presenter.getParams(tid, sortType, page), true);
        });
        tvPopCommentHot.setOnClickListener(v -> {
            sortType = 2;
            ivPopCommentLatest.setVisibility(View.GONE);
            ivPopCommentHot.setVisibility(View.VISIBLE);
            mRightTxt.setText(getString(R.string.exam_str_most_hot));
            popupWindow.dismiss();
            page = 1;
            presenter.collectCommentsList(presenter.getParams(tid, sortType, page), true);
        });

    }

    /**
     * Both finish calls run because the response may answer either a pull-to-refresh or a
     * load-more.
     */
    @Override
    public void onExamCommentListSuccess(ExamCollectionCommentsBean result) {
        sm.finishRefresh();
        sm.finishLoadMore();
        itemCount = result.getTotal();
        setTitleTxt("全部" + itemCount + "条评论");
        // An empty first page shows the no-data view. An empty later page leaves the existing rows
        // as they are.
        if (page == 1 && result.getList().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            cRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // On page 1 the data is replaced, and the no-more-data state set by an earlier short
            // page is cleared so load-more works again.
            if (page == 1) {
                sm.setNoMoreData(false);
                tvNoData.setVisibility(View.INVISIBLE);
                cRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setNewData(result.getList());
            } else {
                mAdapter.addData(result.getList());
            }
        }
        // 不足一页（10 条）时没有更多数据
        if (10 > result.getList().size()) {
            sm.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Undoes the page++ from onLoadMore, so a failed page 3 sets page back to 2 and the next
     * load-more asks for 3 again. A failure on page 1 shows the no-data view even if rows were
     * already loaded.
     */
    @Override
    public void onExamCommentListFail() {
        sm.finishRefresh();
        sm.finishLoadMore();
        if (page > 1) {
            page--;
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            cRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onExamChildCommentsListSuccess(ExamCollChildBean result) {

    }

    @Override
    public void onExamReplyCommentListFail() {

    }

    @Override
    public void onExamReplyCommentListSuccess(ExamCollectionCommentsBean result) {

    }

    @Override
    public void onDelCommentFail() {
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_delete_failed)).show();
    }

    @Override
    public void onDelCommentSuccess(Object result, int id) {
        // Removes rows with the deleted id from the adapter's own list, redraws, and then reloads
        // page 1 so the total and the title match the server.
        List<ExamCollectionCommentsBean.ListBean> dataList = mAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == id) {
                dataList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
        new ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH).setMessage(getString(R.string.exam_str_delete_successfully)).show();
        page = 1;
        presenter.collectCommentsList(presenter.getParams(tid, sortType, page), false);
    }

    @Override
    public void onDelReplyCommentFail() {

    }

    @Override
    public void onDelReplyCommentSuccess(Object result, int id) {

    }

    @Override
    public void onSaveCommentCollectionFail() {
    }

    @Override
    public void onSaveCommentCollectionSuccess(Object result) {

    }

    @Override
    public void onSaveCommentCollectionSuccess(Object result, View view) {
    }

    @Override
    public void onSaveLikeCommentFail() {

    }

    @Override
    public void onSaveLikeCommentSuccess(Object result) {

    }

    @Override
    public void onSaveLikeCommentSuccess(Object result, View view) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh and sc autoRefresh both land here, which restarts paging from page 1.
        page = 1;
        presenter.collectCommentsList(presenter.getParams(tid, sortType, page), false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request and is rolled back if the request fails.
        page++;
        presenter.collectCommentsList(presenter.getParams(tid, sortType, page), false);
    }

    @Override
    public void onExamSaveCommentListSuccess(Object result) {
        // mKeyMapDialog is set by showBottomCommentDialog before any submit can reach this
        // callback. Reloading page 1 shows the new comment and the new total.
        mKeyMapDialog.dismiss();
        new ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH).setMessage(getString(R.string.exam_str_submitted_successfully)).show();
        page = 1;
        presenter.collectCommentsList(presenter.getParams(tid, sortType, page), false);
    }

    @Override
    public void onExamSaveCommentListFail() {
        mKeyMapDialog.dismiss();
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_submitted_failure)).show();

    }

    /**
     * Seconds left before ivAdd is hidden. onReplyCommentSuccess resets it to 2.
     */
    private int time = 2;
    // 每秒倒计时一次，倒计时结束后隐藏 ivAdd 的动画
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            LogUtil.d("time-->", time + "");
            handler.sendEmptyMessageDelayed(0, 1000);
            if (time == 0) {
                ivAdd.clearAnimation();
                ivAdd.setVisibility(View.GONE);
                handler.removeMessages(0);
            } else if (time < 0) {
                handler.removeMessages(0);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending message so the countdown cannot touch ivAdd after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows ivAdd with the scale animation, starts a two-second countdown, and triggers a refresh
     * that reloads page 1 through onRefresh.
     */
    @Override
    public void onReplyCommentSuccess(Object result) {
        mKeyMapDialog.dismiss();
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.startAnimation(animation);
        time = 2;
        handler.sendEmptyMessageDelayed(0, 1000);
        sm.autoRefresh();
    }

    @Override
    public void onReplyCommentFail() {
        mKeyMapDialog.dismiss();
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_submitted_failure)).show();

    }

    //    我的收藏评论列表返回
    @Override
    public void onMyCollectionReplyCommentListSuccess(ExamCollectionCommentsBean result) {

    }

    @Override
    public void onMyCollectionReplyCommentListFail() {

    }

    @Override
    public void onMyCollectionCommentDetailListSuccess(ExamCollectionCommentsBean.ListBean result) {

    }

    @Override
    public void onMyCollectionCommentDetailListFail() {

    }

    /**
     * A missing intent with result codes 5, 6 or 7 would fail, because data is read without a null
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 4 to 7 come from the detail screen. 4 reloads the list from page 1,
        // and 5, 6 and 7 patch a single row at intoPos.
        if (requestCode == REQUEST_CODE && resultCode == 4) {
            //       有评论回复！
            page = 1;
            presenter.collectCommentsList(presenter.getParams(tid, sortType, page), false);

        } else if (requestCode == REQUEST_CODE && resultCode == 5) {
            //      有评论收藏！
            int intoPos = data.getIntExtra("intoPos", 0);
            // Each patch branch reads the row's current values as defaults, so a missing extra
            // leaves that value unchanged. A missing intoPos patches row 0.
            int collectionsCurr = mAdapter.getData().get(intoPos).getCollectionNum();
            int myCollectionCurr = mAdapter.getData().get(intoPos).getMyCollection();
            int collectionsNum = data.getIntExtra("intoCollNum", collectionsCurr);
            int myCollectionState = data.getIntExtra("intoMyColl", myCollectionCurr);
            mAdapter.setCollectionNumAndState(intoPos, collectionsNum, myCollectionState);

        } else if (requestCode == REQUEST_CODE && resultCode == 6) {

//         有评论点赞！
            int intoPos = data.getIntExtra("intoPos", 0);
            int likeNumOrigin = mAdapter.getData().get(intoPos).getLikeNum();
            int myLikeOrigin = mAdapter.getData().get(intoPos).getMyLike();
            // For example, with likeNum 7 and no intoLikeNum extra, the row keeps 7 and only the
            // like state may change.
            int likeNum = data.getIntExtra("intoLikeNum", likeNumOrigin);
            int myLikeNum = data.getIntExtra("intoISMyLike", myLikeOrigin);
            mAdapter.setLikeNumAndState(intoPos, likeNum, myLikeNum);

        } else if (requestCode == REQUEST_CODE && resultCode == 7) {
            //      有评论回复数量处理！
            int intoPos = data.getIntExtra("intoPos", 0);
            int mUnStatisticalNum = mAdapter.getData().get(intoPos).getReplyNum();
            // The reply count from the detail screen overwrites the row's count, and the row's own
            // value is kept if the extra is absent.
            int replyNum = data.getIntExtra("intoSubmitNum", mUnStatisticalNum);
            mAdapter.setReplyNum(intoPos, replyNum);
        }
    }

    /**
     * Every call to finish returns the latest itemCount under result code 6, so the caller gets
     * the server total even after back navigation.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_COMMENT_NUM, itemCount);
        setResult(6, intent);
        super.finish();
    }
}
