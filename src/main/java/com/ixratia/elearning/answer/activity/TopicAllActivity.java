/*
 * Shows the full topic list in a screen that can switch between a title bar and a search bar, and
 * filters that list locally by topic name. loadData asks the presenter for topics with an empty
 * keyword, and onRecommendTopicSuccess keeps the result in searchTopicBean and shows it. A search
 * from the keyboard filters searchTopicBean without a new request. Clearing the field, whether
 * typed away or emptied by Cancel, reloads the full list through loadData. Tapping a row opens the
 * detail screen for that topic's id.
 */
package com.ixratia.elearning.answer.activity;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.adapter.TopicAllAdapter;
import com.ixratia.elearning.answer.bean.TopicBean;
import com.ixratia.elearning.answer.bean.TopicBeanItem;
import com.ixratia.elearning.model.answer.TopicAllView;
import com.ixratia.elearning.presenters.answer.TopicAllPresenter;
import com.ixratia.elearning.views.clearedittext.ClearEditText;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.FastClickUtil;

import org.jetbrains.annotations.NotNull;

public class TopicAllActivity extends BaseMvpActivity<TopicAllPresenter> implements TopicAllView, TextView.OnEditorActionListener {

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.et_search_keyword)
    ClearEditText et_search_keyword;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private TopicAllAdapter mAdapter;

    /**
     * Holds the last full list from the presenter. It starts empty, so a search before the first
     * load shows an empty result instead of failing.
     */
    private TopicBean searchTopicBean = new TopicBean();

    @Override
    protected TopicAllPresenter initPresenter() {
        return new TopicAllPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_topic_all;
    }

    @Override
    protected void init() {
        setStatus();//设置沉浸式
        setBackClick();
        setHideLines();
        setTitleTxt(getString(R.string.answer_str_topic_all));
        setParentLayoutBg(R.color.white);

        setTitleHeight();//设置状态栏高度
        // initRec must run before initListener, because initListener registers the item click on
        // mAdapter, which initRec creates.
        initRec();
        initListener();
    }

    private void initListener() {
        //搜索点击
        et_search_keyword.setOnEditorActionListener(this);

        et_search_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field means the search was cleared, so the unfiltered list is fetched
                // again. Typing non-empty text here does not filter; filtering only happens on the
                // editor action.
                if (TextUtils.isEmpty(s)) {
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //item点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that FastClickUtil reports as too quick are dropped, so a double tap does not
            // open the detail screen twice.
            if (!FastClickUtil.isFastClick()) {
                TopicBeanItem item = (TopicBeanItem) adapter.getData().get(position);
                TopicDetailActivity.startActivity(context, item.getId());
            }
        });
    }

    private void initRec() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new TopicAllAdapter(R.layout.layout_topic_item);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter shows this view in place of rows whenever its data is empty, including after
        // a search with no matches.
        setEmptyView();
    }

    //空状态
    private void setEmptyView() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_view_empty, mRecyclerView, false);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.live_no_chat_list);
        tv_empty.setText(getString(R.string.exam_str_no_exam_data));
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 设置状态栏高度
     */
    private void setTitleHeight() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On releases before Android M the bar is 54dp tall with 10dp top padding, leaving 44dp
        // for its content.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            layoutParams.height = DisplayUtil.dip2px(54);
            llTitle.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
            llTitle.setLayoutParams(layoutParams);
        }
        // This check runs after the version check and reuses the same params, so on the matching
        // brand and models it overrides them. It sets 86dp with 42dp padding, which again leaves
        // 44dp of content below the larger inset.
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())) {
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel()) ||
                    DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel())) {
                layoutParams.height = DisplayUtil.dip2px(86);
                llTitle.setPadding(0, DisplayUtil.dip2px(42), 0, 0);
                llTitle.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void loadData() {
        // An empty keyword asks for the whole topic list. Searching is done locally afterwards.
        presenter.getRecommendTopic(presenter.getTopicParams(""));
    }

    @OnClick({R.id.tvSearch, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch://搜索
                // Search mode swaps the title bar and search button for the search bar. Cancel
                // restores the reverse.
                llSearch.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                break;
            case R.id.tvCancel://取消
                // Emptying the text fires the text watcher with an empty value, which reloads the
                // full list.
                et_search_keyword.setText("");
                llSearch.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                tvSearch.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An unspecified or search action starts the search, whether or not a key event comes
        // with it. Any other action falls through and returns false.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            switchSearchLayout(v.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    public void onRecommendTopicSuccess(@NotNull TopicBean result) {
        // Keeping the full result here lets each later search filter the complete list rather than
        // the previous search result.
        searchTopicBean=result;
        mAdapter.setNewData(result);
    }

    @Override
    public void onRecommendTopicFail(@NotNull String errMsg) {

    }

    //切换搜索状态
    private void switchSearchLayout(String searchKey) {
        //进入搜索
        TopicBean searchList=new TopicBean();
        // The match is a case-sensitive substring test on the name. An empty key matches every
        // item, so searching with a blank field shows the whole list.
        for (TopicBeanItem item : searchTopicBean) {
            //匹配标题内容
            if(item.getName().contains(searchKey)){
                // The items in searchTopicBean are themselves updated, so the search key stays on
                // them until a reload replaces the list.
                item.setSearchKey(searchKey);
                searchList.add(item);
            }
        }
        mAdapter.setNewData(searchList);
    }
}
