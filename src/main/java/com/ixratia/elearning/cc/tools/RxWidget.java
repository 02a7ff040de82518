/*
 * Turns EditText contents into RxJava BehaviorSubjects and combines them to report, on the Android
 * main thread, whether every field holds text. getObsList attaches one TextWatcher per EditText
 * and gets back a subject for each, and Observe feeds those subjects to combineLatest and passes
 * each true or false result to the given action.
 */
package com.ixratia.elearning.cc.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixratia.elearning.cc.ccplay.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.subjects.BehaviorSubject;

public class RxWidget {

    public static void Observe(List<BehaviorSubject<String>> editTextObs,
                                          Action1<Boolean> action) {
        // combineLatest emits only after every subject has a value. The subjects are seeded when
        // they are created, so the action runs at once with the current state. For example, fields
        // "" and "abc" give false, and typing into the first field gives true.
        Observable.combineLatest(editTextObs, new FuncN<Boolean>() {

            @Override
            public Boolean call(Object... args) {
                for (Object ob : args) {
                    String text = (String) ob;
                    // TextUtils.isEmpty treats both null and "" as empty, so a single blank field
                    // makes the result false.
                    if (TextUtils.isEmpty(text)) {
                        return false;
                    }
                }
                return true;
            }

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    public static void ObserveEt(List<EditText> editTextObs,
                                          Action1<Boolean> action) {
        Observe(getObsList(editTextObs), action);
    }

    public void Observon(BehaviorSubject<String> behaviorSubject,
                         Action1<String> action) {
        behaviorSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
    }

    public static final BehaviorSubject<String> editTextOnTextChanged(
            final EditText editText) {

        final BehaviorSubject<String> subject = BehaviorSubject.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = s.toString();
                // A cleared field still emits "" instead of skipping the emission, so
                // combineLatest re-checks the fields and reports false when any one of them is
                // emptied.
                if (StringUtil.isNotEmpty(text)) {
                    subject.onNext(text);
                } else {
                    subject.onNext("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This seeds the subject with the current text, so a field that already has content counts
        // as filled even before the user edits it.
        subject.onNext(editText.getText().toString());
        return subject;
    }


    public static List<BehaviorSubject<String>> getObsList(
            List<EditText> editTexts) {
        List<BehaviorSubject<String>> subs = new ArrayList<BehaviorSubject<String>>();
        for (EditText et : editTexts) {
            subs.add(editTextOnTextChanged(et));
        }
        return subs;
    }

}
