/*
 * Builds encrypted request parameters and runs the network calls behind exam comments: listing,
 * posting, replying, liking, collecting, deleting, and loading collected and child comment lists.
 * Each call reports back to a matching success or failure callback on ExamCommentListView. A
 * caller first uses a get...Params builder, which fills a plain map, encrypts it with ParamsUtils
 * and wraps the result under the single key "params". The caller then passes that map to a request
 * method. The request method gets the ExamServer API from RetrofitManager, runs the call through
 * RequestManager with this presenter, and uses an anonymous BaseObserver to route the outcome to
 * the view. Builders and request methods are not linked in code, so the caller must pair them.
 */
package com.ixratia.elearning.presenters.exam;

import android.content.Context;
import android.view.View;

import com.ixratia.elearning.api.ExamServer;
import com.ixratia.elearning.exam.bean.ExamCollChildBean;
import com.ixratia.elearning.exam.bean.ExamCollectionCommentsBean;
import com.ixratia.elearning.model.exam.ExamCommentListView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.base.net.exception.ResponseException;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own. Request methods use the context and view handed to BasePresenter
 * in the constructor, and each builder is independent, so the methods carry no required call order
 * among themselves.
 */
public class ExamCommentListPresenter extends BasePresenter<ExamCommentListView> {


    public ExamCommentListPresenter(Context context, ExamCommentListView examCommentListView) {
        super(context,examCommentListView);
    }

    /**
     * Loads one page of comments, normally with params from getParams(tid, sortType, page).
     * showLoading is forwarded as BaseObserver's second argument. The ResponseException is not
     * passed on, so the view learns only that the call failed, through onExamCommentListFail.
     */
    public void collectCommentsList(HashMap<String, Object> param, boolean showLoading) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).collectCommentsList(param), new BaseObserver<ExamCollectionCommentsBean>(context,showLoading, true) {
            @Override
            protected void onSuccess(ExamCollectionCommentsBean data) {
                view.onExamCommentListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onExamCommentListFail();
            }
        });
    }

    /**
     * The limit is fixed at 10 whatever the caller wants, while page and sortType pass through
     * unchanged, so paging state lives with the caller. The raw HashMap return type lets the
     * result be passed where HashMap<String, Object> is expected, with only an unchecked warning.
     */
    public  HashMap getParams(String tid, int sortType, int page){
        Map<String,Object> map = new HashMap <>();
        map.put("tid",tid);
        map.put("sortType",sortType);
        map.put("limit",10);
        map.put("page",page);
        // Trimming and removing "\n" makes the posted value a single line with no outer
        // whitespace, whatever layout the encoder produces.
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        // Only the encrypted string is sent: the plain fields never leave this method, and the
        // server sees one key, "params".
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * Like request for a comment, with params typically from getCommentCollectionLikeParams. v is
     * captured by the anonymous observer and handed back unchanged with the data on success; the
     * failure callback gets neither. The second BaseObserver argument is false here, unlike the
     * list loads.
     */
    public void saveLikeComment(HashMap<String, Object> save_like_comment, View v) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveLikeComment(save_like_comment), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onSaveLikeCommentSuccess(data, v);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onSaveLikeCommentFail();
            }
        });
    }

    /**
     * isLike is put in as given, with no range check, so whatever int the caller chooses reaches
     * the server inside the encrypted blob.
     */
    public  HashMap getCommentCollectionLikeParams(int commentId, int isLike){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("isLike",isLike);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }
    /**
     * Same shape as the like builder, but the flag travels under "isCollection"; pairs naturally
     * with saveCommentCollection.
     */
    public  HashMap getCommentCollectionParams(int commentId, int isCollection){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("isCollection",isCollection);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * Hits the same endpoint as the View overload, but success goes to the one-argument
     * onSaveLikeCommentSuccess, for callers with no widget to hand back.
     */
    public void saveLikeComment(HashMap<String, Object> save_like_comment) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveLikeComment(save_like_comment), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onSaveLikeCommentSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onSaveLikeCommentFail();
            }
        });
    }



    /**
     * Posts a new comment. The response is taken as an untyped Object and passed to the view as
     * is, so any parsing is left to the view.
     */
    public void saveCommet(HashMap<String, Object> save_comment) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveCommet(save_comment), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onExamSaveCommentListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onExamSaveCommentListFail();
            }
        });
    }

    /**
     * Collects or uncollects a comment and echoes v back to the success callback, mirroring the
     * View overload of saveLikeComment.
     */
    public void saveCommentCollection(HashMap<String, Object> stringObjectHashMap, View v) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveCommentCollection(stringObjectHashMap), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onSaveCommentCollectionSuccess(data,v);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onSaveCommentCollectionFail();
            }
        });
    }

    /**
     * No-View variant of the collection call; success goes to the one-argument
     * onSaveCommentCollectionSuccess.
     */
    public void saveCommentCollection(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).saveCommentCollection(stringObjectHashMap), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onSaveCommentCollectionSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onSaveCommentCollectionFail();
            }
        });
    }

    /**
     * Loads detail for one collected comment. The result is typed as
     * ExamCollectionCommentsBean.ListBean, a single list entry rather than the whole page bean,
     * and the loading flag is passed as true.
     */
    public void myCollectionCommentDetailList(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).myCollectionCommentDetailList(stringObjectHashMap), new BaseObserver<ExamCollectionCommentsBean.ListBean>(context,true, true) {
            @Override
            protected void onSuccess(ExamCollectionCommentsBean.ListBean data) {
                view.onMyCollectionCommentDetailListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onMyCollectionCommentDetailListFail();
            }
        });
    }



    /**
     * Loads the reply list under a collected comment, with params from
     * getMyCollectionReplyCommentListParams. The result is parsed into the full page bean type
     * that collectCommentsList also uses, though it comes from a different endpoint.
     */
    public void myCollectionReplyCommentList(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).myCollectionReplyCommentList(stringObjectHashMap), new BaseObserver<ExamCollectionCommentsBean>(context,true, true) {
            @Override
            protected void onSuccess(ExamCollectionCommentsBean data) {
                view.onMyCollectionReplyCommentListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onMyCollectionReplyCommentListFail();
            }
        });
    }

    /**
     * Sends only commentId, with no page or limit keys, unlike getReplyCommentsListParams, so this
     * request does not page through replies.
     */
    public HashMap getMyCollectionReplyCommentListParams(int commentId) {
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }


    /**
     * Fetches child comments into ExamCollChildBean. Failures are reported through
     * onExamReplyCommentListFail, the only failure callback this call uses.
     */
    public void getChildCommentsList(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).getChildCommentsList(stringObjectHashMap), new BaseObserver<ExamCollChildBean>(context,false, true) {
            @Override
            protected void onSuccess(ExamCollChildBean data) {
                view.onExamChildCommentsListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onExamReplyCommentListFail();
            }
        });
    }
    /**
     * Carries both commentId and commentReplyId along with the like flag, so the server receives
     * all three keys in one encrypted value.
     */
    public HashMap getCommentCollectChildLikeParams(int commentId, int isLike, int commentReplyId){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("isLike",isLike);
        map.put("commentReplyId",commentReplyId);

        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return objectObjectHashMap;
    }
    /**
     * Collection counterpart of getCommentCollectChildLikeParams: same three-key shape, with
     * isCollection in place of isLike.
     */
    public HashMap getCommentCollectChildParams(int commentId, int isCollection, int commentReplyId){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("isCollection",isCollection);
        map.put("commentReplyId",commentReplyId);

        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return objectObjectHashMap;
    }

    /**
     * Single-key map for delComment.
     */
    public HashMap getDelCommentParams(int commentId) {
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * position is never sent to the server. It is captured and returned with onDelCommentSuccess,
     * so the caller can match the result to a list row, while the failure callback receives no
     * position.
     */
    public void delComment(HashMap<String, Object> stringObjectHashMap, int position) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).delComment(stringObjectHashMap), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onDelCommentSuccess(data,position);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onDelCommentFail();
            }
        });
    }
    /**
     * Keyed by commentReplyId alone, with no commentId, unlike the child like and collection
     * builders.
     */
    public HashMap getDelReplyCommentParams(int commentReplyId) {
        Map<String,Object> map = new HashMap <>();
        map.put("commentReplyId",commentReplyId);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * Reply counterpart of delComment: same position echo on success, with a separate endpoint and
     * callbacks.
     */
    public void delReplyComment(HashMap<String, Object> stringObjectHashMap, int position) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).delReplyComment(stringObjectHashMap), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onDelReplyCommentSuccess(data,position);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onDelReplyCommentFail();
            }
        });
    }


    /**
     * Posts a reply and passes the untyped Object response straight to onReplyCommentSuccess.
     */
    public void replyComment(HashMap<String, Object> reply_comment) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).replyComment(reply_comment), new BaseObserver<Object>(context,false, true) {
            @Override
            protected void onSuccess(Object data) {
                view.onReplyCommentSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onReplyCommentFail();
            }
        });
    }

    /**
     * Here commentId is typed as String, so it goes into the map as a String, whereas the int
     * builders box it as an Integer before encryption.
     */
    public  HashMap getReplyCommentParams(String commentId, String content){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("content",content);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }


    /**
     * Overload chosen by its (String, String) signature. It holds tid and comment content with no
     * paging keys, unlike getParams(String, int, int).
     */
    public  HashMap getParams(String tid,String content){
        Map<String,Object> map = new HashMap <>();
        map.put("tid",tid);
        map.put("content",content);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * Adds toNickName and toMemberId, so the map holds four keys and the reply carries who it
     * addresses, in addition to commentId and content.
     */
    public HashMap getReplyCommentChildParams(String commentId, String content,String toNickName, int toMemberId) {
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("content",content);
        map.put("toNickName",toNickName);
        map.put("toMemberId",toMemberId);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * Pages the replies of one comment with limit fixed at 10. For example, page 3 yields
     * commentId, page=3 and limit=10 in the map before encryption.
     */
    public  HashMap getReplyCommentsListParams(int commentId, int page){
        Map<String,Object> map = new HashMap <>();
        map.put("commentId",commentId);
        map.put("page",page);
        map.put("limit",10);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }
}
