/*
 * Shows one topic's page: a header with the topic's name, intro and picture, two sort tabs and an
 * embedded answer list fragment that the page asks to reload. The topic id arrives in the launch
 * extras under "topicId". init runs its setup steps in a fixed order so that the id is read before
 * the fragment is built with it, and the fragment exists before listeners that call into it are
 * attached. loadData asks the presenter for the topic detail and sends a click record. On success
 * the header is filled and topicId and strTopic take the server's values; on failure the page
 * closes after half a second. Tab changes and pull-to-refresh both go through toRefreshHotList,
 * which tells the fragment which sort to reload.
 */
package com.ixratia.elearning.answer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.bean.TopicBeanItem;
import com.ixratia.elearning.answer.bean.TopicDetailsBean;
import com.ixratia.elearning.answer.fragment.AnswerHomeFragment;
import com.ixratia.elearning.answer.listener.AppBarStateChangeListener;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.cc.network.bean.ShareBean;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.dialog.DialogHelper;
import com.ixratia.elearning.dialog.ShareBottomDialog;
import com.ixratia.elearning.model.answer.TopicDetailView;
import com.ixratia.elearning.presenters.answer.TopicDetailPresenter;
import com.ixratia.elearning.views.tab.CommonTabLayout;
import com.ixratia.elearning.views.tab.TabEntity;
import com.ixratia.elearning.views.tab.listener.CustomTabEntity;
import com.ixratia.elearning.views.tab.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.ImageLoaderUtils;
import com.hty.common_lib.widget.roundimage.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

// 话题详情
public class TopicDetailActivity extends BaseMvpActivity<TopicDetailPresenter> implements TopicDetailView, OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;// 头像
    @BindView(R.id.ivHeadBlurBg)
    ImageView ivHeadBlurBg;//头像模糊背景
    @BindView(R.id.tvIntro)
    TextView tvIntro;//话题介绍
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initFragment. toRefreshHotList dereferences it, so tab and refresh callbacks
     * depend on initFragment having run first.
     */
    private AnswerHomeFragment mAnswerListFragment;
    /**
     * Read from the launch extras, then overwritten by the id returned in the detail response. The
     * publish button forwards whichever value is current.
     */
    private String topicId;//话题id
    /**
     * Null until onTopicDetailSuccess runs, so the publish screen receives null if it is opened
     * before the detail arrives.
     */
    private String strTopic;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * 0 selects the "热门" sort and any other value selects "最新". It starts at 0, which matches the
     * first tab.
     */
    private int tabPosition;


    /**
     * Reuses the fragment if it already exists; otherwise it builds one from a TopicDetailsBean
     * holding topicId, so initView must run first or the fragment gets null. commit only schedules
     * the transaction, but setRefreshLayout is called on the fragment object straight away to hand
     * it the page's refresh layout.
     */
    private void initFragment() {
        if (mAnswerListFragment == null) {
            TopicDetailsBean topicDetailsBean = new TopicDetailsBean(2, topicId);
            mAnswerListFragment = AnswerHomeFragment.newInstance(topicDetailsBean);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, mAnswerListFragment).commit();
        mAnswerListFragment.setRefreshLayout(refreshLayout);
    }


    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is active on this page; load-more is switched off here.
        refreshLayout.setEnableLoadMore(false);
        // The toolbar title shows only when the app bar is fully collapsed. When it is expanded or
        // in between, the header's tvTopic already shows the name, so the title stays hidden.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    //展开状态
                    title.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    title.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    title.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Only a new selection reloads the list; tapping the tab that is already selected does
        // nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position is stored before the reload so that both this reload and later
                // pull-to-refresh use the new sort.
                tabPosition = position;
                toRefreshHotList();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        iv_share.setOnClickListener(v -> showShareDialog());
    }

    /**
     * Tab order matters: index 0 "热度" maps to the "热门" sort and index 1 "最新" maps to "最新" in
     * toRefreshHotList.
     */
    private void initTab() {
        mTabEntities.add(new TabEntity("热度", 0, 0));
        mTabEntities.add(new TabEntity("最新", 0, 0));
        tabLayout.setIndicatorColor(Color.parseColor("#FF4036"));
        tabLayout.setIndicatorWidth(14);
        tabLayout.setIndicatorCornerRadius(2);
        tabLayout.setTextSelSize(16);
        tabLayout.setTextsize(14);
        tabLayout.setTextBold(1);
        tabLayout.setTextSelectColor(Color.parseColor("#333333"));
        tabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        tabLayout.setIndicatorHeight(2);
        tabLayout.setTabData(mTabEntities);
    }


    /**
     * Leaves topicId null when the activity starts without extras; startActivity below is the
     * entry point that supplies it.
     */
    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
        }
    }

    /**
     * Toolbar height is forced only below API 23 (54 dp with 10 dp top padding) or on the brand
     * and models named in DeviceUtil (86 dp with 42 dp top padding); otherwise the layout's own
     * height stands. The device check runs second, so a matching device on an old API ends up with
     * the 86 dp values.
     */
    private void setTitleHeight() {
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < 23) {
            linearParams.height = DisplayUtil.dip2px(54);// 控件的高强制设成
            toolbar.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
            toolbar.setLayoutParams(linearParams);//使设置好的布局参数应用到toolbar
        }
        // 针对部分机型特殊设置
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())) {
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel()) || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel())) {
                linearParams.height = DisplayUtil.dip2px(86);// 控件的高强制设成
                toolbar.setPadding(0, DisplayUtil.dip2px(42), 0, 0);
                toolbar.setLayoutParams(linearParams);//使设置好的布局参数应用到toolbar
            }
        }
    }


    /**
     * Maps tabPosition to the sort key the fragment expects, for example position 1 gives "最新".
     * The second argument is true on both paths.
     */
    private void toRefreshHotList() {
        if (tabPosition == 0) {
            mAnswerListFragment.toRefreshHotList("热门", true);
        } else {
            mAnswerListFragment.toRefreshHotList("最新", true);
        }
    }


    /**
     * The share content is fixed: type "5", the app name and a shared summary string. Nothing
     * specific to this topic is included.
     */
    private void showShareDialog() {
        ShareBean shareBean = new ShareBean();
        shareBean.setShareType("5");
        shareBean.setShareTitle(getString(R.string.app_name));
        shareBean.setSummary(getString(R.string.common_str_share_content));
        new ShareBottomDialog().showBottomDialog(this, shareBean);
    }

    /**
     * Puts the id under the same "topicId" key that initView reads.
     */
    public static void startActivity(Context context, String topicId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("topicId", topicId);
        Intent mIntent = new Intent();
        mIntent.setClass(context, TopicDetailActivity.class);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }


    @Override
    protected TopicDetailPresenter initPresenter() {
        return new TopicDetailPresenter(context, this);
    }


    @Override
    protected int initLayoutResID() {
        return R.layout.activity_topic_detail;
    }

    /**
     * Order matters: initView supplies topicId for initFragment, and initFragment must come before
     * initListener because the tab and refresh callbacks call into the fragment.
     */
    @Override
    protected void init() {
        setStatus();
        setTitleHeight();
        initView();
        initTab();
        initFragment();
        initListener();

    }

    @Override
    protected void loadData() {
        // Both requests build their parameters separately from the same topicId.
        presenter.getTopicDetail(presenter.getTopicParams(topicId));
        presenter.setTopicClick(presenter.getTopicParams(topicId));
    }

    @OnClick({R.id.tv_publisher, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publisher:
                // Publishing requires a login; guests get the login dialog and stay on this page.
                if (!UserManager.isLogin()) {
                    DialogHelper.loginDialog(this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, PublishAskQuestionActivity.class);
                Bundle mBundle = new Bundle();
                // Passes the topic name and id, so the publish screen is tied to this topic.
                mBundle.putString("param_data_major", strTopic);
                mBundle.putString("param_plate_id_key", topicId);
                intent.putExtras(mBundle);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTopicDetailSuccess(@NotNull TopicBeanItem topicBeanItem) {
        // The server's values replace the launch id and set the name that the publish button
        // forwards.
        strTopic = topicBeanItem.getName();
        topicId = topicBeanItem.getId();
        title.setText("#" + strTopic + "#");
        tvTopic.setText("#" + strTopic + "#");
        // INVISIBLE rather than GONE keeps the intro's space in the header when the intro is
        // empty.
        if (TextUtils.isEmpty(topicBeanItem.getIntro())) {
            tvIntro.setVisibility(View.INVISIBLE);
        } else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(topicBeanItem.getIntro());
        }
        // The round head always loads, using a default placeholder. The blurred background is
        // requested only for a non-empty picture URL; otherwise a default image is set as the
        // background.
        ImageLoaderUtils.displayImage(topicBeanItem.getPicture(), ivHead, R.mipmap.icon_default_z);
        if (!TextUtils.isEmpty(topicBeanItem.getPicture())) {
            GlideManger.getInstance().displayImageBlurTrans(topicBeanItem.getPicture(), ivHeadBlurBg);
        } else {
            ivHeadBlurBg.setBackgroundResource(R.mipmap.icon_default_c);
        }
    }

    @Override
    public void onTopicDetailFail(@NotNull String msg) {
        // 错误就关闭
        handler.postDelayed(() -> finish(), 500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads only the list in the selected sort; the topic header is not requested again.
        toRefreshHotList();
    }
}
