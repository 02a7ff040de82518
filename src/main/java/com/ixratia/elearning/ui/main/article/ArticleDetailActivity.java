/*
 * Shows one news article. onCreate reads an id from the launching intent and posts a detail
 * request. Its success fills the title, outline, view count, time and HTML body, then chains a
 * second request for recommended lessons shown in a vertical list. Both requests check
 * isDestroyed() before touching views, so responses that arrive after the screen has closed are
 * dropped. The fetched article is kept in mNewBean, which the share button reads to build the
 * share payload, and onActivityResult forwards activity results to UMShareAPI.
 */
package com.ixratia.elearning.ui.main.article;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.model.entity.LessonNewEntity;
import com.ixratia.elearning.cc.network.bean.LessonBean;
import com.ixratia.elearning.cc.network.bean.NewBean;
import com.ixratia.elearning.cc.network.bean.ShareBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.HomeSelectTrialRequest;
import com.ixratia.elearning.network.request.NewsInfoRequest;
import com.ixratia.elearning.ui.search.LessonNewAdapter;
import com.ixratia.elearning.utils.ShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailActivity extends SimpleBarRootActivity{


    @BindView(R.id.article_share_iv)
    ImageView article_share_iv;

    @BindView(R.id.article_title_tx)
    TextView article_title_tx;
    @BindView(R.id.article_text_tx)
    TextView article_text_tx;
    @BindView(R.id.article_address_tx)
    TextView article_address_tx;
    @BindView(R.id.iv_icon_play)
    ImageView iv_icon_play;
    @BindView(R.id.article_number_tx)
    TextView article_number_tx;
    @BindView(R.id.btn_evaluation)
    ImageView btn_evaluation;
    @BindView(R.id.article_time_tx)
    TextView article_time_tx;
    @BindView(R.id.edit_bottom_line_view)
    View edit_bottom_line_view;
    @BindView(R.id.article_webView)
    WebView webview;

    @BindView(R.id.article_recommend_list)RecyclerView article_recommend_list;

    /**
     * Created on the first recommendation response and kept afterwards; later responses refill
     * lessonEntities in place and call notifyDataSetChanged on this same adapter.
     */
    LessonNewAdapter lessonAdapter;
    List<LessonNewEntity> lessonEntities;

    /**
     * Null until the detail request succeeds; the share button reads it and does nothing while it
     * is null.
     */
    private NewBean mNewBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        ButterKnife.bind(this);
        // Passed unchanged as the id of the detail request, so an unexpected extra produces a
        // request for that value.
        String id = getEntityForIntent(String.class);
        setTitleBack("");
        setNewsInfo(id);
    }

    //新闻详情
    private void setNewsInfo(String id){
        // The loading indicator is hidden on both success and error, unless the activity was
        // destroyed first.
        showLoading();
        NewsInfoRequest request = new NewsInfoRequest();
        request.setId(id);
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<NewBean>() {
            @Override
            public void onSuccess(NewBean bean) {

                // A destroyed activity ignores the response, so its views are not touched after
                // the screen is gone.
                if (isDestroyed())return;
                hideLoading();
                // Stored before setData, so sharing has its data even though setData immediately
                // starts another request.
                mNewBean = bean;
                setData(bean);
            }

            @Override
            public void onError(String code, String message) {

                if (isDestroyed())return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    private void setData(NewBean bean){

        article_title_tx.setText(bean.getTitle());
        article_text_tx.setText(bean.getOutline());
        article_number_tx.setText(bean.getBrowseNum());
        article_time_tx.setText(bean.getCreatedTime());
        // JavaScript must be enabled for the onload script prepended below to run.
        webview.getSettings().setJavaScriptEnabled(true);
        // The body is HTML from the server; the script tag is put in front of it and the whole
        // string is loaded against a fixed base URL, so relative links and image paths in the body
        // resolve against that host.
        String content = bean.getContent();
        // the script scales every image in the article to the page width
        webview.loadDataWithBaseURL("http://webhost.net",
                "<script type='text/javascript'> window.onload = function() {var $img = document.getElementsByTagName('img');for(var p in $img){$img[p].style.width = '100%'; $img[p].style.height ='auto'}}</script>"
                + content,"text/html"
                ,"UTF-8", null);

        // Recommendations are requested only after the article arrives, so a failed detail request
        // leaves the list empty.
        setSelectTrialList();
    }

    private void setSelectTrialList(){
        // Opens a second loading indicator right after onSuccess hid the first one.
        showLoading();
        // The request carries no parameters, so the recommended lessons do not depend on which
        // article is shown.
        HomeSelectTrialRequest request = new HomeSelectTrialRequest();
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<LessonBean>>() {
            @Override
            public void onSuccess(List<LessonBean> list) {
                if (isDestroyed())return;
                hideLoading();
                setSelectTrialData(list);
            }

            @Override
            public void onError(String code, String message) {

                if (isDestroyed())return;
                hideLoading();
                showCenterToast(message);
            }
        });
    }

    private void setSelectTrialData(List<LessonBean> list){
        // A null or empty result returns early and leaves any earlier entries on screen.
        if(list==null || list.size()==0)return;

        // A new vertical LinearLayoutManager is set each time this runs.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        article_recommend_list.setLayoutManager(manager);
        if(lessonEntities==null){
            lessonEntities = new ArrayList<>();
        }else{
            lessonEntities.clear();
        }
        // Each LessonBean becomes a LessonNewEntity with only its id and name copied and its type
        // set to "1"; for example, two beans yield two entities, both of type "1".
        for(int i=0;i<list.size();i++){
            LessonNewEntity entity=new LessonNewEntity();
            entity.setId(list.get(i).getId());
            entity.setType("1");
            entity.setName(list.get(i).getName());
            lessonEntities.add(entity);
        }

        // The first call creates and attaches the adapter; later calls only notify the existing
        // one.
        if(lessonAdapter==null){
            lessonAdapter=new LessonNewAdapter(this, lessonEntities);
            article_recommend_list.setAdapter(lessonAdapter);
        }else{
            lessonAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.article_share_iv})
    public void onClick(View view){

        if(view.getId()==R.id.article_share_iv){

            ShareUtil shareUtil = new ShareUtil(this);
            ShareBean bean = new ShareBean();
            // Share type "2" is set on every share from this screen.
            bean.setShareType("2");
            // mNewBean is null until the detail request succeeds, so a tap before then does
            // nothing.
            if (mNewBean == null) return;
            bean.setShareId(mNewBean.getId());
            bean.setShareTitle(mNewBean.getTitle());
            bean.setSummary(mNewBean.getOutline());
            // The article's first image path is passed as the share image.
            bean.setImageUrl(mNewBean.getImg1Path());
            shareUtil.configShareAction(bean);
            shareUtil.openBoard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
