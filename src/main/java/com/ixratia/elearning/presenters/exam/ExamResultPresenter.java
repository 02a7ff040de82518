/*
 * Fetches exam question cards and chapter course lists and reports each outcome to ExamReusltView.
 * Two getParams overloads build the encrypted "params" maps the requests expect. Like the other
 * presenters here, each request gets ExamServer from RetrofitManager, runs through RequestManager
 * and dispatches to the view from a BaseObserver.
 */
package com.ixratia.elearning.presenters.exam;

import android.content.Context;

import com.ixratia.elearning.api.ExamServer;
import com.ixratia.elearning.exam.bean.ExamCardBeanItem;
import com.ixratia.elearning.exam.bean.ExamCourseBean;
import com.ixratia.elearning.model.exam.ExamReusltView;
import com.hty.common_lib.base.BasePresenter;
import com.hty.common_lib.base.net.BaseObserver;
import com.hty.common_lib.base.net.RequestManager;
import com.hty.common_lib.base.net.RetrofitManager;
import com.hty.common_lib.base.net.encryption.ParamsUtils;
import com.hty.common_lib.base.net.exception.ResponseException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamResultPresenter extends BasePresenter<ExamReusltView> {


    public ExamResultPresenter(Context context, ExamReusltView view) {
        super(context, view);
    }

    /**
     * Calls the getTiMuList endpoint and expects a List<ExamCardBeanItem>. It is the only request
     * in these files that passes false as BaseObserver's third argument, while still passing true
     * for loading.
     */
    public void getExamCardList(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).getTiMuList(stringObjectHashMap), new BaseObserver<List<ExamCardBeanItem>>(context, true, false) {
            @Override
            protected void onSuccess(List<ExamCardBeanItem> data) {
                view.onExamCardListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onExamCardListFail();
            }
        });
    }

    /**
     * Loads courses for a chapter into ExamCourseBean; the loading flag is true and the error
     * details are not passed to the view.
     */
    public void courseByChapterList(HashMap<String, Object> stringObjectHashMap) {
        RequestManager.getInstance().execute(this, RetrofitManager.getInstance().getServiceApi(ExamServer.class).courseByChapterList(stringObjectHashMap), new BaseObserver<ExamCourseBean>(context, true, true) {
            @Override
            protected void onSuccess(ExamCourseBean data) {
                view.onCourseByChapterListSuccess(data);
            }

            @Override
            protected void onError(ResponseException e) {
                view.onCourseByChapterListFail();
            }
        });
    }

    /**
     * Always requests page 1 with limit 10, so this overload can only fetch the first ten items; a
     * caller needing more has no page argument here.
     */
    public  HashMap getParams(String  chapterId){
        Map<String,Object> map = new HashMap <>();
        map.put("chapterId",chapterId);
        map.put("limit",10);
        map.put("page",1);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

    /**
     * navigationIds is stored under the singular key "navigationId", and isRandom under "type", as
     * an int passed through unchecked.
     */
    public HashMap getParams(String navigationIds, String chapterId, String sectionId, int isRandom) {
        Map<String,Object> map = new HashMap <>();
        map.put("navigationId",navigationIds);
        map.put("chapterId",chapterId);
        map.put("sectionId",sectionId);
        map.put("type",isRandom);
        String s = ParamsUtils.encryptParams(map).trim().replace("\n","");
        HashMap<Object, Object> objectObjectHashMap = new HashMap<>();
        objectObjectHashMap.put("params",s);
        return  objectObjectHashMap;
    }

}
