/*
 * Connects a user-profile activity to its inflated layout through ButterKnife's Unbinder contract,
 * then disconnects it later. The constructor looks up each view by resource id and stores most of
 * them in the activity's fields. It also installs a debouncing click listener on each clickable
 * row or label, and every one of these forwards to the same onClick method on the activity. It
 * keeps its own references to every view that got a listener. That way unbind can null the
 * activity's fields, detach each listener and drop those references, so the binding holds nothing
 * after it is cleared.
 */
package com.ixratia.elearning.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.CircleImageView;

/**
 * One instance exists per binding of a UserInfoActivity. It is usable until unbind runs once, and
 * a second unbind call fails rather than doing nothing.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. It doubles as the "still bound" flag, since unbind
   * treats null here as already cleared.
   */
  private UserInfoActivity target;

  /**
   * Each of the View fields from here down keeps a view that received a click listener, whether or
   * not the activity also has a field for it. Their only use is in unbind, which needs them to
   * detach the listeners. Those listeners capture the activity, so leaving them attached would
   * keep it reachable from the view tree.
   */
  private View rlHeadView;

  private View tvNicknameView;

  private View rlNicknameView;

  private View tvNameView;

  private View rlNameView;

  private View rlPhoneView;

  private View rlUpdatePwdView;

  private View tvSexView;

  private View tvAgeView;

  private View tvExamTypeView;

  private View tvFirstExamView;

  private View tvExamAreaView;

  private View tvFreshGraduateView;

  private View tvEduBackgroundView;

  private View tvGraduationTimeView;

  private View tvGraduationAcademyView;

  private View tvStudyMajorView;

  private View tvWorkDepartmentView;

  private View tvWorkUnitsView;

  private View rlAddressView;

  private View rlWorkDepartmentView;

  private View rlSexView;

  private View rlAgeView;

  private View rlExamTypeView;

  private View rlFirstExamView;

  private View rlExamAreaView;

  private View rlFreshGraduateView;

  private View rlWorkUnitsView;

  private View rlStudyMajorView;

  private View rlEduBackgroundView;

  private View rlGraduationAcademyView;

  private View rlGraduationTimeView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn. It holds the raw View so the same object can be cast
    // into the activity field, kept in this class's field, and given a listener.
    View view;
    // The head image is only displayed, not clicked, so it is found and cast in one step and gets
    // no listener or retained reference.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // The description names both the field and onClick, so a failure message shows which of the
    // two needed this id.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onClick'");
    // Casting separately from the lookup lets the uncast View be reused below for the listener and
    // the retained field.
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    rlHeadView = view;
    // ButterKnife's debouncing listener drops a click that follows the previous one too quickly. A
    // double tap on a row therefore calls onClick once instead of opening a dialog or screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener in this constructor calls the same method and passes the clicked view.
        // onClick must therefore tell the rows apart itself, for example by the view's id. Adding
        // a new clickable id here also means handling that id there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onClick'");
    target.mRlNickname = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onClick'");
    target.mRlName = Utils.castView(view, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone text and its row are bound separately. Only the row rl_phone is clickable, so
    // tapping the text reaches onClick only if the tap lands within the row.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onClick'");
    target.mRlPhone = Utils.castView(view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The modify label is display-only here, while the password row below carries the click.
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_pwd, "field 'mRlUpdatePwd' and method 'onClick'");
    target.mRlUpdatePwd = Utils.castView(view, R.id.rl_update_pwd, "field 'mRlUpdatePwd'", RelativeLayout.class);
    rlUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The account level is shown but gets no listener, so it has no matching retained View field
    // and unbind only nulls it on the activity.
    target.mTvAccountLevel = Utils.findRequiredViewAsType(source, R.id.tv_account_level, "field 'mTvAccountLevel'", TextView.class);
    // From here to tv_work_units, the value labels themselves are clickable as well as being
    // stored. Each profile detail can therefore be tapped on either its label or, further down,
    // its enclosing row, and both deliver onClick with different view ids.
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onClick'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_type, "field 'tvExamType' and method 'onClick'");
    target.tvExamType = Utils.castView(view, R.id.tv_exam_type, "field 'tvExamType'", TextView.class);
    tvExamTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_exam, "field 'tvFirstExam' and method 'onClick'");
    target.tvFirstExam = Utils.castView(view, R.id.tv_first_exam, "field 'tvFirstExam'", TextView.class);
    tvFirstExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_area, "field 'tvExamArea' and method 'onClick'");
    target.tvExamArea = Utils.castView(view, R.id.tv_exam_area, "field 'tvExamArea'", TextView.class);
    tvExamAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fresh_graduate, "field 'tvFreshGraduate' and method 'onClick'");
    target.tvFreshGraduate = Utils.castView(view, R.id.tv_fresh_graduate, "field 'tvFreshGraduate'", TextView.class);
    tvFreshGraduateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edu_background, "field 'tvEduBackground' and method 'onClick'");
    target.tvEduBackground = Utils.castView(view, R.id.tv_edu_background, "field 'tvEduBackground'", TextView.class);
    tvEduBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_graduation_time, "field 'tvGraduationTime' and method 'onClick'");
    target.tvGraduationTime = Utils.castView(view, R.id.tv_graduation_time, "field 'tvGraduationTime'", TextView.class);
    tvGraduationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_graduation_academy, "field 'tvGraduationAcademy' and method 'onClick'");
    target.tvGraduationAcademy = Utils.castView(view, R.id.tv_graduation_academy, "field 'tvGraduationAcademy'", TextView.class);
    tvGraduationAcademyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_major, "field 'tvStudyMajor' and method 'onClick'");
    target.tvStudyMajor = Utils.castView(view, R.id.tv_study_major, "field 'tvStudyMajor'", TextView.class);
    tvStudyMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_department, "field 'tvWorkDepartment' and method 'onClick'");
    target.tvWorkDepartment = Utils.castView(view, R.id.tv_work_department, "field 'tvWorkDepartment'", TextView.class);
    tvWorkDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_units, "field 'tvWorkUnits' and method 'onClick'");
    target.tvWorkUnits = Utils.castView(view, R.id.tv_work_units, "field 'tvWorkUnits'", TextView.class);
    tvWorkUnitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the rows are bound for clicks only: the activity has no field for them, so
    // they are reached only through this class's retained fields.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The work-department row and the tv_work_department label both forward to onClick, so
    // whatever that method does for one id it must also do for the other, or the two taps will
    // behave differently.
    view = Utils.findRequiredView(source, R.id.rl_work_department, "method 'onClick'");
    rlWorkDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onClick'");
    rlAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_type, "method 'onClick'");
    rlExamTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_first_exam, "method 'onClick'");
    rlFirstExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exam_area, "method 'onClick'");
    rlExamAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fresh_graduate, "method 'onClick'");
    rlFreshGraduateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_work_units, "method 'onClick'");
    rlWorkUnitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study_major, "method 'onClick'");
    rlStudyMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu_background, "method 'onClick'");
    rlEduBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_graduation_academy, "method 'onClick'");
    rlGraduationAcademyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup, so if any earlier id is missing, nothing from that point on is
    // bound or listened to.
    view = Utils.findRequiredView(source, R.id.rl_graduation_time, "method 'onClick'");
    rlGraduationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable so the field can be cleared first, yet the activity's fields
    // can still be nulled through the local.
    UserInfoActivity target = this.target;
    // A second call lands here because the first one set the field to null. A binding can
    // therefore be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the rest of the teardown means a failure partway through still
    // leaves this binding marked as cleared.
    this.target = null;

    // Nulls every activity field the constructor assigned, including display-only ones like the
    // head image and phone text. Rows bound only for clicks have no activity field and are skipped
    // here.
    target.mIvHead = null;
    target.mRlHead = null;
    target.mTvNickname = null;
    target.mRlNickname = null;
    target.mTvName = null;
    target.mRlName = null;
    target.mTvPhone = null;
    target.mRlPhone = null;
    target.mTvModify = null;
    target.mRlUpdatePwd = null;
    target.mTvAccountLevel = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvExamType = null;
    target.tvFirstExam = null;
    target.tvExamArea = null;
    target.tvFreshGraduate = null;
    target.tvEduBackground = null;
    target.tvGraduationTime = null;
    target.tvGraduationAcademy = null;
    target.tvStudyMajor = null;
    target.tvWorkDepartment = null;
    target.tvWorkUnits = null;

    // Each retained view has its listener set to null before the reference is dropped, which cuts
    // the captured link from the view back to the activity. The list matches the set of views that
    // got listeners in the constructor, so adding a clickable id there needs a matching pair of
    // lines here.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlUpdatePwdView.setOnClickListener(null);
    rlUpdatePwdView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvExamTypeView.setOnClickListener(null);
    tvExamTypeView = null;
    tvFirstExamView.setOnClickListener(null);
    tvFirstExamView = null;
    tvExamAreaView.setOnClickListener(null);
    tvExamAreaView = null;
    tvFreshGraduateView.setOnClickListener(null);
    tvFreshGraduateView = null;
    tvEduBackgroundView.setOnClickListener(null);
    tvEduBackgroundView = null;
    tvGraduationTimeView.setOnClickListener(null);
    tvGraduationTimeView = null;
    tvGraduationAcademyView.setOnClickListener(null);
    tvGraduationAcademyView = null;
    tvStudyMajorView.setOnClickListener(null);
    tvStudyMajorView = null;
    tvWorkDepartmentView.setOnClickListener(null);
    tvWorkDepartmentView = null;
    tvWorkUnitsView.setOnClickListener(null);
    tvWorkUnitsView = null;
    // Click-only rows are detached the same way as the labels and rows the activity also held.
    // Without these lines they would keep forwarding taps to an unbound activity.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlWorkDepartmentView.setOnClickListener(null);
    rlWorkDepartmentView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlAgeView.setOnClickListener(null);
    rlAgeView = null;
    rlExamTypeView.setOnClickListener(null);
    rlExamTypeView = null;
    rlFirstExamView.setOnClickListener(null);
    rlFirstExamView = null;
    rlExamAreaView.setOnClickListener(null);
    rlExamAreaView = null;
    rlFreshGraduateView.setOnClickListener(null);
    rlFreshGraduateView = null;
    rlWorkUnitsView.setOnClickListener(null);
    rlWorkUnitsView = null;
    rlStudyMajorView.setOnClickListener(null);
    rlStudyMajorView = null;
    rlEduBackgroundView.setOnClickListener(null);
    rlEduBackgroundView = null;
    rlGraduationAcademyView.setOnClickListener(null);
    rlGraduationAcademyView = null;
    // After this final pair, neither this object nor any listener it installed refers to the
    // activity or its views.
    rlGraduationTimeView.setOnClickListener(null);
    rlGraduationTimeView = null;
  }
}
