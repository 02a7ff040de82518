/*
 * Collects a nickname, real name, password with confirmation and a sex choice, then posts them in
 * an IntactInfoRequest and closes the screen on success. ButterKnife fills the view fields in
 * onCreate, after which listernInput makes the two sex check boxes exclude each other and lets
 * RxWidget.ObserveEt decide whether the submit button is enabled. A tap on that button reaches
 * onClick, which calls setIntactInfo. setIntactInfo rejects mismatched passwords locally and
 * otherwise shows a loading state until the network callback hides it. The sexString field is
 * written by the check-box listener and read by setIntactInfo.
 */
package com.ixratia.elearning.ui.perfectinformation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.IntactInfoRequest;
import com.ixratia.elearning.cc.ccplay.util.StringUtil;
import com.ixratia.elearning.cc.tools.RxWidget;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.view.edittext.PasswdEditText;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 身份信息
 */
public class PerfectInformationActivity extends SimpleBarRootActivity {
    @BindView(R.id.perfect_nick_name_edittext)
    CleanPhoneNoEditText perfect_nick_name_edittext;
    @BindView(R.id.perfect_login_name_edittext)
    CleanPhoneNoEditText perfect_login_name_edittext;
    @BindView(R.id.perfect_passwd_edittext)
    PasswdEditText perfect_passwd_edittext;
    @BindView(R.id.perfect_repasswd_edittext)
    PasswdEditText perfect_repasswd_edittext;
    @BindView(R.id.perfect_bt)
    Button perfect_bt;
    @BindView(R.id.perfect_box_man)
    CheckBox perfectBoxMan;
    @BindView(R.id.perfect_box_woman)
    CheckBox perfectBoxWoman;
    /**
     * Label text of the chosen sex box, sent as-is in the request. It is seeded from the man box
     * in listernInput and changes only when a box becomes checked, so unchecking a box keeps the
     * previous value.
     */
    String sexString;
    /**
     * Both sex boxes in a fixed order for the listener's loop. The array is filled in listernInput
     * before the listener is attached, because the loop dereferences each slot.
     */
    private CheckBox[] perfectBoxes = new CheckBox[2];

    /**
     * Shared by both sex boxes so they act as a radio pair. Boxes are matched by label text, so
     * the two labels must differ or both would end up checked.
     */
    CompoundButton.OnCheckedChangeListener listener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Uncheck events are ignored, which also absorbs the nested callback caused by
                    // setChecked(false) on the other box.
                    if (b) {
                        // Example: checking the woman box matches slot 1, so slot 1 stays checked
                        // and sexString takes its label, while slot 0 is unchecked.
                        // setChecked(true) on an already checked box changes no state, so Android
                        // does not call back again.
                        for (int i = 0; i < perfectBoxes.length; i++) {
                            if (perfectBoxes[i]
                                    .getText()
                                    .toString()
                                    .equals(compoundButton.getText().toString())) {
                                perfectBoxes[i].setChecked(true);
                                sexString = compoundButton.getText().toString();
                            } else {
                                perfectBoxes[i].setChecked(false);
                            }
                        }
                    }
                }
            };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        // Binding must happen before listernInput, which touches every bound field.
        ButterKnife.bind(this);
        setTitleBack("");
        listernInput();
    }

    @OnClick({R.id.perfect_bt})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.perfect_bt) {
            setIntactInfo();
        }
    }

    private void listernInput() {
        // The box is checked before its listener is registered, so no callback fires, and
        // sexString is assigned by hand on the next line.
        perfectBoxMan.setChecked(true);
        sexString = perfectBoxMan.getText().toString();
        perfectBoxes[0] = perfectBoxMan;
        perfectBoxes[1] = perfectBoxWoman;
        perfectBoxMan.setOnCheckedChangeListener(listener);
        perfectBoxWoman.setOnCheckedChangeListener(listener);
        perfect_nick_name_edittext.setHint("请设置您的昵称");
        perfect_nick_name_edittext.setType("2");
        perfect_login_name_edittext.setHint("请填写您的姓名");
        perfect_login_name_edittext.setType("2");
        perfect_passwd_edittext.setHint("请设置您的密码");
        perfect_repasswd_edittext.setHint("请重新输入您的密码");
        List<EditText> list = new ArrayList<>();
        list.add(perfect_nick_name_edittext.getEditText());
        list.add(perfect_login_name_edittext.getEditText());
        list.add(perfect_passwd_edittext.getEditText());
        list.add(perfect_repasswd_edittext.getEditText());
        // The Boolean that RxWidget.ObserveEt emits for these four inner edit texts is applied
        // directly as the submit button's enabled state.
        RxWidget.ObserveEt(list,
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        perfect_bt.setEnabled(aBoolean);
                    }
                });
    }

    private void setIntactInfo() {
        String nickname = perfect_nick_name_edittext.getText();
        String realName = perfect_login_name_edittext.getText();
        String password = perfect_passwd_edittext.getText();
        String repwd = perfect_repasswd_edittext.getText();
        // A mismatch stops here with a toast and sends nothing. The loading state is shown only
        // after this check, so this path never needs to hide it.
        if (!StringUtil.equals(password, repwd)) {
            showCenterToast("您两次输入的密码不一致");
            return;
        }
        showLoading();
        IntactInfoRequest ir=new IntactInfoRequest();
        ir.setNickName(nickname);
        ir.setRealName(realName);
        ir.setSex(sexString);
        ir.setPassword(password);
        NetworkManage.getInstance().postParser(ir, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String s) {
                // Activity.isDestroyed covers a response that arrives after the screen has closed;
                // in that case the callback returns without touching the UI.
                if (isDestroyed()){
                    return;
                }
                hideLoading();
                showCenterToast("信息完善成功");
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                if (isDestroyed()){
                    return;
                }
                // On error the screen stays open with the message passed to onError, so the user
                // can edit the form and submit again.
                hideLoading();
                showCenterToast(msg);
            }
        });
    }
}
