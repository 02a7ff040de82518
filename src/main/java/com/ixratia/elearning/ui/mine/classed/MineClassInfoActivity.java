/*
 * Reads the ClassBean from the intent, requests the class info for its class id, and fills in the
 * avatar, class name, teacher name, phone and WeChat fields from the response. The transfer button
 * opens MineTransferClassActivity and forwards the same bean under "Mine_data".
 */
package com.ixratia.elearning.ui.mine.classed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.base.activity.SimpleBarRootActivity;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.network.bean.ClassBean;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.network.request.ClassInfoRequest;
import com.ixratia.elearning.network.response.ClassInfoResponse;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.views.CircleImageView;

public class MineClassInfoActivity extends SimpleBarRootActivity {

    /**
     * Not annotated, so the binder skips it; it is looked up by id in onCreate instead.
     */
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_course_time)
    TextView mTvCourseTime;
    @BindView(R.id.tv_teacher_phone)
    TextView mTvTeacherPhone;
    @BindView(R.id.tv_teacher_wx)
    TextView mTvTeacherWx;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    private ClassBean mClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        // Must follow setContentView, because binding looks up views in the window that layout
        // fills.
        ButterKnife.bind(this);
        mIvAvatar = findView(R.id.iv_avatar);
        if (getIntent() != null) {
            mClassBean = getIntent().getParcelableExtra("Mine_data");
        }
        // getClassInfo reads mClassBean's class id, so the intent has to carry the bean.
        getClassInfo();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleBack("我的班主任");
    }

    @SuppressLint("SetTextI18n")
    private void initClassInfoView(ClassInfoResponse response) {
        // The avatar value from the response is turned into a loadable address by UrlConfig before
        // Glide loads it into the circular view.
        GlideManger.getInstance().showAvatar(this, mIvAvatar, UrlConfig.getImageUrl(response.getAvatar()));
        mTvClassName.setText(response.getName());
        mTvTeacherName.setText(response.getNickName() + "老师");
        // The course-time format is filled with an empty string, so only the template text is
        // shown.
        mTvCourseTime.setText(String.format(getString(R.string.msg_course_time), ""));
        mTvTeacherPhone.setText(String.format(getString(R.string.msg_teacher_phone), response.getTelphone()));
        mTvTeacherWx.setText(String.format(getString(R.string.msg_teacher_wx), response.getWechat()));
    }

    @OnClick(R.id.btn_class_transfer)
    public void setClassTransferListener() {
        Intent intent = new Intent(this, MineTransferClassActivity.class);
        intent.putExtra("Mine_data", mClassBean);
        startActivity(intent);
    }

    private void getClassInfo() {
        showLoading();
        ClassInfoRequest request = new ClassInfoRequest();
        request.setClassesId(mClassBean.getClassesId());
        NetworkManage.getInstance().postParser(request, new SimpleRequestListener<ClassInfoResponse>() {
            @Override
            public void onSuccess(ClassInfoResponse classInfoResponse) {
                // A response can arrive after the activity is finished; the guard skips view
                // updates on a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                initClassInfoView(classInfoResponse);
            }

            @Override
            public void onError(String code, String message) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                showToast(message);
            }
        });
    }
}
