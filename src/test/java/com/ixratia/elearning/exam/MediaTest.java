/*
 * Checks question media on practice pages. The first chapter's question shows one picture and its
 * option C shows another, and each opens the large picture viewer with the matching address. The
 * mock exam's first question carries a recording and a video that are never playing at the same
 * moment.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.LookBigPicActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

import java.time.Duration;

public class MediaTest extends ExamTestCase {
    @Test
    public void theQuestionsPictureOpensLarge() {
        QuestionPracticeActivity practice = openFirstChapter();
        // The stem has exactly one picture in its image container.
        ViewGroup images = currentPage(practice).requireView().findViewById(R.id.llImageContainer);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).findViewById(R.id.ivQuestionStem).performClick();
        LookBigPicActivity big = launchStarted(LookBigPicActivity.class);
        // The viewer receives the picture addresses as a string list extra, and only the file name
        // at its end is checked.
        assertTrue(big.getIntent().getStringArrayListExtra("picture_urls_key").get(0).endsWith("files/timu_10001.png"));
        // One address gives the pager one page.
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vpImagePager)).getAdapter().getCount());

        startedMeanwhile.clear();                                 // option C holds the question's only option picture
        androidx.recyclerview.widget.RecyclerView options = pageOptions(practice);
        // A height spec of 0 is UNSPECIFIED, so the list measures to its full content height and
        // every option row gets laid out, including position 2.
        options.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        // Position 2 is option C.
        options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivQuestionStem).performClick();
        LookBigPicActivity option = launchStarted(LookBigPicActivity.class);
        assertTrue(option.getIntent().getStringArrayListExtra("picture_urls_key").get(0).endsWith("files/option_10001_c.png"));
        // The viewer opens on the first, and only, picture.
        assertEquals(0, ((ViewPager) option.findViewById(R.id.vpImagePager)).getCurrentItem());
    }

    @Test
    public void theQuestionsAudioAndVideoPlayOneAtATime() {
        QuestionPracticeActivity paper = openMockExam("13800000000");        // its first question has a recording and a video
        android.view.View page = currentPage(paper).requireView();
        com.ixratia.elearning.exam.widget.PolyvAudioLayout audio = page.findViewById(R.id.audioPlayView);
        assertEquals(android.view.View.VISIBLE, audio.getVisibility());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.fragmentContainer).getVisibility());
        audio.getmIvPlayPause().performClick();
        // Runs the looper's clock on by two seconds so the player's posted work runs before
        // isPlaying is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(audio.getIsPlaying());

        page.findViewById(R.id.mb_iv_polyv_play).performClick();    // the video starts and the recording pauses
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The video must be playing while the recording no longer is.
        assertTrue(((com.easefun.polyvsdk.video.PolyvVideoView) page.findViewById(R.id.mb_polyv_video_view)).isPlaying());
        assertFalse(audio.getIsPlaying());
    }
}
