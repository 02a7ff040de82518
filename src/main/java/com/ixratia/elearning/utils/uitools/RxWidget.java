/*
 * Turns EditText input into RxJava 1 BehaviorSubject streams and combines several of them into one
 * boolean. That boolean is true only while every field is non-empty. editTextOnTextChanged makes
 * one subject per field, getObsList maps a list of fields to subjects, Observe combines them, and
 * ObserveEt chains the last two. Results are delivered on the Android main thread.
 */
package com.ixratia.elearning.utils.uitools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixratia.elearning.utils.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

/**
 * 封装RxAndroid处理EditText
 */

public class RxWidget {


    /**
     * The subject is never completed, and the watcher stays attached to the field for as long as
     * the field lives.
     */
    public static final BehaviorSubject<String> editTextOnTextChanged(EditText editText) {
        BehaviorSubject<String> mBehaviorSubject = BehaviorSubject.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (StringUtil.isNotEmpty(string)) {
                    mBehaviorSubject.onNext(string);
                } else {
                    mBehaviorSubject.onNext("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Seeds the subject with the current text so combineLatest gets a value from each field at
        // once; without it, no result would come until every field had been edited.
        mBehaviorSubject.onNext(editText.getText().toString());
        return mBehaviorSubject;
    }

    /**
     * 订阅主线程
     *
     * @param BehaviorSubject
     * @param action1
     */
    public void Observon(BehaviorSubject<String> BehaviorSubject, Action1<String> action1) {
        BehaviorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
    }

    /**
     * 创建观察者序列
     *
     * @return 创建的观察者序列
     */
    public static List<BehaviorSubject<String>> getObsList(List<EditText> list) {
        List<BehaviorSubject<String>> bslist = new ArrayList<>();
        for (EditText editText : list) {
            bslist.add(editTextOnTextChanged(editText));
        }
        return bslist;
    }

    /**
     * 监听多个EditText输入框。
     *
     * @param isSure 回调 监听结果
     */
    public static void Observe(List<BehaviorSubject<String>> list, final Action1<Boolean> isSure) {
        // combineLatest recomputes on every emission from any field. Example: fields holding "a"
        // and "" give false; typing "b" into the second gives true.
        Observable.combineLatest(list, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... objects) {
                for (Object obj : objects) {
                    if (TextUtils.isEmpty((String) obj)) return false;
                }

                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(isSure);
    }

    public static void ObserveEt(List<EditText> list, final Action1<Boolean> isSure) {
        List<BehaviorSubject<String>> bslist = getObsList(list);
        Observe(bslist, isSure);
    }


}
