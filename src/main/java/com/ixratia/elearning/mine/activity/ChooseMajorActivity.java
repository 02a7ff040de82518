/*
 * Shows a full-window list of exams the member can switch to and hands the chosen exam name back
 * to the caller. loadData asks UserInfoPresenter for the list. onExamListSuccess fills
 * ChooseMajorAdapter and highlights the exam saved in UserInfoInstance. A row tap saves the new
 * exam locally and asks the presenter to update it on the server. Only the exam-list and
 * update-exam callbacks of UserInfoView do anything here, and onUpdateExamSuccess returns the name
 * as the result and closes with a slide-out animation.
 */
package com.ixratia.elearning.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.adaper.ChooseMajorAdapter;
import com.ixratia.elearning.mine.bean.ExamListBean;
import com.ixratia.elearning.mine.bean.ExamListBeanItem;
import com.ixratia.elearning.mine.bean.FormListBean;
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean;
import com.ixratia.elearning.mine.bean.UserInfoBean;
import com.ixratia.elearning.model.mine.UserInfoView;
import com.ixratia.elearning.presenters.mine.UserInfoPresenter;
import com.ixratia.elearning.views.GuideView;
import com.ixratia.elearning.views.SpacesItemDecoration;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;

/**
 * Description: <切换专业><br>
 */
public class ChooseMajorActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rec)
    RecyclerView mRec;//考试列表
    /**
     * Anchor view that setGuideView highlights with its overlay.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivViewBg)
    ImageView ivViewBg;
    private ChooseMajorAdapter chooseMajorAdapter;//考试列表适配器

    private GuideView guideView;//引导页
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }

    private void initView() {
        //设置考试科目数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRec.setLayoutManager(layoutManager);
        chooseMajorAdapter = new ChooseMajorAdapter(R.layout.rec_item_choose_majro);
        mRec.addItemDecoration(new SpacesItemDecoration(0, 10));
        mRec.setAdapter(chooseMajorAdapter);

        // On tap, the cached member's exam id and name are overwritten and saved before the server
        // request is sent, so the local copy already holds the new exam if onUpdateExamFail later
        // fires; the name is passed along so onUpdateExamSuccess can return it.
        chooseMajorAdapter.setOnItemClickListener((adapter, view, position) -> {
            final ExamListBeanItem examListBeanItem = chooseMajorAdapter.getData().get(position);

            LoginBean userInfo = UserInfoInstance.instance.getUserInfo();
            userInfo.getMember().setExamId(examListBeanItem.getId());
            userInfo.getMember().setExamName(examListBeanItem.getName());
            UserInfoInstance.instance.updateUserInfo(userInfo);

            String s = examListBeanItem.getName();
            // Highlights the tapped row at once, without waiting for the server response.
            chooseMajorAdapter.setSelectItem(position);
            presenter.getUpdateExam(presenter.getExamParams(examListBeanItem.getId(), s), s);

        });
    }

    /**
     * 引导页
     */
    private void setGuideView() {
        // The overlay is built once and reused on later calls; its own click handler hides it
        // again.
        if (guideView == null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.exam_change_bg);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            guideView = GuideView.Builder.newInstance(this)
                    .setTargetView(view)//设置目标
                    .setCustomGuideView(imageView)
                    .setDirction(GuideView.Direction.TOP)
                    .setShape(GuideView.MyShape.RECTANGULAR3)
                    .setRadius(25)
                    .setBgColor(getResources().getColor(R.color.shadow))
                    .setOnclickListener(() -> guideView.hide())
                    .build();
        }
        guideView.show();
    }
    @Override
    protected int initLayoutResID() {
        return R.layout.activity_choose_major;
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(context, this);
    }

    @Override
    protected void init() {
        setStatus();
        // Stretches the window to full width and height so the ivViewBg background, which closes
        // the screen when tapped, covers it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    protected void loadData() {
        // The result arrives in onExamListSuccess, which uses the adapter that initView created.
        presenter.getExamList();
    }

    @OnClick({R.id.ivViewBg, R.id.iv_cloose})
    public void onClick(View view) {
        switch (view.getId()) {
            // No break here: iv_cloose falls through to the same finish() as tapping the
            // background.
            case R.id.iv_cloose:

            case R.id.ivViewBg:
                finish();
                break;
        }
    }

    @Override
    public void onExamListSuccess(ExamListBean data) {
        //考试目标列表
        chooseMajorAdapter.setNewData(data);
        // Preselects the first row whose id equals the saved exam id; e.g. saved id 7 against ids
        // [3, 7, 9] selects index 1. With no user info, an empty list or no match, no row is
        // selected here.
        LoginBean userInfo = UserInfoInstance.instance.getUserInfo();
        if (userInfo != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (userInfo.getMember().getExamId() == data.get(i).getId()) {
                    chooseMajorAdapter.setSelectItem(i);
                    break;
                }
            }

        }
    }

    /**
     * The remaining UserInfoView callbacks have empty bodies on this screen.
     */
    @Override
    public void onUserInfoListSuccess(UserInfoBean data) {

    }

    @Override
    public void onUserInfoListFail() {

    }

    @Override
    public void onUpdateImgSuccess(Object data) {

    }

    @Override
    public void onUpdateImgFail() {

    }

    @Override
    public void onSaveMemberInfoSuccess(Object data) {

    }

    @Override
    public void onMemberDetailInfoSuccess(MemberDetailInfoBean data) {

    }

    @Override
    public void onMemberDetailInfoFail() {

    }




    @Override
    public void onUpdateExamSuccess(Object data, String examName) {
        showToast("专业更换成功");
        // The exam name goes under "Mine_major" with RESULT_OK for the screen that started this
        // one, then the screen closes.
        Intent intent = new Intent();
        intent.putExtra("Mine_major", examName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateExamFail() {
        // Only a toast is shown; the cached exam set by the row tap stays as chosen.
        showToast("专业更换失败");
    }

    @Override
    public void onFormListSuccess(FormListBean data) {


    }

    @Override
    public void onFormListFail() {

    }
}
