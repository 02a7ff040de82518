/*
 * Drives a search screen with two panels. Before a search, the info panel shows hot keywords from
 * the server in a flow layout and the locally saved search history. A search can start from the
 * keyboard, a hot keyword tap or a history tap, and it runs the article and course requests and
 * records the key in the history if the key is new. It then swaps the info panel for the results
 * panel. Emptying the input box swaps back and reloads the history. The course, article and
 * history lists all use LessonNewAdapter, and onItemClick routes a tap by the row's type code. The
 * title bar's right button clears the history.
 */
package com.ixratia.elearning.ui.search;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.model.Interface.OnItemHomeClickListener;
import com.ixratia.elearning.cc.model.entity.LessonNewEntity;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.bean.NewBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.okgo.utils.JsonParser;
import com.ixratia.elearning.network.request.HomeNewsListRequest;
import com.ixratia.elearning.network.request.HomeSelectCourseRequest;
import com.ixratia.elearning.network.request.SearchSelectKeywordsRequest;
import com.ixratia.elearning.cc.network.response.HomeNewsListResponse;
import com.ixratia.elearning.network.response.HomeSelectCourseFreeResponse;
import com.ixratia.elearning.network.response.SearchSelectKeywordsResponse;
import com.ixratia.elearning.home.activity.LessonDetailsActivity;
import com.ixratia.elearning.ui.main.article.ArticleDetailActivity;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.utils.uitools.DensityUtil;
import com.ixratia.elearning.cc.base.view.XCFlowLayout;
import com.ixratia.elearning.cc.edittext.LastInputEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends SimpleBarRootActivity implements TextView.OnEditorActionListener
        , XCFlowLayout.OnFlowItemClickListener, OnItemHomeClickListener {
    @BindView(R.id.search_input_et)
    LastInputEditText search_input_et;
    @BindView(R.id.search_lesson_bt)
    TextView search_lesson_bt;
    @BindView(R.id.search_article_bt)
    TextView search_article_bt;
    @BindView(R.id.search_recycler_lesson)
    RecyclerView search_recycler_lesson;
    @BindView(R.id.search_recycler_article)
    RecyclerView search_recycler_article;
    @BindView(R.id.search_select_layout)
    LinearLayout search_select_layout;
    @BindView(R.id.search_hot_flowlayout)
    XCFlowLayout hotLayout;
    @BindView(R.id.search_recycler_history)
    RecyclerView search_recycler_history;
    /**
     * The row type codes are "1" for course, "2" for article and "3" for history, and onItemClick
     * relies on them.
     */
    LessonNewAdapter historyAdapter;
    List<LessonNewEntity> historyEntities;
    LessonNewAdapter newAdapter;
    List<LessonNewEntity> newEntities;
    LessonNewAdapter lessonAdapter;
    List<LessonNewEntity> lessonEntities;
    @BindView(R.id.search_history_layout)
    LinearLayout search_history_layout;
    @BindView(R.id.search_info_layout)
    LinearLayout search_info_layout;
    /**
     * Holds the search keys as read from UserManager. historyEntities is built from this list in
     * the same order, so one adapter position indexes both lists.
     */
    private List<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so that the views exist, and initViews needs the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
        // The hot-keyword request finishes later, while the saved history loads from storage right
        // away.
        setSearchSelectKeywords();
        setHistoryListUI();
    }

    @Override
    public void initViews() {
        setTitleBack("");
        search_input_et.setOnEditorActionListener(this);
        hotLayout.setOnItemClickListener(this);
        search_input_et.addTextChangedListener(textWatcher);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideLeftIcon(false);
        setRightIcon(R.drawable.navigation_delete);
    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // The lists are cleared in place, not replaced, so historyAdapter, which holds
        // historyEntities, sees the empty list.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        if (historyEntities == null) {
            historyEntities = new ArrayList<>();
        }
        historyList.clear();
        historyEntities.clear();

        // Overwrites the stored record with the serialized empty list, so the next
        // setHistoryListUI also finds no keys.
        UserManager.saveSearchRecord(JsonParser.bean2Json(historyList));
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an emptied box brings back the info panel. Reloading here picks up keys that
            // searches added since the last load.
            if (s == null || s.length() == 0) {
                search_select_layout.setVisibility(View.GONE);
                search_info_layout.setVisibility(View.VISIBLE);
                setHistoryListUI();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    // 获取搜索热门
    private void setSearchSelectKeywords() {
        showLoading();
        SearchSelectKeywordsRequest mSelectKeywordsRequest = new SearchSelectKeywordsRequest();
        NetworkManage.getInstance().postParser(mSelectKeywordsRequest, new SimpleRequestListener<List<SearchSelectKeywordsResponse>>() {

            @Override
            public void onSuccess(List<SearchSelectKeywordsResponse> response) {
                // The response can arrive after the screen has closed. Returning early keeps the
                // callback away from destroyed views.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                setHotData(response);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showCenterToast(message);
            }
        });

    }

    // 搜索课程
    private void setSelectCourse(String key) {
        showLoading();
        HomeSelectCourseRequest mSelectCourseRequest = new HomeSelectCourseRequest();
        mSelectCourseRequest.setKeyword(key);
        // This is a single request for page "1", and this screen never asks for later pages.
        mSelectCourseRequest.setLimit("100");
        mSelectCourseRequest.setPage("1");
        mSelectCourseRequest.setCategoryId("");
        NetworkManage.getInstance().postParser(mSelectCourseRequest, new SimpleRequestListener<HomeSelectCourseFreeResponse>() {

            @Override
            public void onSuccess(HomeSelectCourseFreeResponse response) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                setSelectCourseUI(response.getList());
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showCenterToast(message);
            }
        });
    }


    // 搜索文章
    private void setNewsList(String key) {
        showLoading();
        // This runs beside the course request. Each request shows the loading indicator, and each
        // callback hides it on its own.
        HomeNewsListRequest mNewsListRequest = new HomeNewsListRequest();
        mNewsListRequest.setKeyword(key);
        mNewsListRequest.setLimit("100");
        mNewsListRequest.setType("");
        mNewsListRequest.setPage("1");

        NetworkManage.getInstance().postParser(mNewsListRequest, new SimpleRequestListener<HomeNewsListResponse>() {

            @Override
            public void onSuccess(HomeNewsListResponse response) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                setNewsListUI(response.getList());
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showCenterToast(message);
            }
        });
    }


    // 搜索历史
    private void setHistoryListUI() {
        // Reads the saved record on every call, replacing whatever historyList held in memory. On
        // a null or empty record it keeps an empty list that later searches can append to, and it
        // leaves the history views as they were.
        historyList = JsonParser.json2Array(UserManager.getSearchRecord(), String.class);
        if (historyList == null || historyList.size() == 0) {
            historyList = new ArrayList<>();
            return;
        }

        if (historyEntities == null) {
            historyEntities = new ArrayList<>();
        } else {
            historyEntities.clear();
        }

        for (int i = 0; i < historyList.size(); i++) {
            LessonNewEntity entity = new LessonNewEntity();
            // History ids are only positions. History rows are looked up by position in
            // historyList, never by this id.
            entity.setId(i + "");
            entity.setType("3");
            entity.setName(historyList.get(i));
            historyEntities.add(entity);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        search_recycler_history.setLayoutManager(layoutManager);

        // The adapter is created once. Later calls refill the same historyEntities list and only
        // notify.
        if (historyAdapter == null) {
            historyAdapter = new LessonNewAdapter(this, historyEntities, this);
            search_recycler_history.setAdapter(historyAdapter);
        } else {
            historyAdapter.notifyDataSetChanged();
        }

    }

    // 搜索课程
    private void setSelectCourseUI(List<LessonBean> lessonList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        search_recycler_lesson.setLayoutManager(layoutManager);
        // Reusing the list keeps lessonAdapter pointed at the current data. The list is emptied
        // before the empty-result check.
        if (lessonEntities == null) {
            lessonEntities = new ArrayList<>();
        } else {
            lessonEntities.clear();
        }

        if (lessonList == null || lessonList.size() == 0) {
            return;
        }

        for (int i = 0; i < lessonList.size(); i++) {
            LessonNewEntity entity = new LessonNewEntity();
            entity.setId(lessonList.get(i).getId());
            // Type "1" sends a tap on this row to the lesson detail screen.
            entity.setType("1");
            entity.setName(lessonList.get(i).getName());
            lessonEntities.add(entity);
        }


        if (lessonAdapter == null) {
            lessonAdapter = new LessonNewAdapter(this, lessonEntities, this);
            search_recycler_lesson.setAdapter(lessonAdapter);
        } else {
            lessonAdapter.notifyDataSetChanged();
        }
    }

    // 搜索文章
    private void setNewsListUI(List<NewBean> newList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        search_recycler_article.setLayoutManager(layoutManager);
        if (newEntities == null) {
            newEntities = new ArrayList<>();
        } else {
            newEntities.clear();
        }

        if (newList == null || newList.size() == 0) {
            return;
        }

        for (int i = 0; i < newList.size(); i++) {
            LessonNewEntity entity = new LessonNewEntity();
            entity.setId(newList.get(i).getId());
            // Type "2" sends a tap on this row to the article detail screen, with the article
            // title as the row text.
            entity.setType("2");
            entity.setName(newList.get(i).getTitle());
            newEntities.add(entity);
        }

        if (newAdapter == null) {
            newAdapter = new LessonNewAdapter(this, newEntities, this);
            search_recycler_article.setAdapter(newAdapter);
        } else {
            newAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one white TextView per returned keyword, in response order, and adds it to the flow
     * layout with a 15dp right margin and 5dp top and bottom margins. Tapping one of these views
     * reaches onFlowItemClick.
     */
    private void setHotData(List<SearchSelectKeywordsResponse> responseList) {
        //避免重复填充
        hotLayout.removeAllViews();

        List<String> list = new ArrayList<>();
        for (SearchSelectKeywordsResponse response : responseList) {
            list.add(response.getKeyword());
        }
        //流式布局的宽和高配置
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        //给textview设置右间距，为了更好看
        params.rightMargin = DensityUtil.dp2px(this, 15);
        params.topMargin = DensityUtil.dp2px(this, 5);
        params.bottomMargin = DensityUtil.dp2px(this, 5);
        for (String name : list) {
            //创建TextView
            TextView tv = new TextView(this);
            tv.setText(name);
            tv.setTextColor(Color.WHITE);
            //设置TextView的背景样式
            tv.setBackgroundResource(R.drawable.bg_secrch_hot_tv);
            //添加TextView
            hotLayout.addView(tv, params);
        }
    }

    // 搜索类型选项
    @OnClick({R.id.search_lesson_bt, R.id.search_article_bt})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * Starts both searches for the key, then appends the key to the saved history only if no equal
     * entry exists. historyEntities is not rebuilt here, so a new key appears only after
     * setHistoryListUI runs again. Example: with history ["java"], searching "java" leaves it
     * unchanged, and searching "sql" saves ["java","sql"].
     */
    private void switchSearchLayout(String searchKey) {
        setNewsList(searchKey);
        setSelectCourse(searchKey);
        if (historyList != null) {
            boolean hasHistory = false;
            for (int i = 0; i < historyList.size(); i++) {
                if (StringUtil.equals(searchKey, historyList.get(i))) {
                    hasHistory = true;
                }
            }

            if (!hasHistory) {
                historyList.add(searchKey);
                UserManager.saveSearchRecord(JsonParser.bean2Json(historyList));
            }
        }
    }

    //软键盘搜索事件
    @SuppressLint("WrongConstant")
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_ACTION_UNSPECIFIED. Any other
        // action returns false and is left to the default handling.
        if (actionId == 0 || actionId == 3) {
            // A null event starts a search only for the search action, as sent by the soft
            // keyboard's search button without a key event.
            if (event != null || actionId == 3) {
                String searchKey = v.getText().toString().trim();
                switchSearchLayout(searchKey);
                // The results panel replaces the info panel until the text watcher sees an empty
                // box.
                search_select_layout.setVisibility(View.VISIBLE);
                search_info_layout.setVisibility(View.GONE);
                return true;
            }

            return false;
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onFlowItemClick(View parent, View flowItem) {
        String searchKey = ((TextView) flowItem).getText().toString().trim();
        switchSearchLayout(searchKey);
        // Filling the box keeps it in step with the search. Text that is not empty does not
        // trigger the watcher's reset.
        search_input_et.setText(searchKey);
        search_select_layout.setVisibility(View.VISIBLE);
        search_info_layout.setVisibility(View.GONE);


    }


    @Override
    public void onItemClick(View view, int position) {
        // String.valueOf turns a missing tag into "null", which matches none of the three codes,
        // so such a tap does nothing.
        if (StringUtil.equals(String.valueOf(view.getTag()), "1")) {
            // The position indexes the list shown by the matching adapter, and that entity's id
            // goes to the detail screen.
            startActivity(LessonDetailsActivity.class, lessonEntities.get(position).getId());
        } else if (StringUtil.equals(String.valueOf(view.getTag()), "2")) {
            startActivity(ArticleDetailActivity.class, newEntities.get(position).getId());
        } else if (StringUtil.equals(String.valueOf(view.getTag()), "3")) {
            if (historyList == null || historyList.size() == 0) {
                return;
            }

            // The position maps straight into historyList because historyEntities was built one
            // entry per key in the same order.
            String searchKey = historyList.get(position);
            switchSearchLayout(searchKey);
            search_input_et.setText(searchKey);
            search_select_layout.setVisibility(View.VISIBLE);
            search_info_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
