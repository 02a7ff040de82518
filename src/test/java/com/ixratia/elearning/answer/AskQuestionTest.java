/*
 * Logs in, opens the ask screen from the Q&A home, picks the first topic chip, checks the topic
 * label and types a question. It grants storage permission and answers the GET_CONTENT picker with
 * a local file, then checks the picture grid and commits. Back on the home it switches to the
 * third tab and waits for the question at the top, checking its topic, its single thumbnail and
 * the uploaded file path.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerHomeActivity;
import com.ixratia.elearning.answer.activity.PublishAskQuestionActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.views.tab.CommonTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** The member asks a question under a topic with a picture; the picture is uploaded and the question is listed newest. */
public class AskQuestionTest extends AnswerTestCase {
    @Test
    public void memberAsksAQuestionWithAPicture() throws Exception {
        login();
        AnswerHomeActivity home = openHome();
        tap(home.findViewById(R.id.ivAskQuestion));
        PublishAskQuestionActivity ask = launchStarted(PublishAskQuestionActivity.class);
        ViewGroup topics = ask.findViewById(R.id.hotLayout);
        // The chips are added only once the topic list arrives.
        waitFor("the topic chips", () -> topics.getChildCount() > 0);
        tap(topics.getChildAt(0));
        assertEquals("药理学", ((TextView) ask.findViewById(R.id.tvMajor)).getText().toString());
        String text = "β受体阻断药为什么禁用于支气管哮喘患者？";
        ((EditText) ask.findViewById(R.id.edtContent)).setText(text);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the first grid cell starts the picker for a result, read back just below.
        tap(row(ask.findViewById(R.id.mRecyclerView), 0, R.id.mb_iv_grid_image));
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(ask.getCacheDir(), "asthma.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(2, ((RecyclerView) ask.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        tap(ask.findViewById(R.id.btnCommit));
        // The ask screen finishing marks a successful publish.
        waitFor("the question to be published", ask::isFinishing);

        // Resumes the home as if the ask screen on top of it had closed.
        returnTo(home);
        tap(((CommonTabLayout) home.findViewById(R.id.tabLayout)).getTitleView(2));
        RecyclerView feed = feed(home);
        // Newest first puts the new question at index 0; polled until it shows there.
        waitFor("the newest question", () -> text.equals(AskQuestionTest.<AnswerListBean>data(feed).get(0).getContent()));
        AnswerListBean mine = AskQuestionTest.<AnswerListBean>data(feed).get(0);
        assertEquals("药理学", mine.getTopicName());
        assertEquals(1, mine.getThumbImages().size());
        // The thumbnail's original URL carries the server's upload path rather than the local
        // file, showing the picture was sent.
        assertTrue(mine.getThumbImages().get(0).getOriginal().contains("/files/upload_"));
    }
}
