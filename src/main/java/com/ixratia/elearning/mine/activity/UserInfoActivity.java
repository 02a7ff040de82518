/*
 * Shows and edits the signed-in user's profile: account fields (avatar, real name, nickname,
 * phone, level) and twelve exam, education and work fields. loadData asks the presenter for data,
 * and the results come back through the UserInfoView callbacks, which fill the views and store the
 * form option lists. Edits arrive in three ways: bottom dialogs (a radio list or a scroll wheel),
 * child screens that return through onActivityResult, and EventBus events. Real name, nickname,
 * phone and avatar changes are also written into the cached LoginBean. The twelve profile fields
 * are sent back in onPause, but only after the member detail has loaded. A new avatar goes through
 * three steps: the local file is uploaded, the returned URL is sent to updateAvatar, and the
 * profile is reloaded.
 */
package com.ixratia.elearning.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.base.view.dialog.ActionSheetDialog;
import com.ixratia.elearning.cc.base.view.dialog.ToastDialog;
import com.ixratia.elearning.cc.common.UrlConfig;
import com.ixratia.elearning.sdk.manager.glide.GlideManger;
import com.ixratia.elearning.cc.network.manage.NetworkManage;
import com.ixratia.elearning.cc.network.okgo.interfaces.SimpleRequestListener;
import com.ixratia.elearning.cc.network.request.UpdateFileRequest;
import com.ixratia.elearning.cc.network.response.UpdateFileResponse;
import com.ixratia.elearning.event.MineSearchEvent;
import com.ixratia.elearning.mine.bean.ExamListBean;
import com.ixratia.elearning.mine.bean.FormListBean;
import com.ixratia.elearning.mine.bean.MemberDetailInfoBean;
import com.ixratia.elearning.mine.bean.UserInfoBean;
import com.ixratia.elearning.mine.enums.UserModelEnum;
import com.ixratia.elearning.model.mine.UserInfoView;
import com.ixratia.elearning.presenters.mine.UserInfoPresenter;
import com.ixratia.elearning.view.pca.GetJsonDataUtil;
import com.ixratia.elearning.views.CircleImageView;
import com.ixratia.elearning.views.photo.PictureActivity;
import com.ixratia.elearning.views.photo.PictureManger;
import com.hpplay.common.utils.ScreenUtil;
import com.hty.common_lib.base.activity.BaseMvpActivity;
import com.hty.common_lib.common.LoginBean;
import com.hty.common_lib.common.UserInfoInstance;
import com.hty.common_lib.utils.DisplayUtil;
import com.hty.common_lib.utils.RegularUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.weigan.loopview.LoopView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements UserInfoView to receive presenter results, and PictureActivity.PictureListener to
 * receive the image paths picked through PictureManger in showSelectHeaderPicWindow.
 */
public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoView, PictureActivity.PictureListener {
    @BindView(R.id.rl_head) RelativeLayout mRlHead;
    @BindView(R.id.iv_head) CircleImageView mIvHead;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.rl_name) RelativeLayout mRlName;
    @BindView(R.id.tv_nickname) TextView mTvNickname;
    @BindView(R.id.rl_nickname) RelativeLayout mRlNickname;
    @BindView(R.id.tv_account_level) TextView mTvAccountLevel;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.rl_phone) RelativeLayout mRlPhone;
    @BindView(R.id.rl_update_pwd) RelativeLayout mRlUpdatePwd;
    @BindView(R.id.tv_modify) TextView mTvModify;
    @BindView(R.id.tv_sex) TextView tvSex;
    @BindView(R.id.tv_age) TextView tvAge;
    @BindView(R.id.tv_exam_type) TextView tvExamType;
    @BindView(R.id.tv_first_exam) TextView tvFirstExam;
    @BindView(R.id.tv_exam_area) TextView tvExamArea;
    @BindView(R.id.tv_fresh_graduate) TextView tvFreshGraduate;
    @BindView(R.id.tv_edu_background) TextView tvEduBackground;
    @BindView(R.id.tv_graduation_time) TextView tvGraduationTime;
    @BindView(R.id.tv_graduation_academy) TextView tvGraduationAcademy;
    @BindView(R.id.tv_study_major) TextView tvStudyMajor;
    @BindView(R.id.tv_work_department) TextView tvWorkDepartment;
    @BindView(R.id.tv_work_units) TextView tvWorkUnits;

    /**
     * Option lists for exam type, education and work unit; null until onFormListSuccess runs.
     * While it is null, those three pickers ignore taps, and the school, major and department
     * search screens receive it as a null param_data.
     */
    private FormListBean mFormListBean;
    /**
     * Set only at the end of onMemberDetailInfoSuccess; onPause checks it so that fields still
     * blank before the detail arrives are not pushed over the stored profile.
     */
    private boolean mMemberDetailLoaded;
    /**
     * Asset font applied to the name and nickname views whenever their text is numeric.
     */
    private final String path = "fonts/DIN_Alternate_Bold.ttf";

    @Override
    protected UserInfoPresenter initPresenter() {
        // The presenter is given this activity as its UserInfoView, so every request result comes
        // back to the callbacks below.
        return new UserInfoPresenter(context, this);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected int initLayoutResID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        setStatus();
        setBackClick();
        setStatusBarPadding(0, 0, 0);
        setHideLines();
        setTitleTxt(getString(R.string.mine_str_person));

        // Runs after the title bar is set up, so every bound field is locked before any data is
        // shown.
        initView();
    }

    @Override
    protected void loadData() {
        // Issues the user info, member detail and base info requests. The results are delivered
        // only through the view callbacks, so the form-dependent pickers stay inert until
        // mFormListBean has been stored.
        presenter.getUserInfo();
        presenter.memberDetailInfo();
        presenter.baseInfo();
    }

    /**
     * EventBus dispatches by parameter type, so any String posted on the bus lands here as the
     * exam area; ChooseCityActivity is started without a result and reports back this way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(String address) {
        tvExamArea.setText(address);
    }

    /**
     * Removing the key listeners stops the profile fields from taking typed input. Their text is
     * then changed only in code: by the pickers, the activity results, the events and the member
     * detail callback.
     */
    private void initView() {
        tvSex.setKeyListener(null);
        tvAge.setKeyListener(null);
        mTvName.setKeyListener(null);
        mTvNickname.setKeyListener(null);
        tvExamType.setKeyListener(null);
        tvExamArea.setKeyListener(null);
        tvFirstExam.setKeyListener(null);
        tvStudyMajor.setKeyListener(null);
        tvFreshGraduate.setKeyListener(null);
        tvEduBackground.setKeyListener(null);
        tvGraduationTime.setKeyListener(null);
        tvGraduationAcademy.setKeyListener(null);
        tvWorkUnits.setKeyListener(null);
        tvWorkDepartment.setKeyListener(null);
    }

    /**
     * @param items 要展示的选项
     * @param type 1/性别  2/考试类型  3/首次应试  4/当前在校  5/学历背景  6/工作单位
     */
    private void showCheckBoxOptionPicker(int type, String title, @NonNull final String[] items, String selectItem) {
        // Builds a bottom radio-list dialog whose buttons are created in setRadioGroupView when
        // NiceDialog converts its layout. selectItem must not be null, because each button
        // compares it with equals.
        final NiceDialog dialogFragment = NiceDialog.init();
        dialogFragment.setLayoutId(R.layout.layout_checkbox_picker);
        dialogFragment.setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTitle = holder.getConvertView().findViewById(com.hty.common_lib.R.id.tvTitle);
                RadioGroup radioGroup = holder.getConvertView().findViewById(R.id.rg_radioaction);
                tvTitle.setText(title);

                setRadioGroupView(type, radioGroup, items, dialog, selectItem);

                holder.setOnClickListener(R.id.iv_close, v -> dialog.dismiss());
            }
        });

        // Half the screen height, converted to dp; for example, 1000 px at density 2.5 gives 400.
        // It is applied only when there are more than six options, so short lists keep the
        // dialog's default height.
        int dip = DisplayUtil.px2dip(ScreenUtil.getScreenHeight(context) / 2);
        if (items.length > 6) {
            dialogFragment.setHeight(dip);
        }

        dialogFragment.setDimAmount(0.3f);
        dialogFragment.setGravity(Gravity.BOTTOM);
        dialogFragment.setOutCancel(true);
        dialogFragment.setAnimStyle(R.style.dialogWindowAnim);
        dialogFragment.show(getSupportFragmentManager());
    }

    private void setRadioGroupView(int type, @NonNull RadioGroup radioGroup, @NonNull String[] items, BaseNiceDialog dialog, String selectItem) {
        // Cleared before filling, so the group never keeps buttons from an earlier call.
        radioGroup.removeAllViews();

        for (int i = 0; i < items.length; i++) {
            RadioButton rb = (RadioButton) (LayoutInflater.from(context).inflate(R.layout.item_select_user_info, null, true));
            RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            rb.setLayoutParams(rlp);
            // Pre-checks the option whose text exactly matches the field's current text; if
            // nothing matches, no button is checked.
            rb.setChecked(selectItem.equals(items[i]));
            rb.setText(items[i]);
            rb.setEnabled(true);
            // The index is stored both as the tag, which the click handler reads to pick from
            // items, and as the id, which gives RadioGroup a distinct id per button (0..n-1) to
            // track checking by.
            rb.setTag(i);
            rb.setId(i);

            rb.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                // type selects the field that receives the choice: 1 sex, 2 exam type, 3 first
                // exam, 4 fresh graduate, 5 education, 6 work unit. Any other value writes nothing
                // and only closes the dialog.
                switch (type) {
                    case 1:
                        tvSex.setText(items[tag]);
                        break;
                    case 2:
                        tvExamType.setText(items[tag]);
                        break;
                    case 3:
                        tvFirstExam.setText(items[tag]);
                        break;
                    case 4:
                        tvFreshGraduate.setText(items[tag]);
                        break;
                    case 5:
                        tvEduBackground.setText(items[tag]);
                        break;
                    case 6:
                        tvWorkUnits.setText(items[tag]);
                        break;
                }
                // Every tap closes the dialog, including a tap on the option that was already
                // checked.
                dialog.dismiss();
            });

            radioGroup.addView(rb);
        }
    }

    /**
     * @param type 1/年龄，2/毕业时间,3/性别
     */
    private void showLoopViewOptionPicker(int type, String title, ArrayList<String> list) {
        String selectItem;

        // Reads the current value from the same field that the confirm button writes to, using the
        // same type mapping: 1 age, 3 sex, anything else graduation time.
        if (type == 1) {
            selectItem = tvAge.getText().toString();
        } else if (type == 3) {
            selectItem = tvSex.getText().toString();
        } else {
            selectItem = tvGraduationTime.getText().toString();
        }

        NiceDialog.init()
                .setLayoutId(R.layout.layout_age_picker)
                .setConvertListener(new ViewConvertListener() {
                    // Starts at the field's position, so pressing confirm without scrolling writes
                    // the preselected item back unchanged.
                    int currentItem = getIndex(type, list, selectItem);

                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getConvertView().findViewById(com.hty.common_lib.R.id.tvTitle);
                        LoopView loopView = holder.getConvertView().findViewById(R.id.loopView);

                        tvTitle.setText(title);
                        loopView.setNotLoop();
                        loopView.setTextSize(16);
                        loopView.setItemsVisibleCount(7);
                        loopView.setLineSpacingMultiplier(1.0f);
                        loopView.setOuterTextColor(ContextCompat.getColor(context, R.color.color_9DA1A7));
                        loopView.setCenterTextColor(ContextCompat.getColor(context, R.color.color_212832));
                        loopView.setItems(list);
                        // The initial and current positions both use the same index, so the wheel
                        // opens on the field's value or on getIndex's fallback.
                        loopView.setInitPosition(getIndex(type, list, selectItem));
                        loopView.setCurrentPosition(getIndex(type, list, selectItem));
                        // Updates the anonymous class's currentItem on each scroll; the confirm
                        // handler reads this value.
                        loopView.setListener(index -> this.currentItem = index);

                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismiss();
                        });

                        // Writes the highlighted entry into the field chosen by type, then closes
                        // the dialog; closing with iv_close leaves the field unchanged.
                        holder.setOnClickListener(R.id.tvConfirm, v -> {
                            if (type == 1) {
                                tvAge.setText(list.get(currentItem));
                            } else if (type == 3) {
                                tvSex.setText(list.get(currentItem));
                            } else {
                                tvGraduationTime.setText(list.get(currentItem));
                            }
                            dialog.dismiss();
                        });

                    }
                })
                .setDimAmount(0.3f)
                .setGravity(Gravity.BOTTOM)
                .setOutCancel(true)
                .setAnimStyle(R.style.dialogWindowAnim)
                .show(getSupportFragmentManager());
    }

    /**
     * @param type 1/年龄,2/毕业时间,3/选中的性别
     */
    private int getIndex(int type, @NonNull ArrayList<String> list, String selectItem) {
        // Returns the position of the first entry equal to selectItem. If nothing matches, it
        // falls back by type: 1 gives 7, which is "25" in the age list 18..70; 2 gives 2, which is
        // "3" in the graduation list 1..20; any other type, such as sex, gives 0.
        int index = 0;

        for (int i = 0; i < list.size(); i++) {
            if (selectItem.equals(list.get(i))) {
                return i;
            }
        }

        if (type == 1) {
            index = 7;
        } else if (type == 2) {
            index = 2;
        }
        return index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens closed without a result intent change nothing, and the branches below can read
        // extras without null checks.
        if (data == null) {
            return;
        }

        // 100 is the real-name edit started from onClick; its new text comes back under
        // "Mine_data".
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String dataContent = data.getStringExtra("Mine_data");
            mTvName.setText(dataContent);

            // Copies the new value into the cached login user so that screens reading
            // UserInfoInstance see it as well.
            LoginBean loginBean = UserInfoInstance.instance.getUserInfo();
            if (loginBean != null) {
                loginBean.getMember().setRealName(dataContent);
            }
            UserInfoInstance.instance.updateUserInfo(loginBean);

            // Numeric text gets the DIN font from assets and any other text gets the default
            // normal typeface, following the same rule as onUserInfoListSuccess.
            if (RegularUtils.isNumeric(dataContent)) {
                mTvName.setTypeface(Typeface.createFromAsset(getAssets(), path));
            } else {
                Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                mTvName.setTypeface(normalTypeface);
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 101 is the nickname edit; it is handled the same way as the real name, but for the
            // nickname view and field.
            String dataContent = data.getStringExtra("Mine_data");
            mTvNickname.setText(dataContent);

            LoginBean loginBean = UserInfoInstance.instance.getUserInfo();
            if (loginBean != null) {
                loginBean.getMember().setNickName(dataContent);
            }
            UserInfoInstance.instance.updateUserInfo(loginBean);

            if (RegularUtils.isNumeric(dataContent)) {
                mTvNickname.setTypeface(Typeface.createFromAsset(getAssets(), path));
            } else {
                Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                mTvNickname.setTypeface(normalTypeface);
            }

        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // 102 carries the phone number under "Mine_phone" and updates both the view and the
            // cached member's mobile.
            String dataContent = data.getStringExtra("Mine_phone");
            mTvPhone.setText(dataContent);

            LoginBean loginBean = UserInfoInstance.instance.getUserInfo();
            if (loginBean != null) {
                loginBean.getMember().setMobile(dataContent);
            }
            UserInfoInstance.instance.updateUserInfo(loginBean);

        } else if (requestCode == 10001 && resultCode == 1000) {
            // 10001 paired with result code 1000, rather than RESULT_OK, is the reply from
            // MineSearchActivity. into_type echoes the launch bundle: 2 means major and 3 means
            // work department; the default 0 is ignored.
            String key = data.getStringExtra("item_click_key");
            int intoType = data.getIntExtra("into_type", 0);

            if (intoType == 2) {
                tvStudyMajor.setText(key);
            } else if (intoType == 3) {
                tvWorkDepartment.setText(key);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemClick(@NonNull MineSearchEvent event) {
        tvGraduationAcademy.setText(event.getKey());
    }

    @Override
    public void onExamListSuccess(ExamListBean examListBean) {

    }

    @Override
    public void onUpdateExamSuccess(Object data, String msg) {

    }

    @Override
    public void onUpdateExamFail() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, so the area.txt data is requested again each time the screen
        // comes back into view, including on return from the city chooser.
        GetJsonDataUtil.getInstance().getProvinceCityArea(context, "area.txt");
    }

    @Override
    protected void onPause() {
        // Once the member detail has loaded, every pause pushes all twelve profile fields to the
        // server, including pauses caused by opening a picker or search screen, so edits are saved
        // without a separate save button; fields still empty are sent as empty strings.
        if (mMemberDetailLoaded) {
            presenter.updateMemberInfo(presenter.getOtherParams(tvSex.getText().toString(), tvAge.getText().toString(),
                    tvExamType.getText().toString(), tvFirstExam.getText().toString(), tvExamArea.getText().toString(),
                    tvFreshGraduate.getText().toString(), tvEduBackground.getText().toString(), tvGraduationTime.getText().toString(),
                    tvGraduationAcademy.getText().toString(), tvStudyMajor.getText().toString(), tvWorkDepartment.getText().toString(),
                    tvWorkUnits.getText().toString()));
        }
        super.onPause();
    }

    @Override
    public void onFormListSuccess(FormListBean mFormListBean) {
        // Stores the option lists; this is the only place in this class that sets mFormListBean.
        this.mFormListBean = mFormListBean;
    }

    @Override
    public void onFormListFail() {

    }

    @Override
    public void onSaveMemberInfoSuccess(Object data) {

    }

    @Override
    public void onMemberDetailInfoSuccess(@NonNull MemberDetailInfoBean memberDetailInfoBean) {
        // Fills all twelve fields before setting the flag, so onPause cannot send a half-filled
        // form.
        tvSex.setText(memberDetailInfoBean.getSex());
        tvAge.setText(memberDetailInfoBean.getAge());
        tvExamType.setText(memberDetailInfoBean.getExamName());
        tvFirstExam.setText(memberDetailInfoBean.isFirst());
        tvExamArea.setText(memberDetailInfoBean.getExamCity());
        tvFreshGraduate.setText(memberDetailInfoBean.isCurrentGraduation());
        tvEduBackground.setText(memberDetailInfoBean.getEducation());
        tvGraduationTime.setText(memberDetailInfoBean.getGraduateNum());
        tvGraduationAcademy.setText(memberDetailInfoBean.getGraduateSchool());
        tvStudyMajor.setText(memberDetailInfoBean.getMajor());
        tvWorkDepartment.setText(memberDetailInfoBean.getDepartment());
        tvWorkUnits.setText(memberDetailInfoBean.getCompany());
        mMemberDetailLoaded = true;
    }

    @Override
    public void onMemberDetailInfoFail() {

    }

    @OnClick({R.id.rl_head, R.id.tv_name, R.id.rl_name, R.id.tv_nickname, R.id.rl_nickname, R.id.rl_phone, R.id.rl_update_pwd,
            R.id.tv_sex, R.id.rl_sex, R.id.tv_age, R.id.rl_age, R.id.tv_exam_type, R.id.rl_exam_type, R.id.tv_first_exam, R.id.rl_first_exam,
            R.id.tv_exam_area, R.id.rl_exam_area, R.id.tv_fresh_graduate, R.id.rl_fresh_graduate, R.id.tv_edu_background, R.id.rl_edu_background,
            R.id.tv_graduation_time, R.id.rl_graduation_time, R.id.tv_graduation_academy, R.id.rl_graduation_academy, R.id.tv_study_major,
            R.id.rl_study_major, R.id.tv_work_department, R.id.rl_work_department, R.id.tv_work_units, R.id.rl_work_units, R.id.rl_address})
    public void onClick(@NonNull View view) {
        // Each tv_ and rl_ pair shares a case, so tapping either the value or its row opens the
        // same editor.
        switch (view.getId()) {
            case R.id.rl_head:
                showSelectHeaderPicWindow();
                break;
            case R.id.rl_name:
            case R.id.tv_name:
                // ModifyNickNameActivity edits both names: Mine_type picks which one, Mine_data
                // carries the current text, and request code 100 routes the result back to the
                // real-name branch.
                Intent intent = new Intent(context, ModifyNickNameActivity.class);
                intent.putExtra("Mine_type", "Mine_type_real_name");
                intent.putExtra("Mine_data", mTvName.getText().toString());
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_nickname:
            case R.id.tv_nickname:
                Intent nicknameIntent = new Intent(context, ModifyNickNameActivity.class);
                nicknameIntent.putExtra("Mine_type", "Mine_type_nickname");
                nicknameIntent.putExtra("Mine_data", mTvNickname.getText().toString());
                startActivityForResult(nicknameIntent, 101);
                break;
            case R.id.rl_phone:
                // The phone row never starts an editor; it only shows a 1.5-second toast.
                new ToastDialog.Builder(this)
                        .setDuration(1500)
                        .setImageRes(R.mipmap.icon_white_toast)
                        .setMessage(getString(R.string.mine_str_modify_photo_tip))
                        .show();
                break;
            case R.id.rl_sex:
            case R.id.tv_sex:
                // Sex uses the wheel picker as type 3, so getIndex falls back to position 0 when
                // the field matches neither entry.
                ArrayList<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                showLoopViewOptionPicker(3, getString(R.string.mine_str_sex), list);
                break;
            case R.id.rl_age:
            case R.id.tv_age:
                ArrayList<String> arrayList = new ArrayList<>();
                // Ages 18 to 70 inclusive, 53 entries; an unmatched age opens on index 7, which is
                // "25".
                for (int i = 18; i < 71; i++) {
                    arrayList.add(i + "");
                }
                showLoopViewOptionPicker(1, getString(R.string.mine_str_age), arrayList);
                break;
            case R.id.rl_exam_type:
            case R.id.tv_exam_type:
                // Returning here ignores the tap until the form lists have arrived.
                if (mFormListBean == null) {
                    return;
                }
                String selectExamName = tvExamType.getText().toString();
                List<String> examNames = mFormListBean.getExamNames();
                String[] examNameArr = examNames.toArray(new String[examNames.size()]);
                showCheckBoxOptionPicker(2, getString(R.string.mine_str_exam_type_select), examNameArr, selectExamName);
                break;
            case R.id.rl_first_exam:
            case R.id.tv_first_exam:
                String selectFirstStr = tvFirstExam.getText().toString();
                // The first-exam and fresh-graduate pickers share the same string array but write
                // to different fields (types 3 and 4).
                String[] isFirstTab = getResources().getStringArray(R.array.mine_is_first_tab);
                showCheckBoxOptionPicker(3, getString(R.string.mine_str_is_first_exam), isFirstTab, selectFirstStr);
                break;
            case R.id.rl_exam_area:
            case R.id.tv_exam_area:
                // into_type_flag 1 is passed to ChooseCityActivity; the chosen area comes back
                // through the String event in getAddress.
                Bundle bundle = new Bundle();
                bundle.putInt("into_type_flag", 1);
                startActivity(ChooseCityActivity.class, bundle);
                break;
            case R.id.rl_fresh_graduate:
            case R.id.tv_fresh_graduate:
                String selectGraduateStr = tvFreshGraduate.getText().toString();
                String[] graduateTab = getResources().getStringArray(R.array.mine_is_first_tab);
                showCheckBoxOptionPicker(4, getString(R.string.mine_str_is_fresh_graduate), graduateTab, selectGraduateStr);
                break;
            case R.id.rl_edu_background:
            case R.id.tv_edu_background:
                if (mFormListBean == null) {
                    return;
                }
                String selectEduBackStr = tvEduBackground.getText().toString();
                List<String> eduBackArr = mFormListBean.getEducations();
                String[] eduBackTab = eduBackArr.toArray(new String[eduBackArr.size()]);
                showCheckBoxOptionPicker(5, getString(R.string.mine_str_edu_background), eduBackTab, selectEduBackStr);
                break;
            case R.id.rl_graduation_time:
            case R.id.tv_graduation_time:
                ArrayList<String> timeList = new ArrayList<>();
                // Graduation time choices run from 1 to 20; an unmatched value opens on index 2,
                // which is "3".
                for (int i = 1; i < 21; i++) {
                    timeList.add(i + "");
                }
                showLoopViewOptionPicker(2, getString(R.string.mine_str_graduation_time), timeList);
                break;
            case R.id.rl_graduation_academy:
            case R.id.tv_graduation_academy:
                Bundle schoolBundle = new Bundle();
                // The school pick comes back through MineSearchEvent in onItemClick, not as an
                // activity result.
                schoolBundle.putSerializable("param_data", mFormListBean);
                startActivity(SchoolSearchActivity.class, schoolBundle);
                break;
            case R.id.rl_study_major:
            case R.id.tv_study_major:
                Bundle majorBundle = new Bundle();
                majorBundle.putInt("into_type", 2);
                majorBundle.putSerializable("param_data", mFormListBean);
                // Major and department share request code 10001; the into_type value (2 or 3) is
                // what tells their results apart in onActivityResult.
                startActivityForResult(MineSearchActivity.class, majorBundle, 10001);
                break;
            case R.id.rl_work_department:
            case R.id.tv_work_department:
                Bundle workDepartmentBundle = new Bundle();
                workDepartmentBundle.putInt("into_type", 3);
                workDepartmentBundle.putSerializable("param_data", mFormListBean);
                startActivityForResult(MineSearchActivity.class, workDepartmentBundle, 10001);
                break;
            case R.id.rl_work_units:
            case R.id.tv_work_units:
                if (mFormListBean == null) {
                    return;
                }
                String selectWorkStr = tvWorkUnits.getText().toString();
                List<String> workUnitsArr = mFormListBean.getCompanys();
                String[] workTab = workUnitsArr.toArray(new String[workUnitsArr.size()]);
                showCheckBoxOptionPicker(6, getString(R.string.mine_str_work_units), workTab, selectWorkStr);
                break;
            case R.id.rl_address:
                Bundle addressBundle = new Bundle();
                addressBundle.putInt("into_type", 1);
                startActivity(MineAddressActivity.class, addressBundle);
                break;
            case R.id.rl_update_pwd:
                Bundle pwdBundle = new Bundle();
                pwdBundle.putInt("into_type", 1);
                startActivity(ForgetPasswordActivity.class, pwdBundle);
                break;
        }
    }

    @Override
    public void onUserInfoListSuccess(@NonNull UserInfoBean response) {
        // UserModelEnum.getValue turns the numeric account type into the level text shown.
        mTvAccountLevel.setText(UserModelEnum.getValue(response.getType()));

        // The typeface is chosen from the same numeric rule as in onActivityResult and is set
        // before the text.
        if (RegularUtils.isNumeric(response.getNickName())) {
            mTvNickname.setTypeface(Typeface.createFromAsset(getAssets(), path));
        } else {
            Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTvNickname.setTypeface(normalTypeface);
        }

        if (RegularUtils.isNumeric(response.getRealName())) {
            mTvName.setTypeface(Typeface.createFromAsset(getAssets(), path));
        } else {
            Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            mTvName.setTypeface(normalTypeface);
        }

        mTvNickname.setText(response.getNickName());
        mTvName.setText(response.getRealName());
        mTvPhone.setText(response.getMobile());
        // The avatar field is turned into a loadable address by UrlConfig.getImageUrl before Glide
        // draws it as a circle.
        GlideManger.getInstance().showCircleAvatar(context, mIvHead, UrlConfig.getImageUrl(response.getAvatar()));

        // The cached login user is null-checked here, as in onActivityResult.
        LoginBean loginBean = UserInfoInstance.instance.getUserInfo();
        if (loginBean != null) {
            loginBean.getMember().setAvatar(response.getAvatar());
        }
        UserInfoInstance.instance.updateUserInfo(loginBean);
    }

    @Override
    public void onUserInfoListFail() {
    }

    @Override
    public void onFail(int status, String message) {
        // Shows the failure message passed by the presenter as a toast.
        showToast(message);
    }

    @Override
    public void onUpdateImgSuccess(Object data) {
        // reloads the profile, which caches the new avatar for the other screens
        if (!isDestroyed()) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onUpdateImgFail() {
        if (isDestroyed()) {
            return;
        }
    }

    /**
     * 选择头像
     */
    private void showSelectHeaderPicWindow() {
        // builder() is called before any items are added. The first, gray item has no listener;
        // the album and camera items pass this activity as the listener, so the picked paths reach
        // onSuccess.
        ActionSheetDialog dialog = new ActionSheetDialog(context);
        dialog.builder();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem(getString(R.string.mine_str_modify_profile), ActionSheetDialog.SheetItemColor.Gray, null);
        dialog.addSheetItem(getString(R.string.picture_choose_album), ActionSheetDialog.SheetItemColor.Blue, which -> {
            PictureManger.getInstance().openAlbum(context, UserInfoActivity.this);
        });
        dialog.addSheetItem(getString(R.string.picture_choose_camera), ActionSheetDialog.SheetItemColor.Blue, which ->
                PictureManger.getInstance().openCamera(context, UserInfoActivity.this));
        dialog.show();
    }

    @Override
    public void onSuccess(int requestCode, @NonNull List<String> pathList) {
        // Shows the picked local file at once and uploads only the first path; pathList must hold
        // at least one entry.
        GlideManger.getInstance().showFileImageWithNoCache(context, mIvHead, pathList.get(0));
        updateFile(pathList.get(0));
    }

    /**
     * 修改头像
     *
     * @param filePath 文件本地路径
     */
    public void updateFile(String filePath) {
        // The loading dialog is closed in both upload callbacks, unless the activity has already
        // been destroyed.
        showLoadingDialog();
        NetworkManage.getInstance().uploadFile(new UpdateFileRequest(), new File(filePath), new SimpleRequestListener<UpdateFileResponse>() {
            @Override
            public void onError(String code, String message) {
                // Skips all view work once the activity is destroyed, because the upload can
                // finish after the screen is gone.
                if (isDestroyed()) {
                    return;
                }

                dismissLoadingDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(UpdateFileResponse response) {
                if (isDestroyed()) {
                    return;
                }

                dismissLoadingDialog();
                // Sends the uploaded file's URL to the profile; onUpdateImgSuccess then reloads
                // the user info.
                presenter.updateAvatar(presenter.getImgParams(response.getUrl()));
            }
        });
    }
}
