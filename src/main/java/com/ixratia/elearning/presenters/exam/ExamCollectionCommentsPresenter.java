/*
 * Builds request parameters and runs network calls for the saved-comment screen, reporting each
 * result to ExamCollectionCommentsView. Every get...Params method follows one pattern. It puts the
 * fields in a map, passes the map through ParamsUtils.encryptParams, trims the result and strips
 * newlines, then returns a new map whose only key is params. Callers build that map first and hand
 * it to the matching request method, which sends it through an ExamServer call via RequestManager.
 * The position and type arguments are never sent; they are only echoed back in the success
 * callback.
 */
package com.ixratia.elearning.presenters.exam;

import android.content.Context;

import com.ixratia.elearning.api.ExamServer;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.ixratia.elearning.model.exam.ExamCollectionCommentsView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.base.net.exception.ResponseException;

import java.util.HashMap;
import java.util.Map;

public class ExamCollectionCommentsPresenter extends BasePresenter<ExamCollectionCommentsView> {

    /**
     * BasePresenter keeps the context and view; the observers below use them as the inherited
     * context and view fields.
     */
    public ExamCollectionCommentsPresenter(Context context, ExamCollectionCommentsView view) {
        super(context, view);
    }

    //收藏评论列表
    public HashMap getMyCollectionCommentListParams(int page){
        // Page size is fixed at 10 per request, and page is sent as given.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",10);
        // Each params builder shares this step. The encoded string is trimmed and every \n is
        // removed, so the value sent is a single line.
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        // The plain fields never leave this method; only the encoded string is returned, under the
        // key params.
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    /**
     * isLoading is passed to BaseObserver, whereas the delete and save calls below always pass
     * false.
     */
    public void myCollectionCommentList(HashMap<String ,Object> map , boolean isLoading){
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ExamServer.class).myCollectionCommentList(map),
                new BaseObserver<ExamCollectionCommentsBean>(context, isLoading,true) {
                    @Override
                    protected void onError(ResponseException e) {
                        // No error detail reaches the view, because the ResponseException is not
                        // passed on.
                        view.onMyCollectionCommentListFail();
                    }

                    @Override
                    protected void onSuccess(ExamCollectionCommentsBean bean) {
                        view.onMyCollectionCommentListSuccess(bean);
                    }
                });
    }

    //收藏评论的回复列表
    public HashMap getMyCollectionReplyCommentListParams(String commentId){
        // commentId is a String here, unlike the int ids the other builders take.
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    //删除回复
    public HashMap getDelReplyCommentParams(int commentReplyId){
        // Same encoding as above, keyed on commentReplyId alone.
        Map<String,Object> map = new HashMap<>();
        map.put("commentReplyId",commentReplyId);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    /**
     * pos stays on the client. The observer captures it and returns it only with the success
     * result, and the failure callback gets no position.
     */
    public void delReplyComment(HashMap<String ,Object> map , int pos){
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ExamServer.class).delReplyComment(map),
                new BaseObserver<Object>(context, false,true) {
                    @Override
                    protected void onError(ResponseException e) {
                        view.onDelReplyCommentFail();
                    }

                    @Override
                    protected void onSuccess(Object bean) {
                        view.onDelReplyCommentSuccess(bean,pos);
                    }
                });
    }

    //删除指定评论信息
    public HashMap getDelCommentParams(int commentId){
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    /**
     * Same flow as delReplyComment: pos is echoed only on success.
     */
    public void delComment(HashMap<String ,Object> map , int pos){
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ExamServer.class).delComment(map),
                new BaseObserver<Object>(context, false,true) {
                    @Override
                    protected void onError(ResponseException e) {
                        view.onDelCommentFail();
                    }

                    @Override
                    protected void onSuccess(Object bean) {
                        view.onDelCommentSuccess(bean,pos);
                    }
                });
    }


    //点赞或取消
    public HashMap getCommentCollectionLikeParams(int commentId , int isLike){
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        // isLike is sent as given, and nothing here limits it to particular values.
        map.put("isLike",isLike);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    //收藏或取消
    public HashMap getCommentCollectChildParams(int commentId , int isCollect , int commentReplyId){
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        // The request key is isCollection, not the parameter name isCollect.
        map.put("isCollection",isCollect);
        // All three fields are encoded together, so the comment id and the reply id travel in one
        // params string.
        map.put("commentReplyId",commentReplyId);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    //点赞或取消
    public HashMap getCommentCollectChildLikeParams(int commentId , int isLike , int commentReplyId){
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        map.put("isLike",isLike);
        // Same three-field layout as the collect builder above, with isLike in place of
        // isCollection.
        map.put("commentReplyId",commentReplyId);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }


    //收藏或取消
    public HashMap getCommentCollectionParams(int commentId , int isCollect){
        Map<String,Object> map = new HashMap<>();
        map.put("commentId",commentId);
        map.put("isCollection",isCollect);
        String s = ParamsUtils.encryptParams(map);
        String s1 = s.trim().replace("\n","");
        HashMap<String,Object> mapResult = new HashMap<>();
        mapResult.put("params", s1);
        return mapResult;
    }

    /**
     * On success, both pos and type are echoed to onSaveCommentCollectionSuccess. On failure,
     * onMyCollectionCommentDetailListFail is called instead, with no position.
     */
    public void saveCommentCollection(HashMap<String ,Object> map , int pos ,int type){
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveCommentCollection(map),
                new BaseObserver<Object>(context, false,true) {
                    @Override
                    protected void onError(ResponseException e) {
                        view.onMyCollectionCommentDetailListFail();
                    }

                    @Override
                    protected void onSuccess(Object bean) {
                        view.onSaveCommentCollectionSuccess(bean,pos,type);
                    }
                });
    }

    /**
     * Reports through the same view methods as saveCommentCollection. On success it passes fixed
     * pos 0 and type 2, so the view receives a like result as type 2 at position 0.
     */
    public void saveLikeComment(HashMap<String ,Object> map){
        RequestManager.getInstance().execute(this,
                RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveLikeComment(map),
                new BaseObserver<Object>(context, false,true) {
                    @Override
                    protected void onError(ResponseException e) {
                        view.onMyCollectionCommentDetailListFail();
                    }

                    @Override
                    protected void onSuccess(Object bean) {
                        view.onSaveCommentCollectionSuccess(bean,0,2);
                    }
                });
    }




}
