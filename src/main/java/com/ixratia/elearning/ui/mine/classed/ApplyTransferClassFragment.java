/*
 * Shows the order number and current class name from the ClassBean passed in the arguments, lets
 * the user pick a class to move into, and submits a transfer request. The list of target classes
 * is fetched on the first tap of the target-class field and kept in mList, so later taps reopen
 * the dialog without a network call. Picking a dialog item stores the bean in mSelectUseClassBean
 * and writes its name into the target field. Submit treats that text as proof of a choice, then
 * sends the course id plus the old and new class ids and names. Every network callback returns
 * early once the fragment is no longer added, so no view or toast is touched after detach.
 */
package com.ixratia.elearning.ui.mine.classed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.fragment.SimpleBarRootFragment;
import com.ixratia.elearning.network.bean.ClassBean;
import com.ixratia.elearning.network.bean.SelectUseClassBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ChangeClassedRequest;
import com.ixratia.elearning.network.request.SelectClassedRequest;
import com.ixratia.elearning.ui.dialog.ChooseClassDialog;

import java.util.List;

public class ApplyTransferClassFragment extends SimpleBarRootFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_original_class_name)
    TextView mTvOriginalClassName;
    @BindView(R.id.tv_transfer_class_name)
    TextView mTvTransferClassName;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Filled in loadData from the "Mine_data" argument. Both requests read its ids, so it must be
     * non-null before the target field or submit is tapped.
     */
    private ClassBean mClassBean;
    /**
     * Stays null until a fetch returns a non-empty list. setSelectClassedList uses that null to
     * decide between fetching and showing the dialog.
     */
    private List<SelectUseClassBean> mList;
    /**
     * Set only by a dialog pick; askChangeClass reads its id and name as the new class.
     */
    private SelectUseClassBean mSelectUseClassBean;

    /**
     * Stores the bean under "Mine_data", the key loadData reads back; the same key carries the
     * bean between the activities.
     */
    public static ApplyTransferClassFragment newInstance(ClassBean classBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Mine_data", classBean);
        ApplyTransferClassFragment fragment = new ApplyTransferClassFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        hideTitleBar(true);
    }

    @Override
    public void loadData() {
        // Arguments are null only when the fragment was not built through newInstance; the labels
        // are then left unset.
        if (getArguments() != null) {
            mClassBean = getArguments().getParcelable("Mine_data");
        }
        if (mClassBean != null) {
            mTvOrderNumber.setText(mClassBean.getOrderNo());
            mTvOriginalClassName.setText(mClassBean.getClassesName());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_apply_transfer_class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView so the inflated view exists. The returned
        // Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners so the destroyed view hierarchy is not
        // referenced after this point.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_transfer_class_name)
    public void setSelectClassedList() {
        // A failed or empty fetch leaves mList null, so the next tap simply fetches again.
        if (mList == null) {
            getSelectClassList();
        } else {
            showSelectClassedDialog();
        }
    }

    @OnClick(R.id.btn_submit)
    public void setSubmitApply() {
        askChangeClass();
    }

    public void showSelectClassedDialog() {
        ChooseClassDialog dialog = new ChooseClassDialog(getActivity(), mList);
        dialog.setItemClickListener(new ChooseClassDialog.DialogListener() {
            @Override
            public void OnItemClickListener(SelectUseClassBean bean, int position) {
                mSelectUseClassBean = bean;
                mTvTransferClassName.setText(bean.getClassesName());
            }
        });
        dialog.show();
    }

    /**
     * 请求申请转班可转入的班级列表
     */
    private void getSelectClassList() {
        showLoading();
        SelectClassedRequest request = new SelectClassedRequest();
        request.setCampusId(mClassBean.getCampusId());
        request.setClassesId(mClassBean.getClassesId());
        request.setCourseId(mClassBean.getCourseId());
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<List<SelectUseClassBean>>() {
            @Override
            public void onSuccess(List<SelectUseClassBean> list) {
                // The response can arrive after the user has left the screen; returning early
                // skips hideLoading and the toast for a detached fragment.
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                // An empty or null list only shows a toast and leaves the cache unset. For
                // example, zero classes means every tap repeats the request.
                if (list != null && list.size() > 0) {
                    mList = list;
                    showSelectClassedDialog();
                } else {
                    showToast("您没有可申请转入的班级");
                }
            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * 申请转班
     */
    private void askChangeClass() {
        // Only a dialog pick fills the target field, so empty text means no class was chosen yet
        // and no request is sent.
        if (TextUtils.isEmpty(mTvTransferClassName.getText())) {
            showToast("请选择申请转入班级");
            return;
        }
        showLoading();
        ChangeClassedRequest request = new ChangeClassedRequest();
        request.setCourseId(mClassBean.getCourseId());
        request.setOldClassesId(mClassBean.getClassesId());
        request.setOldClassesName(mClassBean.getClassesName());
        request.setNewClassesId(mSelectUseClassBean.getClassesId());
        request.setNewClassesName(mSelectUseClassBean.getClassesName());
        // The success body is ignored; only the confirmation toast depends on it.
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<String>() {
            @Override
            public void onSuccess(String o) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast("申请转班成功");

            }

            @Override
            public void onError(String code, String message) {
                if (!isAdded()) {
                    return;
                }
                hideLoading();
                showToast(message);
            }
        });
    }
}
