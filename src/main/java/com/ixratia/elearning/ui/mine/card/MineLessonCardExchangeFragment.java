/*
 * Lets the user enter a course-card code and redeem it in two network steps. Tapping the OK button
 * first posts a lookup request for the code, and its response fills a confirmation dialog with the
 * card's type and name. Confirming that dialog posts the exchange request for the same field text;
 * success shows a success dialog and a toast. Each network callback returns early once the
 * fragment is detached, and the view bindings made in onCreateView are released in onDestroyView.
 */
package com.ixratia.elearning.ui.mine.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ConvertCourseCardRequest;
import com.ixratia.elearning.network.request.ExchangeCourseCardRequest;
import com.ixratia.elearning.cc.network.response.ConvertCourseCardResponse;
import com.ixratia.elearning.ui.dialog.ConvertDialog;
import com.ixratia.elearning.ui.dialog.ExchangeDialog;

/**
 * 兑换课程
 */
public class MineLessonCardExchangeFragment extends SimpleBarRootFragment {

    @BindView(R.id.et_course_card)
    EditText        mEtCourseCard;
    @BindView(R.id.tv_error)
    TextView        mTvError;
    /**
     * Created in onCreateView and released in onDestroyView, which clears the bound view fields
     * and the button listener.
     */
    Unbinder unbinder;

    public static MineLessonCardExchangeFragment newInstance() {
        Bundle args = new Bundle();
        MineLessonCardExchangeFragment fragment = new MineLessonCardExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root returned by the base class, so the layout from getLayoutResId
        // must contain the bound ids.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The hosting activity sets the screen heading, and this fragment's own bar is hidden.
        hideTitleBar(true);
    }

    /**
     * Nothing is fetched when the tab loads; every request starts from the OK button.
     */
    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_ok)
    public void setOnExchangeCourseCard() {
        getCoursesCardDetail();
    }

    /**
     * 兑换成功
     */
    public void showExchangeSuccessDialog(){
        // The dialog needs an activity, so nothing is shown once the fragment has no host.
        if (getActivity() == null) return;
        ExchangeDialog dialog = new ExchangeDialog(getActivity());
        dialog.show();
    }

    /**
     * 获取课程卡详情
     */
    private void getCoursesCardDetail() {
        // Empty input is rejected before the loading indicator starts, so no spinner is left
        // showing. Whitespace-only text is not empty and is sent as is.
        if (TextUtils.isEmpty(mEtCourseCard.getText().toString())) {
            showToast("请输入兑换码");
            return;
        }
        showLoading();
        ConvertCourseCardRequest request = new ConvertCourseCardRequest();
        request.setCardCode(mEtCourseCard.getText().toString());
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ConvertCourseCardResponse>() {
            @Override
            public void onSuccess(ConvertCourseCardResponse response) {
                // A response can arrive after the fragment is removed; returning early avoids
                // using its views or context.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                ConvertDialog dialog = new ConvertDialog(getContext());
                dialog.setDialogListener(new ConvertDialog.DialogListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onConfirm(View v) {
                        // The exchange step reads the code from the text field again instead of
                        // reusing the looked-up value.
                        askExchangeCourseCard();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onCancel(View v) {
                    }
                });
                dialog.show();
                // The dialog is filled with the looked-up card's type and name only after show()
                // has been called.
                dialog.setType(response.getType());
                dialog.setMessage(response.getName());
            }

            @Override
            public void onError(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 兑换课程卡
     */
    private void askExchangeCourseCard() {
        // The same empty check is repeated because the field text is read again at confirm time.
        if (TextUtils.isEmpty(mEtCourseCard.getText().toString())) {
            showToast("请输入兑换码");
            return;
        }
        showLoading();
        ExchangeCourseCardRequest request = new ExchangeCourseCardRequest();
        request.setCardCode(mEtCourseCard.getText().toString());
        // The success body is a plain string that is not inspected; reaching onSuccess is what
        // marks the exchange as done.
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {

            @Override
            public void onSuccess(String response) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // On success the input field is left as entered, and both a dialog and a toast are
                // shown.
                showExchangeSuccessDialog();
                showToast("兑换成功");
            }

            @Override
            public void onError(String code, String msg) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exchange_course_card;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per created view; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
