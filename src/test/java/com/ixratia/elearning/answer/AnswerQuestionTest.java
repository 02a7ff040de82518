/*
 * Drives a member's answer to a question through the real screens against the server. After login,
 * the test finds the seeded question (id 1) in the Home feed and opens its detail. It checks the
 * description and waits for the answer list. Then it attaches a picture by answering the album
 * request with a local file and sends the answer. It waits for that answer to appear in the list
 * and for the success toast. Finally it recreates the detail screen with the input dialog open and
 * waits for the dialog to be gone from the new instance.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerDetailsActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.CommentListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A question's detail shows it and its answers; the member answers it inline with a picture and the answer is listed. */
public class AnswerQuestionTest extends AnswerTestCase {
    @Test
    public void memberAnswersAQuestionFromItsDetail() throws Exception {
        login();
        RecyclerView feed = feed(openHome());
        // Every question on the server survives across tests in the run, so the position is
        // searched for rather than fixed.
        int seeded = 0;  // the seeded question; other tests may have posted newer ones above it
        while (AnswerQuestionTest.<AnswerListBean>data(feed).get(seeded).getQuestionId() != 1) seeded++;
        tap(row(feed, seeded, R.id.llReply));
        AnswerDetailsActivity detail = launchStarted(AnswerDetailsActivity.class);
        // Answers land on the main looper, so the text is waited for instead of being read
        // straight away.
        waitFor("the question", () -> ((TextView) detail.findViewById(R.id.tvDesc)).getText().length() > 0);
        assertEquals("阿托品为什么能解救有机磷中毒？作用机制是什么？", ((TextView) detail.findViewById(R.id.tvDesc)).getText().toString());
        RecyclerView answers = feed(detail);
        waitFor("the answers", () -> answers.getAdapter().getItemCount() > 0);

        tap(detail.findViewById(R.id.tvSendReply));
        // with a picture from the album
        waitFor("the input dialog", () -> dialog(detail) != null);
        // Must come before the tap below, which opens the album picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(dialog(detail).getDialog().findViewById(R.id.ivAddPic));
        File picture = new File(detail.getCacheDir(), "atropine.png");
        // A few bytes are written so the file exists with content before its Uri is handed back.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The request started by the tap is answered with RESULT_OK and the file's Uri, as a
        // picker app would return it.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        row(dialog(detail).getDialog().findViewById(R.id.rvImgList), 0);
        String text = "补充一点：重度中毒要尽早足量使用阿托品，直至阿托品化。";
        sendInDialog(detail, text);
        // Matched by content, not position, because the new answer's place in the list is not
        // fixed.
        waitFor("the new answer in the list", () -> AnswerQuestionTest.<CommentListBean>data(answers).stream().anyMatch(c -> text.equals(c.getContent())));
        assertEquals(detail.getString(R.string.answer_str_answer_success), ShadowToast.getTextOfLatestToast());

        // an input dialog left open through a rotation closes, its screen gone
        tap(detail.findViewById(R.id.tvSendReply));
        waitFor("the input dialog", () -> dialog(detail) != null);
        // recreate returns the new instance, so the dialog is then looked up on the recreated
        // screen, not the old one.
        AnswerDetailsActivity rotated = recreate(detail);
        waitFor("the recreated dialog to close", () -> dialog(rotated) == null);
    }
}
