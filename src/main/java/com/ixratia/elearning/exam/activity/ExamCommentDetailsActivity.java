/*
 * Shows one comment as a header above a list of its replies, lets the user reply, collect, like
 * and delete, and reports what changed to the screen that opened it. init reads the entry mode,
 * list position and comment bean from the intent extras, then builds the adapter and header;
 * loadData asks the presenter for replies, and the presenter answers through the
 * ExamCommentListView callbacks, which fill the header and the adapter. When intoKey is 1 the
 * input bar and header actions are turned off, and replies come from the collection requests
 * instead of the paged child list. Each action sets a flag, and finish turns the first flag set
 * into a result code with extras.
 */
package com.ixratia.elearning.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.exam.adapter.ExamCollChildAdapter;
import com.ixratia.elearning.exam.bean.ExamCollChildBean;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.ixratia.elearning.exam.widget.KeyMapDialog;
import com.ixratia.elearning.model.exam.ExamCommentListView;
import com.ixratia.elearning.presenters.exam.ExamCommentListPresenter;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;
import com.hty.common_lib.utils.BaseUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FastClickUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.utils.ToastUtil;
import com.hty.common_lib.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 */
public class ExamCommentDetailsActivity extends BaseMvpActivity<ExamCommentListPresenter> implements ExamCommentListView {

    //传递详情参数
    public static final String LIST_BEAN = "listBean";
    /**
     * Entry mode read in init; the value 1 selects the read-only collection mode with its own
     * loading requests.
     */
    public static final String INTO_KEY = "intoKey";
    public static final String INTO_POS = "intoPos";
    public static final String INTO_COLL_NUM = "intoCollNum";
    public static final String INTO_LIKE_NUM = "intoLikeNum";
    public static final String INTO_SUBMIT_NUM = "intoSubmitNum";
    public static final String INTO_IS_MY_COLL = "intoMyColl";
    public static final String INTO_IS_MY_LIKE = "intoISMyLike";
    //返回请求code
    public static final int RESULT_CODE_REFRESH_DATA = 4;
    /**
     * Result codes passed to setResult in finish, one for each kind of change; the caller tells
     * them apart by code.
     */
    public static final int RESULT_CODE_UPDATE_COLL = 5;
    public static final int RESULT_CODE_UPDATE_LIKE = 6;
    public static final int RESULT_CODE_UPDATE_SUBMIT_AND_DELETER = 7;
    /**
     * Fragment tag used each time the input dialog is shown.
     */
    public static final String SHARE_DIALOG = "share_dialog";
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.cRecyclerView)
    RecyclerView cRecyclerView;
    @BindView(R.id.tv_input_comment_content)
    TextView tvInputCommentContent;
    @BindView(R.id.iv_comment_send)
    AppCompatImageView ivCommentSend;
    @BindView(R.id.mRightTxt)
    TextView mRightTxt;
    @BindView(R.id.inputBottomView)
    RelativeLayout inputBottomView;


    //评论头部布局
    private TextView tvCommentContent;
    private TextView tvCommentNickname;
    private TextView tvCommentTime;
    private ImageView ivCommentAvatar;
    private TextView tvCommentCollectionNum;
    private TextView tvCommentLikeNum;
    private TextView tvReplyNum;
    private TextView tvReplyNums;
    private TextView tvCommentReply;
    private ImageView ivCommentDelete;
    private ImageView ivCommentCollection;
    private ImageView ivCommentLike;
    private LinearLayout llCommentLike;
    private LinearLayout llCommentCollection;

    /**
     * Comment shown in the header; its like and collection flags and counts are changed in place
     * so finish can send the new values back.
     */
    private ExamCollectionCommentsBean.ListBean listBean;

    /**
     * Only ever set to 1 in this class, and onExamChildCommentsListSuccess draws rows only when it
     * is 1.
     */
    private int page = 1;
    /**
     * Replaced in init by the INTO_KEY extra; Bundle.getInt gives 0 when that key is absent, so a
     * missing key means the normal mode, not 2.
     */
    private int intoKey = 2;
    /**
     * Sent back in every result intent so the caller can update the matching row of its own list.
     */
    private int intoPos = 0;
    private ExamCollChildAdapter mExamCollChildAdapter;


    //评论弹框
    private KeyMapDialog mKeyMapDialog;
    /**
     * Draft reply text: sendContent updates it, each new dialog is seeded with it so the draft
     * survives closing the dialog, and only a successful reply clears it.
     */
    private String inputCommentReplyContent = "";
    /**
     * Shared scratch id, overwritten by every click handler just before it calls the presenter.
     */
    private int id;
    /**
     * Author of the reply being answered, stored by a row's reply click and read later in sendBack
     * for type 0 replies.
     */
    private int fromMemberId;
    private String fromNickName;

    //点击关闭返回处理逻辑
    private boolean isDelete; //评论删除
    /**
     * Read by finish in the order delete, collection, like, reply change; only the first true flag
     * is reported, so a like after a collection toggle is not returned.
     */
    private boolean isCollection; //评论收藏
    private boolean isLike; //点赞
    private boolean isSubmitAndDeleteReply; //回复提交和删除

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_exam_comment_detail;
    }

    @Override
    protected ExamCommentListPresenter initPresenter() {
        return new ExamCommentListPresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setTitleTxt(getString(R.string.exam_str_comment_details));
        setStatusBarPadding(0, 0, 0);
        setHideLines();

        // The caller must supply these extras; loadData and the click handlers use listBean with
        // no null check.
        Bundle bundle = getIntent().getExtras();
        intoKey = bundle.getInt(INTO_KEY);
        intoPos = bundle.getInt(INTO_POS);
        listBean = (ExamCollectionCommentsBean.ListBean) bundle.getSerializable(LIST_BEAN);

        // Collection mode hides the bottom input bar, so no new reply can be typed there.
        if (intoKey == 1) {
            inputBottomView.setVisibility(View.GONE);
        }
        // initAdapter also fills the header from listBean, so the extras must be read before it.
        initAdapter();
    }

    @Override
    protected void loadData() {
        // In collection mode a bean of type 2 loads the comment detail by its commentId; any other
        // type loads the reply list by the bean's own id.
        if (intoKey == 1) { //我的收藏
            if (listBean.getType() == 2) {
                presenter.myCollectionCommentDetailList(presenter.getMyCollectionReplyCommentListParams(listBean.getCommentId()));
            } else {
                presenter.myCollectionReplyCommentList(presenter.getMyCollectionReplyCommentListParams(listBean.getId()));
            }
        } else {
            // Normal mode fetches the current page of replies, which is page 1, for this comment.
            presenter.getChildCommentsList(presenter.getReplyCommentsListParams(listBean.getId(), page));
        }
    }

    private void initAdapter() {
        mExamCollChildAdapter = new ExamCollChildAdapter(intoKey);
        // Vertical white divider 12dp thick between reply rows.
        cRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayout.VERTICAL, DisplayUtil.dip2px(12), R.color.white, true));
        cRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cRecyclerView.setAdapter(mExamCollChildAdapter);

        // With a null parent, root-level layout_* attributes of the item layout are ignored, so
        // the adapter's header container decides its size.
        View headerView = LayoutInflater.from(ExamCommentDetailsActivity.this).inflate(R.layout.exam_collection_comments_item, null);
        // Must run after the adapter is created, because setHeaderView hands the header to
        // mExamCollChildAdapter.
        setHeaderView(headerView);

        // Clicks inside reply rows; the local listBean is the row, while this.listBean is the
        // parent comment.
        mExamCollChildAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ExamCollChildBean.ListBean listBean = mExamCollChildAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_comment_reply: //回复
                    // Replying to a row uses the row's commentId as parent and keeps its author,
                    // so sendBack builds child reply params (type 0).
                    id = listBean.getCommentId();
                    fromNickName = listBean.getFromNickName();
                    fromMemberId = listBean.getFromMemberId();
                    showBottomCommentDialog(id, 0);
                    break;
                case R.id.ll_comment_collection: //收藏
                    int collNum = listBean.getCollectionNum();
                    id = listBean.getId();
                    ImageView ivCommentCollection = view.findViewById(R.id.iv_comment_collection);

                    // Row collection is updated before the server answers: icon, flag and count
                    // change first. For example, count 3 and not collected becomes 4 and
                    // collected, then the request carries state 1, the parent id and the row id.
                    if (listBean.getMyCollection() == 0) {
                        ivCommentCollection.setImageResource(R.mipmap.ic_collection_y);
                        listBean.setMyCollection(1);
                        mExamCollChildAdapter.setCollectionNum(position, ++collNum);

                        presenter.saveCommentCollection(presenter.getCommentCollectChildParams(this.listBean.getId(), 1, id));
                    } else {
                        ivCommentCollection.setImageResource(R.mipmap.ic_collection_n);
                        listBean.setMyCollection(0);
                        mExamCollChildAdapter.setCollectionNum(position, --collNum);

                        presenter.saveCommentCollection(presenter.getCommentCollectChildParams(this.listBean.getId(), 0, id));
                    }
                    break;
                case R.id.ll_comment_like: //点赞
                    // Only a row not yet liked reacts; tapping a liked row sends nothing, so likes
                    // are never removed here.
                    likeNum = listBean.getLikeNum();
                    id = listBean.getId();
                    if (listBean.getMyLike() == 0) {
                        ImageView ivCommentLike = view.findViewById(R.id.iv_comment_like);
                        ivCommentLike.setImageResource(R.mipmap.ic_like_y);
                        listBean.setMyLike(1);
                        mExamCollChildAdapter.setLikeNum(position, ++likeNum);

                        presenter.saveLikeComment(presenter.getCommentCollectChildLikeParams(this.listBean.getId(), 1, id));
                    }
                    break;
                case R.id.iv_comment_delete: //删除
                    id = listBean.getId();
                    // The id is passed twice so onDelReplyCommentSuccess knows which row to
                    // remove.
                    presenter.delReplyComment(presenter.getDelReplyCommentParams(id), id);
                    break;

            }

        });
    }

    /**
     * Scratch count used only by the row like handler above.
     */
    private int likeNum;

    //设置头部整个布局数据
    private void setHeaderData(View headView) {
        // With no bean the header keeps its layout defaults and gets no listeners.
        if (listBean == null)
            return;

        ImageLoaderUtils.displayImage(listBean.getFromAvatar(), ivCommentAvatar);
        tvCommentContent.setText(listBean.getContent());
        tvCommentTime.setText(listBean.getCreateTime());

        // With a target the name reads from@to and uses the color_4687DE colour only when the
        // logged-in member is both sender and target; otherwise it uses font_brown. For example,
        // member "15" with from 15 and to 20 gets font_brown.
        if (StringUtil.isNotEmpty(listBean.getToNickName())) {
            tvCommentNickname.setText(listBean.getFromNickName() + "@" + listBean.getToNickName());
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(listBean.getFromMemberId())) &&
                    UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(listBean.getToMemberId()))) {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.color_4687DE));
            } else {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.font_brown));
            }
        } else {
            tvCommentNickname.setText(listBean.getFromNickName());
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(listBean.getFromMemberId()))) {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.color_4687DE));
            } else {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.font_brown));
            }
        }
        // Counts are shown through BaseUtil.formatNum with false, the same way the success
        // callbacks redraw them.
        tvCommentCollectionNum.setText(BaseUtil.formatNum(String.valueOf(listBean.getCollectionNum()), false));
        tvCommentLikeNum.setText(BaseUtil.formatNum(String.valueOf(listBean.getLikeNum()), false));

        LoginBean.MemberBean userInfo = UserInfoInstance.instance.getUserInfo().getMember();
        // The delete icon shows only when the logged-in member's id equals the comment author;
        // with no member it stays hidden.
        if (userInfo != null) {
            if (userInfo.getId() == listBean.getFromMemberId()) {
                ivCommentDelete.setVisibility(View.VISIBLE);
            } else {
                ivCommentDelete.setVisibility(View.GONE);
            }
        } else {
            ivCommentDelete.setVisibility(View.GONE);
        }

        // Runs after the visibility check above, so collection mode hides delete and reply and
        // disables every header action whoever wrote the comment.
        if (intoKey == 1) {
            ivCommentDelete.setEnabled(false);
            llCommentCollection.setEnabled(false);
            llCommentLike.setEnabled(false);

            tvCommentReply.setEnabled(false);
            tvCommentReply.setVisibility(View.GONE);
            ivCommentDelete.setVisibility(View.GONE);
        }

        //弹起文字框
        tvCommentReply.setOnClickListener(view -> showBottomCommentDialog(listBean.getId(), 1));
        //删除评论
        ivCommentDelete.setOnClickListener(view -> {
            id = listBean.getId();
            presenter.delComment(presenter.getDelCommentParams(id), id);
        });
        //收藏
        llCommentCollection.setOnClickListener(view -> {
            id = listBean.getId();
            if (listBean.getMyCollection() == 0) { //收藏
                presenter.saveCommentCollection(presenter.getCommentCollectionParams(id, 1), headView);
            } else { //取消收藏
                presenter.saveCommentCollection(presenter.getCommentCollectionParams(id, 0), headView);
            }
        });
        //点赞
        llCommentLike.setOnClickListener(view -> {
            id = listBean.getId();
            // Like only goes one way; a liked header ignores further taps.
            if (listBean.getMyLike() == 0) {
                presenter.saveLikeComment(presenter.getCommentCollectionLikeParams(id, 1), headView);
            }
        });

        // Initial icons come from the bean's current flags, 0 meaning not collected or not liked.
        if (listBean.getMyCollection() == 0) {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_n);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_y);
        }

        if (listBean.getMyLike() == 0) {
            ivCommentLike.setImageResource(R.mipmap.ic_like_n);
        } else {
            ivCommentLike.setImageResource(R.mipmap.ic_like_y);
        }
    }


    private void setHeaderView(View headView) {
        tvCommentContent = headView.findViewById(R.id.tv_comment_content);
        tvCommentTime = headView.findViewById(R.id.tv_comment_time);
        tvCommentNickname = headView.findViewById(R.id.tv_comment_nickname);
        ivCommentAvatar = headView.findViewById(R.id.iv_comment_avatar);
        tvCommentCollectionNum = headView.findViewById(R.id.tv_comment_collection_num);
        tvCommentLikeNum = headView.findViewById(R.id.tv_comment_like_num);
        tvReplyNum = headView.findViewById(R.id.tv_reply_num);
        tvReplyNums = headView.findViewById(R.id.tv_reply_nums);
        tvCommentReply = headView.findViewById(R.id.tv_comment_reply);
        ivCommentDelete = headView.findViewById(R.id.iv_comment_delete);
        ivCommentCollection = headView.findViewById(R.id.iv_comment_collection);
        ivCommentLike = headView.findViewById(R.id.iv_comment_like);
        llCommentLike = headView.findViewById(R.id.ll_comment_like);
        llCommentCollection = headView.findViewById(R.id.ll_comment_collection);
        LinearLayout llCommentItem = headView.findViewById(R.id.ll_comment_item);

        int i1 = DisplayUtil.dip2px(12);
        int i16 = DisplayUtil.dip2px(16);
        // Padding of 16dp left and right, 12dp on top and none at the bottom.
        llCommentItem.setPadding(i16, i1, i16, 0);
        // The header shows the reply count label and hides the alternative count view.
        tvReplyNum.setVisibility(View.VISIBLE);
        tvReplyNums.setVisibility(View.GONE);


        // Must come after the findViewById calls, since setHeaderData writes to those fields.
        setHeaderData(headView);
        mExamCollChildAdapter.setHeaderView(headView);
    }


    //  展示评论输入框
    private void showBottomCommentDialog(int pid, int type) { //type 1评论 0回复
        String hint;
        hint = getResources().getString(R.string.exam_str_input_hint_comment_content);
        // A new dialog is built for every open, with the current draft as its initial text.
        mKeyMapDialog = null;
        mKeyMapDialog = new KeyMapDialog(ExamCommentDetailsActivity.this, hint, inputCommentReplyContent, new KeyMapDialog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                // Repeated taps arriving within FastClickUtil's window are dropped, so only one
                // request is sent.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                mKeyMapDialog.dismiss();
                // Both branches send the stored draft, which sendContent keeps in sync with the
                // dialog's text.
                if (type == 1) {
                    //评论回复发送
                    presenter.replyComment(presenter.getReplyCommentParams(String.valueOf(pid), inputCommentReplyContent));
                } else {
                    //回复回复发送
                    presenter.replyComment(presenter.getReplyCommentChildParams(String.valueOf(pid), inputCommentReplyContent, fromNickName, fromMemberId));
                }
            }

            @Override
            public void sendContent(String content) {
                // Keeps the typed text so it outlives the dialog and is reused the next time it
                // opens.
                inputCommentReplyContent = content;
            }
        });
        mKeyMapDialog.show(ExamCommentDetailsActivity.this.getSupportFragmentManager(), SHARE_DIALOG);
    }


    @Override
    public void finish() {
        // Deletion wins over every other change, and its result carries no extras because the
        // caller refreshes.
        if (isDelete) { //被删除不带参数
            setResult(RESULT_CODE_REFRESH_DATA, new Intent());
        } else if (isCollection) { //更新评论收藏
            Intent intent = new Intent();
            intent.putExtra(INTO_POS, intoPos);
            intent.putExtra(INTO_COLL_NUM, listBean.getCollectionNum());
            intent.putExtra(INTO_IS_MY_COLL, listBean.getMyCollection());
            setResult(RESULT_CODE_UPDATE_COLL, intent);
        } else if (isLike) {
            Intent intent = new Intent();
            intent.putExtra(INTO_POS, intoPos);
            intent.putExtra(INTO_LIKE_NUM, listBean.getLikeNum());
            intent.putExtra(INTO_IS_MY_LIKE, listBean.getMyLike());
            setResult(RESULT_CODE_UPDATE_LIKE, intent);
        } else if (isSubmitAndDeleteReply) {
            Intent intent = new Intent();
            intent.putExtra(INTO_POS, intoPos);
            // Reports the current row count, e.g. 3 after deleting one of 4 replies.
            intent.putExtra(INTO_SUBMIT_NUM, mExamCollChildAdapter.getData().size());
            setResult(RESULT_CODE_UPDATE_SUBMIT_AND_DELETER, intent);
        }
        // Always called; when no flag is set no result is set, so the caller gets its default
        // result.
        super.finish();
    }

    @Override
    public void onExamCommentListFail() {
        // INVISIBLE keeps the list's space in the layout while the empty text shows.
        tvNoData.setVisibility(View.VISIBLE);
        cRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onExamReplyCommentListFail() {
    }

    //点赞
    @Override
    public void onSaveLikeCommentFail() {

    }

    @Override
    public void onSaveLikeCommentSuccess(Object object) {

    }

    @Override
    public void onSaveLikeCommentSuccess(Object object, View view) {
        // view is the headView given to the presenter, so these lookups find the header's like
        // widgets.
        ImageView ivCommentLike = view.findViewById(R.id.iv_comment_like);
        TextView tvCommentLikeNum = view.findViewById(R.id.tv_comment_like_num);

        // The label shows count+1 before the bean is updated, e.g. 9 becomes 10 in both.
        if (listBean.getMyLike() == 0) {
            ivCommentLike.setImageResource(R.mipmap.ic_like_y);
            listBean.setMyLike(1);
            tvCommentLikeNum.setText(BaseUtil.formatNum(String.valueOf(listBean.getLikeNum() + 1), false));
            listBean.setLikeNum(listBean.getLikeNum() + 1);
        }
        // Set even when the bean was already liked, so finish still reports the like state.
        isLike = true;
    }

    //删除评论
    @Override
    public void onDelCommentFail() {
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_delete_failed)).show();
    }

    @Override
    public void onDelCommentSuccess(Object object, int id) {
        isDelete = true;
        // isDelete makes finish return RESULT_CODE_REFRESH_DATA before checking any other flag.
        finish();
    }

    //评论收藏
    @Override
    public void onSaveCommentCollectionFail() {

    }

    @Override
    public void onSaveCommentCollectionSuccess(Object object) {

    }

    @Override
    public void onSaveCommentCollectionSuccess(Object object, View view) {
        ImageView ivCommentCollection = view.findViewById(R.id.iv_comment_collection);
        TextView tvCommentCollectionNum = view.findViewById(R.id.tv_comment_collection_num);

        // Toggles from the bean's own flag: collected with 5 becomes uncollected with 4, and not
        // collected with 5 becomes collected with 6.
        if (listBean.getMyCollection() == 0) {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_y);
            listBean.setMyCollection(1);
            tvCommentCollectionNum.setText(BaseUtil.formatNum(String.valueOf(listBean.getCollectionNum() + 1), false));
            listBean.setCollectionNum(listBean.getCollectionNum() + 1);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_n);
            listBean.setMyCollection(0);
            tvCommentCollectionNum.setText(BaseUtil.formatNum(String.valueOf(listBean.getCollectionNum() - 1), false));
            listBean.setCollectionNum(listBean.getCollectionNum() - 1);
        }
        isCollection = true;
    }

    @Override
    public void onExamChildCommentsListSuccess(ExamCollChildBean data) {
        // An empty first page hides the count label; pages after the first draw nothing here.
        if (page == 1 && data.getList().size() == 0) {
            tvReplyNum.setVisibility(View.GONE);
        } else {
            //回复
            if (page == 1) {
                tvNoData.setVisibility(View.INVISIBLE);
                cRecyclerView.setVisibility(View.VISIBLE);
                mExamCollChildAdapter.setNewData(data.getList());
                // The label is the adapter's row count after the new data, followed by the fixed
                // replies suffix.
                tvReplyNum.setText(mExamCollChildAdapter.getData().size() + "条回复");
                tvReplyNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onExamSaveCommentListFail() {

    }

    @Override
    public void onExamSaveCommentListSuccess(Object object) {

    }

    //回复提交
    @Override
    public void onReplyCommentFail() {
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_submitted_failure)).show();
    }

    @Override
    public void onReplyCommentSuccess(Object object) {
        // Clears the draft, marks a reply change for finish and reloads page 1 so the new reply
        // appears.
        inputCommentReplyContent = "";
        new ToastDialog.Builder(this).setType(ToastDialog.Type.FINISH).setMessage(getString(R.string.exam_str_submitted_successfully)).show();
        page = 1;
        isSubmitAndDeleteReply = true;
        presenter.getChildCommentsList(presenter.getReplyCommentsListParams(this.listBean.getId(), page));
    }

    //删除回复
    @Override
    public void onDelReplyCommentFail() {
        new ToastDialog.Builder(this).setType(ToastDialog.Type.WARN).setMessage(getString(R.string.exam_str_delete_failed)).show();
    }

    @Override
    public void onDelReplyCommentSuccess(Object object, int id) {
        // Removes rows whose id matches, then redraws; an empty list hides the count label instead
        // of showing 0.
        List<ExamCollChildBean.ListBean> data = mExamCollChildAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.remove(i);
            }
        }
        mExamCollChildAdapter.notifyDataSetChanged();
        if (data.size() == 0) {
            tvReplyNum.setVisibility(View.INVISIBLE);
        } else {
            tvReplyNum.setText(data.size() + "条回复");
        }
        isSubmitAndDeleteReply = true;
    }

    @Override
    public void onExamCommentListSuccess(ExamCollectionCommentsBean bean) {
    }

    @Override
    public void onExamReplyCommentListSuccess(ExamCollectionCommentsBean bean) {
    }

    @Override
    public void onMyCollectionCommentDetailListSuccess(ExamCollectionCommentsBean.ListBean data) {
        // Fills the header from the server's detail instead of listBean, and its counts skip
        // formatNum.
        ImageLoaderUtils.displayImage(data.getFromAvatar(), ivCommentAvatar);
        tvCommentContent.setText(data.getContent());
        tvCommentTime.setText(data.getCreateTime());

        if (StringUtil.isNotEmpty(data.getToNickName())) {
            tvCommentNickname.setText(data.getFromNickName() + "@" + data.getToNickName());
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(data.getFromMemberId())) &&
                    UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(data.getToMemberId()))) {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.color_4687DE));
            } else {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.font_brown));
            }
        } else {
            tvCommentNickname.setText(data.getFromNickName());
            if (UserInfoInstance.instance.getUserInfo().getMemberId().equals(String.valueOf(data.getFromMemberId()))) {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.color_4687DE));
            } else {
                tvCommentNickname.setTextColor(ContextCompat.getColor(context, R.color.font_brown));
            }
        }
        tvCommentCollectionNum.setText(data.getCollectionNum() + "");
        tvCommentLikeNum.setText(data.getLikeNum() + "");
        // The label is fixed at one reply, matching the single row built below.
        tvReplyNum.setText("1" + "条回复");

        // The opened bean is copied field by field into a reply row, so the list shows it under
        // its parent comment.
        if (listBean != null) {
            List<ExamCollChildBean.ListBean> list = new ArrayList<>();
            ExamCollChildBean.ListBean childBean = new ExamCollChildBean.ListBean();
            childBean.setId(listBean.getId());
            childBean.setFromAvatar(listBean.getFromAvatar());
            childBean.setFromNickName(listBean.getFromNickName());
            childBean.setFromMemberId(listBean.getFromMemberId());
            childBean.setToAvatar(listBean.getToAvatar());
            childBean.setToNickName(listBean.getToNickName());
            childBean.setToMemberId(listBean.getToMemberId());
            childBean.setContent(listBean.getContent());
            childBean.setCollectionNum(listBean.getCollectionNum());
            childBean.setLikeNum(listBean.getLikeNum());
            childBean.setCreateTime(listBean.getCreateTime());
            childBean.setMyLike(listBean.getMyLike());
            childBean.setMyCollection(listBean.getMyCollection());
            list.add(childBean);
            mExamCollChildAdapter.setNewData(list);
        }

        if (data.getMyCollection() == 0) {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_n);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_y);
        }

        if (data.getMyLike() == 0) {
            ivCommentLike.setImageResource(R.mipmap.ic_like_n);
        } else {
            ivCommentLike.setImageResource(R.mipmap.ic_like_y);
        }
    }

    @Override
    public void onMyCollectionCommentDetailListFail() {

    }

    @Override
    public void onMyCollectionReplyCommentListFail() {

    }

    @Override
    public void onMyCollectionReplyCommentListSuccess(ExamCollectionCommentsBean bean) {
        if (bean == null) {
            return;
        }

        List<ExamCollChildBean.ListBean> list = new ArrayList<>();
        for (ExamCollectionCommentsBean.ListBean childBean : bean.getList()) {
            // Each collected item is copied into the reply row type the adapter holds.
            ExamCollChildBean.ListBean listBean = new ExamCollChildBean.ListBean();
            listBean.setId(childBean.getId());
            listBean.setFromAvatar(childBean.getFromAvatar());
            listBean.setFromNickName(childBean.getFromNickName());
            listBean.setFromMemberId(childBean.getFromMemberId());
            listBean.setToAvatar(childBean.getToAvatar());
            listBean.setToNickName(childBean.getToNickName());
            listBean.setToMemberId(childBean.getToMemberId());
            listBean.setContent(childBean.getContent());
            listBean.setCollectionNum(childBean.getCollectionNum());
            listBean.setLikeNum(childBean.getLikeNum());
            listBean.setCreateTime(childBean.getCreateTime());
            listBean.setMyLike(childBean.getMyLike());
            listBean.setMyCollection(childBean.getMyCollection());
            list.add(listBean);
        }
        mExamCollChildAdapter.setNewData(list);
        // The label uses the server's total, not the number of rows, and a total of 0 hides it.
        if (bean.getTotal() == 0) {
            tvReplyNum.setVisibility(View.INVISIBLE);
        } else {
            tvReplyNum.setText(bean.getTotal() + "条回复");
        }


        // Header icons follow the opened bean's flags, not the response.
        if (listBean.getMyCollection() == 0) {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_n);
        } else {
            ivCommentCollection.setImageResource(R.mipmap.ic_collection_y);
        }

        if (listBean.getMyLike() == 0) {
            ivCommentLike.setImageResource(R.mipmap.ic_like_n);
        } else {
            ivCommentLike.setImageResource(R.mipmap.ic_like_y);
        }

    }

    @OnClick({R.id.tv_input_comment_content, R.id.iv_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input_comment_content: //输入框
                // Tapping the input bar opens the dialog for a reply to the header comment.
                showBottomCommentDialog(listBean.getId(), 1);
                break;
            case R.id.iv_comment_send:
                // The send icon only warns when the bar's text is empty; replies are sent from the
                // dialog.
                if (tvInputCommentContent.getText().toString().isEmpty()) {
                    ToastUtil.customMsgToastShort(this, getString(R.string.exam_str_comment_content));
                }
                break;
        }
    }

}
