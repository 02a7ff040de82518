/*
 * Shows a paged list of news articles for one category. The parent sets the category id with
 * setId, and setNewsList posts that id with the current page and a page size of 10. The first page
 * replaces the accumulated list, later pages append, and the adapter is refreshed with the whole
 * list. Load-more is turned off when the current page equals the total page count. refresh resets
 * to page 1, loadMore advances the page, and loadData fetches only when nothing has loaded yet;
 * tapping a row opens ArticleDetailActivity with that article's id.
 */
package com.ixratia.elearning.ui.main.article;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.adapter.QuickAdapter;
import com.ixratia.elearning.base.fragment.BaseRecycleViewFragment;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.cc.network.bean.NewBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeNewsListRequest;
import com.ixratia.elearning.cc.network.response.HomeNewsListResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleFragment extends BaseRecycleViewFragment<NewBean> {

    /**
     * Holds every row loaded so far across pages; it stays null until the first successful
     * response.
     */
    List<NewBean> list;
    /**
     * Empty until setId is called; it is sent as the request's type.
     */
    private String id="";//新闻类别
    private int limit = 10;
    private int currPage = 1;//当前页数
    /**
     * Parsed from the totalPage string in the response.
     */
    private int totalPage;//总页数

    /**
     * The arguments bundle is empty; the category arrives through setId instead.
     */
    public static HomeArticleFragment newInstance() {
        Bundle args = new Bundle();
        HomeArticleFragment fragment = new HomeArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getEmptyResLayId() {
        return R.layout.emptyview_repay_plan;
    }

    @Override
    public QuickAdapter<NewBean> getAdapter() {
        return new QuickAdapter<NewBean>(R.layout.recycle_item_home_article){
            @Override
            protected void convert(BaseViewHolder holder, NewBean item) {
                showNewItem(holder,item);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set again on every resume, replacing the one set before.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                // list normally holds what the adapter shows; a refresh may have cleared it meanwhile.
                if(list==null||position>=list.size())return;
                mActivity.startActivity(ArticleDetailActivity.class, list.get(position).getId());

            }
        });
    }

    public void setId(String id){
        this.id=id;
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadMore() {
        // Advances the page before the request; a failed request rolls it back.
        currPage+=1;
        setNewsList();
    }

    @Override
    public void refresh() {
        currPage = 1;
        // list is created only on the first success, so it may still be null here.
        if(list!=null)list.clear();
        setNewsList();
    }

    private void setNewsList(){

        showLoading();
        HomeNewsListRequest request = new HomeNewsListRequest();
        request.setType(id);
        request.setLimit(String.valueOf(limit));
        request.setPage(String.valueOf(currPage));
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<HomeNewsListResponse>() {
            @Override
            public void onSuccess(HomeNewsListResponse re) {

                if(!isAdded())return;
                hideLoading();
                // Without a total page count the response is ignored, leaving the list and the
                // load-more state as they were.
                if(re.getTotalPage()==null)return;
                totalPage = Integer.parseInt(re.getTotalPage());
                if(list==null){
                    list=new ArrayList<>();
                }
                // Page 1 discards older rows, so a refresh replaces the list instead of appending
                // to it.
                if(currPage==1)list.clear();
                list.addAll(re.getList());
                adapter.refresh(list);
                // Load-more stays on until the page equals totalPage; with totalPage 3, pages 1
                // and 2 leave it on and page 3 turns it off.
                if(currPage==totalPage){
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onError(String code, String message) {

                // Rolls back the page taken by loadMore, even if the fragment is detached, so the
                // next loadMore retries that page; for example, a failed page 3 returns currPage
                // to 2, while page 1 is never decremented.
                if(currPage>1)currPage-=1;
                if(!isAdded())return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    public void showNewItem(BaseViewHolder holder,NewBean newBean){
        ImageView iv_picture=holder.getView(R.id.iv_picture);
        // UrlConfig turns the stored image path into a full URL before the rounded image is
        // loaded.
        GlideManger.getInstance().showRoundImage(getContext(),iv_picture,UrlConfig.getImageUrl(newBean.getImg1Path()));
        holder.setText(R.id.tv_article_title,newBean.getTitle());
        holder.setText(R.id.tv_article_number,newBean.getBrowseNum());
        // Rows show the updated time, while the detail screen shows the created time.
        holder.setText(R.id.tx_article_time,newBean.getUpdatedTime());
    }

    @Override
    public void loadData() {

        // Fetches only while list is null, so returning to this page keeps the rows already
        // loaded.
        if(list==null){
            setNewsList();
        }
    }
}
