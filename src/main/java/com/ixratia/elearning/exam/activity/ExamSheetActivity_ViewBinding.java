/*
 * Binds the view fields of ExamSheetActivity, the screen the result page opens for full or
 * wrong-answer review. The constructor resolves each id under a root view and assigns the view
 * straight into the activity's package-private fields. Most lookups also check the view type.
 * unbind clears every field and throws if it is called a second time.
 */
package com.ixratia.elearning.exam.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.elearning.R;
import com.ixratia.elearning.views.slidengup.QuestionViewPager;
import com.ixratia.elearning.views.slidengup.SlidingUpPanelLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamSheetActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ExamSheetActivity target;

    @UiThread
    public ExamSheetActivity_ViewBinding(ExamSheetActivity target) {
        // Binds against the window's decor view, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamSheetActivity_ViewBinding(ExamSheetActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, and the quoted
        // text names the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mGoBackImg = Utils.findRequiredViewAsType(source, R.id.mGoBackImg, "field 'mGoBackImg'", ImageView.class);
        target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.mRightTxt, "field 'mRightTxt'", TextView.class);
        target.llCardView = Utils.findRequiredViewAsType(source, R.id.llCardView, "field 'llCardView'", LinearLayout.class);
        target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.mLinearBack, "field 'mLinearBack'", LinearLayout.class);
        target.ivChapterQuestionBack = Utils.findRequiredViewAsType(source, R.id.iv_chapter_question_back, "field 'ivChapterQuestionBack'", ImageView.class);
        target.chapterQuestionMagicIndicator = Utils.findRequiredViewAsType(source, R.id.chapter_question_magic_indicator, "field 'chapterQuestionMagicIndicator'", MagicIndicator.class);
        // The field name says text view, but the id is bound as an ImageView, so the layout must
        // hold an ImageView there.
        target.tvChapterQuestionStatistics = Utils.findRequiredViewAsType(source, R.id.tv_chapter_question_statistics, "field 'tvChapterQuestionStatistics'", ImageView.class);
        target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
        // These two views come from the app's own slidengup package, not from the platform.
        target.readerViewPager = Utils.findRequiredViewAsType(source, R.id.readerViewPager, "field 'readerViewPager'", QuestionViewPager.class);
        target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", ImageView.class);
        target.tvChapterQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_question_title, "field 'tvChapterQuestionTitle'", TextView.class);
        target.btnLookParsing = Utils.findRequiredViewAsType(source, R.id.btn_look_parsing, "field 'btnLookParsing'", AppCompatButton.class);
        target.btnCollection = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'btnCollection'", AppCompatButton.class);
        target.btnSubmitAnswer = Utils.findRequiredViewAsType(source, R.id.btn_submit_answer, "field 'btnSubmitAnswer'", AppCompatButton.class);
        target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        target.rlChapterQuestionTitle = Utils.findRequiredViewAsType(source, R.id.rl_chapter_question_title, "field 'rlChapterQuestionTitle'", FrameLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // findRequiredView does no type check, so blurView is held as a plain View.
        target.blurView = Utils.findRequiredView(source, R.id.blurView, "field 'blurView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamSheetActivity target = this.target;
        // Throws if the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is nulled here, so any field added to the constructor needs a
        // matching line in this list.
        target.mRecyclerView = null;
        target.mGoBackImg = null;
        target.mRightTxt = null;
        target.llCardView = null;
        target.mLinearBack = null;
        target.ivChapterQuestionBack = null;
        target.chapterQuestionMagicIndicator = null;
        target.tvChapterQuestionStatistics = null;
        target.slidingLayout = null;
        target.readerViewPager = null;
        target.shadowView = null;
        target.tvChapterQuestionTitle = null;
        target.btnLookParsing = null;
        target.btnCollection = null;
        target.btnSubmitAnswer = null;
        target.linearRight = null;
        target.rlTitle = null;
        target.rlChapterQuestionTitle = null;
        target.llBottom = null;
        target.blurView = null;
    }
}
