/*
 * Sends feedback with one picture. The test types the text and lays out the picture grid so its
 * first cell exists. It feeds a small PNG back as the picker's result, then commits. It checks
 * that the screen finishes, that the counter reads 1/1 and that the thank-you toast was shown.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.FeedBackActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class FeedbackTest extends MineCase {
    @Test
    public void feedbackWithAPictureUploadsItThenSends() throws Exception {
        loggedInOnMine();
        // Granting storage up front keeps picking a picture from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.flMyFeedback).performClick();
        FeedBackActivity feedback = launchNext();
        ((EditText) feedback.findViewById(R.id.edtContent)).setText("第12讲视频播放到一半会卡住");

        RecyclerView pictures = feedback.findViewById(R.id.mRecyclerView);
        // Nothing lays the RecyclerView out in this test. Measuring and laying it out at 480 by
        // 480 creates the view holder for position 0, whose image click starts the picker.
        int exactly = android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY);
        pictures.measure(exactly, exactly);
        pictures.layout(0, 0, 480, 480);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mb_iv_grid_image).performClick();
        // The picker started for a result is captured, so its result can be fed back by hand.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        File photo = new File(feedback.getCacheDir(), "screen.png");
        // A blank 8 by 8 PNG in the cache directory is the picked file. Its file Uri is returned
        // as the result data.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        feedback.findViewById(R.id.btnCommit).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        // 1/1 means one of one picture uploaded before the feedback was sent.
        assertEquals("1/1", ((TextView) feedback.findViewById(R.id.tvUploadNum)).getText().toString());
        assertEquals(feedback.getString(R.string.mine_str_thanks_for_the_feedback), ShadowToast.getTextOfLatestToast());
    }
}
