/*
 * Binds the question screen's views to the fragment's fields by id, and clears them again on
 * unbind. The views cover the header with title, current number, total and grade, the two option
 * containers, the parsing section, the audio player, the stem image, and the fragment containers
 * with the scroll view. The constructor must run on the UI thread with the inflated root as
 * source. unbind throws if the bindings are already cleared.
 */
package com.ixratia.elearning.exam.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.widget.PolyvAudioLayout;
import com.ixratia.elearning.views.rating.RatingBarView;

public class QuestionsFragment_ViewBinding implements Unbinder {
  private QuestionsFragment target;

  @UiThread
  public QuestionsFragment_ViewBinding(QuestionsFragment target, View source) {
    this.target = target;

    // These three fields show the title, the current question number and the total, and the grade
    // line.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChapterQuestionCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_question_current_num, "field 'tvChapterQuestionCurrentNum'", TextView.class);
    target.tvChapterQuestionTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapter_question_total, "field 'tvChapterQuestionTotal'", TextView.class);
    target.tvChapterQuestionGrade = Utils.findRequiredViewAsType(source, R.id.tv_chapter_question_grade, "field 'tvChapterQuestionGrade'", TextView.class);
    // Options are bound twice, as a plain LinearLayout and as a RadioGroup, so the layout must
    // contain both ids.
    target.checkOptions = Utils.findRequiredViewAsType(source, R.id.check_options, "field 'checkOptions'", LinearLayout.class);
    target.rgOptions = Utils.findRequiredViewAsType(source, R.id.rg_options, "field 'rgOptions'", RadioGroup.class);
    target.tvBottomSpace = Utils.findRequiredViewAsType(source, R.id.tv_bottom_space, "field 'tvBottomSpace'", TextView.class);
    // The parsing section includes the difficulty rating, the statistics report link, the analysis
    // WebView, the error-correction entry and its content container.
    target.ratParsingDifficultyScore = Utils.findRequiredViewAsType(source, R.id.rat_parsing_difficulty_score, "field 'ratParsingDifficultyScore'", RatingBarView.class);
    target.tvParsingStatisticalReport = Utils.findRequiredViewAsType(source, R.id.tv_parsing_statistical_report, "field 'tvParsingStatisticalReport'", TextView.class);
    target.wbAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.wb_answer_analysis, "field 'wbAnswerAnalysis'", WebView.class);
    target.tvErrorCorrection = Utils.findRequiredViewAsType(source, R.id.tv_error_correction, "field 'tvErrorCorrection'", TextView.class);
    target.rlParsingContent = Utils.findRequiredViewAsType(source, R.id.rl_parsing_content, "field 'rlParsingContent'", LinearLayout.class);
    target.tvShortAnswerRequirements = Utils.findRequiredViewAsType(source, R.id.tv_short_answer_requirements, "field 'tvShortAnswerRequirements'", TextView.class);
    // Audio playback, the stem image frame, its image view and the full-size image link are all
    // required. A layout without any one of them fails here.
    target.audioPlayView = Utils.findRequiredViewAsType(source, R.id.audioPlayView, "field 'audioPlayView'", PolyvAudioLayout.class);
    target.flStemImgView = Utils.findRequiredViewAsType(source, R.id.fl_stem_img_view, "field 'flStemImgView'", FrameLayout.class);
    target.ivQuestionStem = Utils.findRequiredViewAsType(source, R.id.iv_question_stem, "field 'ivQuestionStem'", AppCompatImageView.class);
    target.tvStemLookBigImg = Utils.findRequiredViewAsType(source, R.id.tv_stem_look_big_img, "field 'tvStemLookBigImg'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Two FrameLayouts used as containers, one for content and one for parsing.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.parsingContainer = Utils.findRequiredViewAsType(source, R.id.parsing_container, "field 'parsingContainer'", FrameLayout.class);
    target.llDifficultyScore = Utils.findRequiredViewAsType(source, R.id.ll_difficulty_score, "field 'llDifficultyScore'", LinearLayout.class);
    target.llStatisticalReport = Utils.findRequiredViewAsType(source, R.id.ll_statistical_report, "field 'llStatisticalReport'", LinearLayout.class);
    target.rlAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.rl_answer_analysis, "field 'rlAnswerAnalysis'", RelativeLayout.class);
    // The field llViewVg is bound to the id ll_view_bg.
    target.llViewVg = Utils.findRequiredViewAsType(source, R.id.ll_view_bg, "field 'llViewVg'", LinearLayout.class);
    // The scroll view wraps the question body.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsFragment target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so views are not held after the fragment's view is gone.
    // The fragment must not touch these fields after unbind.
    target.tvTitle = null;
    target.tvChapterQuestionCurrentNum = null;
    target.tvChapterQuestionTotal = null;
    target.tvChapterQuestionGrade = null;
    target.checkOptions = null;
    target.rgOptions = null;
    target.tvBottomSpace = null;
    target.ratParsingDifficultyScore = null;
    target.tvParsingStatisticalReport = null;
    target.wbAnswerAnalysis = null;
    target.tvErrorCorrection = null;
    target.rlParsingContent = null;
    target.tvShortAnswerRequirements = null;
    target.audioPlayView = null;
    target.flStemImgView = null;
    target.ivQuestionStem = null;
    target.tvStemLookBigImg = null;
    target.llTitle = null;
    target.fragmentContainer = null;
    target.parsingContainer = null;
    target.llDifficultyScore = null;
    target.llStatisticalReport = null;
    target.rlAnswerAnalysis = null;
    target.llViewVg = null;
    target.mNestedScrollView = null;
  }
}
