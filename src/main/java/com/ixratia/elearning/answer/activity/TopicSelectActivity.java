/*
 * Lets the user pick a topic from the full list and returns the choice to the calling screen.
 * loadData fetches the list through the presenter with an empty keyword, and the success callback
 * caches it in searchTopicBean and shows it. A search filters that cache locally by name rather
 * than asking the server, and clearing the box fetches the full list again. Tapping a row finishes
 * with RESULT_OK, putting the topic's name under "result" and its id under "id".
 */
package com.ixratia.elearning.answer.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.adapter.TopicSelectAdapter;
import com.ixratia.elearning.answer.bean.TopicBean;
import com.ixratia.elearning.answer.bean.TopicBeanItem;
import com.ixratia.elearning.model.answer.TopicAllView;
import com.ixratia.elearning.presenters.answer.TopicAllPresenter;
import com.ixratia.elearning.views.clearedittext.ClearEditText;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.utils.DeviceUtil;
import com.hty.common_lib.utils.DisplayUtil;

import org.jetbrains.annotations.NotNull;

// 话题全部
public class TopicSelectActivity extends BaseMvpActivity<TopicAllPresenter> implements TopicAllView, TextView.OnEditorActionListener {
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.et_search_keyword)
    ClearEditText et_search_keyword;// 编辑框
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private TopicSelectAdapter mAdapter;
    /**
     * Starts empty, so a search made before the first response shows an empty list.
     */
    private TopicBean searchTopicBean = new TopicBean();

    private void initListener() {
        et_search_keyword.setOnEditorActionListener(this);
        et_search_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied box triggers a reload; typing text does not filter until the
                // search action fires.
                if (TextUtils.isEmpty(s)) {
                    loadData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The position indexes the adapter's current data, which may be the filtered list, so the
        // item returned is the one shown at that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicBeanItem item = (TopicBeanItem) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("result", item.getName());
            intent.putExtra("id", item.getId());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initRec() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created here rather than where it is declared, so initListener, which
        // attaches to it, must run after initRec.
        mAdapter = new TopicSelectAdapter(R.layout.layout_topic_select_item);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Follows the same height rules as the detail page, applied to llTitle: 54 dp below API 23,
     * and 86 dp on the listed device models.
     */
    private void setTitleHeight() {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Build.VERSION.SDK_INT < 23) {
            linearParams.height = DisplayUtil.dip2px(54);// 控件的高强制设成
            llTitle.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
            llTitle.setLayoutParams(linearParams);//使设置好的布局参数应用到llTitle
        }
        // 针对部分机型特殊设置
        if (DeviceUtil.DEVICE_BRAND_NAME.equals(DeviceUtil.getDeviceBrand())) {
            if (DeviceUtil.SYSTEM_MODEL_NAME_ELS.equals(DeviceUtil.getSystemModel()) || DeviceUtil.SYSTEM_MODEL_NAME_ANA.equals(DeviceUtil.getSystemModel())) {
                linearParams.height = DisplayUtil.dip2px(86);// 控件的高强制设成
                llTitle.setPadding(0, DisplayUtil.dip2px(42), 0, 0);
                llTitle.setLayoutParams(linearParams);//使设置好的布局参数应用到llTitle
            }
        }
    }


    /**
     * 切换列表搜索的状态
     */
    private void switchSearchLayout(String searchKey) {
        // Builds a new list instead of trimming the cache, so the full list stays available for
        // later searches. The match is a plain contains check: the key "数" keeps both "数学" and
        // "高等数学", and an empty key keeps every topic.
        TopicBean list = new TopicBean();
        for (TopicBeanItem topicBeanItem : searchTopicBean) {
            if (topicBeanItem.getName().contains(searchKey)) {
                // The key is stored on the cached item itself, so it stays there until a later
                // search that matches the item overwrites it.
                topicBeanItem.setSearchKey(searchKey);
                list.add(topicBeanItem);
            }
        }
        mAdapter.setNewData(list);
    }

    @Override
    protected TopicAllPresenter initPresenter() {
        return new TopicAllPresenter(context, this);
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_topic_select;
    }

    @Override
    protected void init() {
        setStatus();
        setHideLines();
        setBackClick();
        setTitleTxt(getString(R.string.answer_str_topic_all));
        setParentLayoutBg(R.color.white);
        setTitleHeight();
        initRec();
        initListener();
    }

    @Override
    protected void loadData() {
        // An empty keyword requests the whole recommended list.
        presenter.getRecommendTopic(presenter.getTopicParams(""));
    }

    @Override
    public void onRecommendTopicSuccess(@NotNull TopicBean bean) {
        searchTopicBean = bean;
        TopicBean list = bean;
        mAdapter.setNewData(list);
    }

    /**
     * On failure the current list is left unchanged.
     */
    @Override
    public void onRecommendTopicFail(@NotNull String msg) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions without a key event trigger the search; with a key event only the key down does.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEARCH) {
            // With a key event only ACTION_DOWN runs the search, but both down and up are consumed
            // by the return below.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                String str = v.getText().toString().trim();
                switchSearchLayout(str);
            }
            return true;
        }
        return false;
    }
}
