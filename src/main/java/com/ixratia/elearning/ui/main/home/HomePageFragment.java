/*
 * Builds the home screen of the e-learning app. When the view is created it binds the views and
 * sends six independent requests: banner pictures, notices, recommended lessons, free trial
 * lessons, combo packages and the latest featured lesson. Each reply fills its own section as it
 * arrives. Pull-to-refresh sends the same six requests again, and only the latest-featured-lesson
 * reply closes the refresh header. Every callback returns early once the fragment is no longer
 * added, so late replies never touch views. The received lists are kept in fields, so onItemClick
 * can turn an adapter position back into a lesson or combo id and open the matching detail screen.
 */
package com.ixratia.elearning.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.model.Interface.viewuse.OnItemClickListener;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.network.bean.SelectComboBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.AfficheRequest;
import com.ixratia.elearning.network.request.HomePictureRequest;
import com.ixratia.elearning.network.request.HomeSelectAfficheRequest;
import com.ixratia.elearning.network.request.HomeSelectFreeRequest;
import com.ixratia.elearning.network.request.HomeSelectNiceRequest;
import com.ixratia.elearning.network.request.SelectComboRequest;
import com.ixratia.elearning.network.response.AfficheResponse;
import com.ixratia.elearning.network.response.HomePictureResponse;
import com.ixratia.elearning.network.response.HomeSelectCourseFreeResponse;
import com.ixratia.elearning.network.response.SelectComboResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.ui.browse.BrowseActivity;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.home.activity.LessonComboDetailsActivity;
import com.ixratia.elearning.ui.main.article.ArticleDetailActivity;
import com.ixratia.elearning.ui.main.home.combo.MineComboActivity;
import com.ixratia.elearning.ui.search.SearchActivity;
import com.ixratia.elearning.view.marqueen.SimpleMF;
import com.ixratia.elearning.view.marqueen.SimpleMarqueeView;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 首页
 */
public class HomePageFragment extends SimpleBarRootFragment implements OnItemHomeClickListener {

    @BindView(R.id.home_top_layout)
    RelativeLayout home_top_layout;

    /**
     * The pull-to-refresh container; setView makes its refresh gesture rerun setData, and
     * setHomeSelectAffiche is the only place that ends the refresh.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.banner)
    BGABanner banner;

    @BindView(R.id.marqueeView)
    SimpleMarqueeView marqueeView;

    @BindView(R.id.try_tx)
    TextView try_tx;

    @BindView(R.id.try_lesson_recycleview)
    RecyclerView try_lesson_recycleview;

    @BindView(R.id.fine_tx)
    TextView fine_tx;

    @BindView(R.id.fine_lesson_recycleview)
    RecyclerView fine_lesson_recycleview;

    @BindView(R.id.home_default_layout)
    LinearLayout home_default_layout;

    @BindView(R.id.home_step_bt)
    LinearLayout home_step_bt;

    /**
     * Shown in place of the banner when the server returns exactly one picture; onShowBanners
     * switches visibility between the two.
     */
    @BindView(R.id.iv_banner_one_page)
    ImageView iv_banner_one_page;

    @BindView(R.id.iv_horn)
    ImageView iv_horn;

    @BindView(R.id.tv_combo)
    TextView mTvCombo;

    @BindView(R.id.combo_lesson_recycleview)
    RecyclerView mRecyclerViewCombo;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    private Unbinder unbinder;

    SelectTrialAdapter selectTrialAdapter;

    SelectFreeAdapter selectFreeAdapter;

    SelectNiceGridAdapter selectNiceGridAdapter;

    /**
     * Rebuilt on every successful combo reply, so each refresh gets a new adapter over the new
     * list.
     */
    SelectComboGridAdapter mSelectComboGridAdapter;

    List<LessonBean> responseTrialList;

    /**
     * First item of the latest-featured-lesson reply; it stays null until that request succeeds
     * with a non-empty list, which is why the click handler checks it before opening the lesson.
     */
    LessonBean lessonBean;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class. It must be bound before setView, which uses
        // mRefreshLayout right away; the requests in setData fill views only later, in their
        // callbacks.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideTitleBar(true);
        unbinder = ButterKnife.bind(this, view);
        setData();
        setView();
        return view;
    }

    /**
     * Wires pull-to-refresh to reload every section through setData and gives the layout a classic
     * header with a height of 60.
     */
    public void setView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setData();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setHeaderHeight(60);
    }

    /**
     * Issues six requests with no ordering between them; each calls showLoading and hides it on
     * its own reply. The refresh header closes when the setHomeSelectAffiche reply arrives, even
     * if other sections are still pending.
     */
    public void setData() {
        setBanner();
        setAffiche();
        setSelectNiceList();
        setSelectFreeList();
        setSelectComboList();
        setHomeSelectAffiche();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks matter after onDestroyView, when unbinding has cleared the bound fields
        // but the fragment can still be resumed.
        if (banner != null)
            banner.startAutoPlay();
        if (marqueeView != null)
            marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner and marquee animations while the fragment is not visible; onResume
        // restarts them.
        if (banner != null)
            banner.stopAutoPlay();
        if (marqueeView != null)
            marqueeView.stopFlipping();
    }


    /**
     * Handles the clicks bound by view id. The featured-lesson card does nothing until
     * setHomeSelectAffiche has stored a lessonBean.
     */
    @OnClick({R.id.layout_search, R.id.home_default_layout, R.id.home_step_bt, R.id.iv_combo_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                mActivity.startActivity(SearchActivity.class);
                break;
            case R.id.home_default_layout:
                if (lessonBean != null)
                    mActivity.startActivity(LessonDetailsActivity.class, lessonBean.getId());
                break;
            case R.id.home_step_bt:
                mActivity.startActivity(BrowseActivity.class);
                break;
            case R.id.iv_combo_more:
                mActivity.startActivity(MineComboActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * Left empty; all loading starts from onCreateView and from pull-to-refresh instead.
     */
    @Override
    public void loadData() {
    }


    /**
     * 获取首页banner轮播图
     */
    private void setBanner() {
        // Banner pictures. An empty or null reply changes nothing, so the previous banner stays on
        // screen.
        showLoading();
        HomePictureRequest request = new HomePictureRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<HomePictureResponse>>() {
            @Override
            public void onSuccess(List<HomePictureResponse> responses) {
                if (!isAdded()) return;
                hideLoading();
                if (responses != null && responses.size() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < responses.size(); i++) {
                        // These prefixed URLs are used only for the single-picture path; the
                        // multi-picture banner builds its own URLs with UrlConfig.getImageUrl from
                        // each model.
                        urls.add(UrlConfig.DEBUG_IMAGE_HOST + responses.get(i).imgPath);
                    }
                    onShowBanners(responses, urls);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    /**
     * Assumes at least one path, which setBanner guarantees by calling it only for a non-empty
     * reply, so paths.get(0) is always valid. For example, 1 picture shows the static image, while
     * 3 pictures hide it and let the banner cycle through 3 models.
     */
    public void onShowBanners(List<HomePictureResponse> responses, ArrayList<String> paths) {
        if (paths.size() <= 1) {
            banner.setVisibility(View.GONE);
            iv_banner_one_page.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.mm_banner_default)
                    .error(R.drawable.mm_banner_default);
            GlideManger.getInstance().showRoundImage(getContext(), options, iv_banner_one_page, paths.get(0));

            // The single picture opens the same target that a banner click would open, using the
            // first response.
            iv_banner_one_page.setOnClickListener(view -> jumpDetail(responses.get(0)));

        } else {
            banner.setVisibility(View.VISIBLE);
            iv_banner_one_page.setVisibility(View.GONE);

            // Each banner page loads its model's picture with the same crop and default
            // placeholder as the single-image path.
            banner.setAdapter(new BGABanner.Adapter<ImageView, HomePictureResponse>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, HomePictureResponse model, int position) {

                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.mm_banner_default)
                            .error(R.drawable.mm_banner_default);
                    GlideManger.getInstance().showRoundImage(getContext(), options, itemView, UrlConfig.getImageUrl(model.imgPath));
                }
            });
            if (responses != null) {
                banner.setDelegate(new BGABanner.Delegate<ImageView, HomePictureResponse>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, HomePictureResponse model, int position) {
                        jumpDetail(model);
                    }
                });
            }
            // The banner takes the response models themselves, and its item layout is
            // mm_banner_item; the adapter above turns each model into its image.
            banner.setData(R.layout.mm_banner_item, responses, null);
        }

    }

    /**
     * Chooses the destination from linkType: 1 opens a lesson, 2 an article, 3 a lesson combo, all
     * with linkId. Any other value is ignored, so the click does nothing.
     */
    private void jumpDetail(HomePictureResponse model) {
        if (model.linkType == 1) {
            getBaseActivity().startActivity(LessonDetailsActivity.class, model.linkId);
        } else if (model.linkType == 2) {
            mActivity.startActivity(ArticleDetailActivity.class, model.linkId);
        } else if (model.linkType == 3) {
            getBaseActivity().startActivity(LessonComboDetailsActivity.class, model.linkId);
        }
    }

    /**
     * 获取首页公告
     */
    private void setAffiche() {
        // Notices for the marquee. Each notice's content is parsed as HTML into a Spanned, so
        // formatting tags are rendered rather than shown as text.
        showLoading();
        AfficheRequest request = new AfficheRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<AfficheResponse>>() {
            @Override
            public void onSuccess(List<AfficheResponse> responses) {
                if (!isAdded()) return;
                hideLoading();
                if (responses != null && responses.size() > 0) {
                    List<Spanned> spannedsList = new ArrayList<>();
                    for (int i = 0; i < responses.size(); i++) {
                        spannedsList.add(Html.fromHtml(responses.get(i).getContent()));

                    }
                    onShowNotices(responses, spannedsList);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                // Unlike the other requests, a failure here shows a fixed message instead of the
                // server's errorMsg.
                showCenterToast("获取首页公告失败");
            }
        });

    }

    /**
     * A new factory replaces the previous one on every refresh. Flipping starts here because
     * onResume may already have run before any data arrived.
     */
    public void onShowNotices(List<AfficheResponse> responses, List<Spanned> spannedsList) {
        SimpleMF<Spanned> marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setData(spannedsList);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();
        marqueeView.setOnItemClickListener(new OnItemClickListener<TextView, Spanned>() {
            @Override
            public void onItemClickListener(TextView mView, Spanned mData, int mPosition) {

            }
        });
    }

    /**
     * 查看最新一节精选课程
     */
    private void setHomeSelectAffiche() {
        // Latest featured lesson. A non-empty reply stores its first item and shows the card; an
        // empty or null reply hides the card.
        showLoading();
        HomeSelectAfficheRequest request = new HomeSelectAfficheRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> responses) {
                if (!isAdded()) return;
                hideLoading();
                if (responses != null && responses.size() != 0) {
                    lessonBean = responses.get(0);
                    home_default_layout.setVisibility(View.VISIBLE);
                } else {
                    home_default_layout.setVisibility(View.GONE);
                }
                // Called on both success and error, so the pull-to-refresh spinner always stops
                // once this reply comes back.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 精选课程列表好课推荐
     */
    private void setSelectNiceList() {
        showLoading();
        HomeSelectNiceRequest request = new HomeSelectNiceRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> responses) {
                if (!isAdded()) return;
                hideLoading();
                // Stored before the adapter is built, so onItemClick reads positions from the same
                // list the grid shows. A null or empty reply still overwrites the field but leaves
                // the grid as it was.
                responseNiceList = responses;
                setSelectNiceData(responses);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    List<LessonBean> responseNiceList;

    /**
     * Shows recommended lessons in a two-column grid that never scrolls by itself, so the
     * surrounding page does all the scrolling. Nothing happens for a null or empty list.
     */
    private void setSelectNiceData(List<LessonBean> responses) {

        if (responses != null && responses.size() != 0) {
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(getContext(), 2) {

                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            };
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            fine_lesson_recycleview.setLayoutManager(layoutManager);
            fine_lesson_recycleview.setHasFixedSize(true);
            fine_lesson_recycleview.setNestedScrollingEnabled(false);
            SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(2, 50, false);
            // The decoration is added only once. Repeated refreshes would otherwise stack extra
            // spacing onto the same RecyclerView, even though a new layout manager and adapter are
            // set each time.
            if (fine_lesson_recycleview.getItemDecorationCount() == 0)
                fine_lesson_recycleview.addItemDecoration(mSpaceItemDecoration);
            selectNiceGridAdapter = new SelectNiceGridAdapter(getContext(), responses, this);
            fine_lesson_recycleview.setAdapter(selectNiceGridAdapter);
        }
    }


    /**
     * 套餐精选列表
     */
    private void setSelectComboList() {
        // Asks for page 1 with at most 10 combos; only this first page is ever shown on the home
        // screen.
        showLoading();
        SelectComboRequest request = new SelectComboRequest();
        request.setPage(1);
        request.setLimit(10);
        request.setCategoryId("");
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<SelectComboResponse>() {
            @Override
            public void onSuccess(SelectComboResponse responses) {
                if (!isAdded()) return;
                hideLoading();
                // Kept so onItemClick can map a grid position to the combo's id through
                // responseCombo.getList().
                responseCombo = responses;
                showComboData(responseCombo.getList());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    SelectComboResponse responseCombo;

    private void showComboData(List<SelectComboBean> responses) {
        // For a null or empty list, both the section title and the grid are hidden.
        if (responses == null || responses.size() == 0) {
            mTvCombo.setVisibility(View.GONE);
            mRecyclerViewCombo.setVisibility(View.GONE);

        } else {
            // Same non-scrolling two-column grid setup as setSelectNiceData, with the same spacing
            // decoration added only once.
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(getContext(), 2) {

                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return false;
                }
            };
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            mRecyclerViewCombo.setLayoutManager(layoutManager);
            mRecyclerViewCombo.setHasFixedSize(true);
            mRecyclerViewCombo.setNestedScrollingEnabled(false);
            SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(2, 50, false);
            if (mRecyclerViewCombo.getItemDecorationCount() == 0)
                mRecyclerViewCombo.addItemDecoration(mSpaceItemDecoration);
            mSelectComboGridAdapter = new SelectComboGridAdapter(getContext(), responses, this);
            mRecyclerViewCombo.setAdapter(mSelectComboGridAdapter);
        }
    }


    /**
     * 精选课程列表免费课程
     */
    private void setSelectFreeList() {
        showLoading();
        HomeSelectFreeRequest request = new HomeSelectFreeRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<HomeSelectCourseFreeResponse>() {
            @Override
            public void onSuccess(HomeSelectCourseFreeResponse response) {
                if (!isAdded()) return;
                hideLoading();
                // The list is stored for onItemClick and also handed to the adapter. Unlike the
                // other sections, it goes to the adapter without an empty check.
                responseFreeList = response.getList();
                setSelectFreeData(response.getList());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (!isAdded()) return;
                hideLoading();
                showCenterToast(errorMsg);
            }
        });
    }

    List<LessonBean> responseFreeList;

    /**
     * Free trial lessons run in a single horizontal row, with nested scrolling off so they do not
     * fight the vertical page scroll.
     */
    private void setSelectFreeData(List<LessonBean> data) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        try_lesson_recycleview.setLayoutManager(layoutManager);
        try_lesson_recycleview.setHasFixedSize(true);
        try_lesson_recycleview.setNestedScrollingEnabled(false);
        selectFreeAdapter = new SelectFreeAdapter(getContext(), data, this);
        try_lesson_recycleview.setAdapter(selectFreeAdapter);
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view references; the null checks in onResume and onStop rely on
        // this.
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * All adapters report clicks here. The clicked view's id tells which section was used, and
     * position indexes the list stored for that section; a section whose list is still null
     * ignores the click.
     */
    @Override
    public void onItemClick(View view, int position) {
        int i = view.getId();
        //套餐精选 点击跳转详情
        if (i == R.id.combo_layout) {
            if (responseCombo != null) {
                getBaseActivity().startActivity(LessonComboDetailsActivity.class, responseCombo.getList().get(position).getId());
            }

            //精品推荐 点击跳转详情
        } else if (i == R.id.recommend_layout) {
            if (responseTrialList != null) {
                getBaseActivity().startActivity(LessonDetailsActivity.class, responseTrialList.get(position).getId());
            }
            //final 精选 点击跳转详情
        } else if (i == R.id.fine_layout) {
            if (responseNiceList != null) {
                getBaseActivity().startActivity(LessonDetailsActivity.class, responseNiceList.get(position).getId());
            }
            //试听课
        } else if (i == R.id.try_layout) {
            // Trial lessons open LessonDetailsActivity through an explicit Intent. It carries
            // courseId, videoId, ccId and a type of "1" as extras, instead of the startActivity
            // helper with a single id.
            if (responseFreeList != null) {
                Intent intent = new Intent(getBaseActivity(), LessonDetailsActivity.class);
                intent.putExtra("courseId", responseFreeList.get(position).getId());
                intent.putExtra("videoId", responseFreeList.get(position).getVideoId());
                intent.putExtra("ccId", responseFreeList.get(position).getCcId());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        }

    }

    /**
     * Long clicks are received from the adapters, but no branch performs any action.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        int i = view.getId();
        if (i == R.id.recommend_layout) {


        } else if (i == R.id.fine_layout) {

        }

    }

    /**
     * A grid layout manager whose vertical scrolling can be switched off. The two grids in this
     * fragment subclass it and return false from canScrollVertically outright, so the flag has no
     * effect on them.
     */
    public class ScrollGridLayoutManager extends GridLayoutManager {
        private boolean isScrollEnabled = true;

        public ScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        /**
         * Vertical scrolling is allowed only when the flag is set and GridLayoutManager itself
         * allows it, which for a vertical grid means the default orientation.
         */
        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return isScrollEnabled && super.canScrollVertically();
        }
    }

}
