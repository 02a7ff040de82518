package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.LookBigPicActivity;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;

import org.junit.Test;

public class MediaTest extends ExamTestCase {
    @Test
    public void theQuestionsPictureOpensLarge() {
        QuestionPracticeActivity practice = openFirstChapter();
        ViewGroup images = currentPage(practice).requireView().findViewById(R.id.llImageContainer);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).findViewById(R.id.ivQuestionStem).performClick();
        LookBigPicActivity big = launchStarted(LookBigPicActivity.class);
        assertTrue(big.getIntent().getStringArrayListExtra("picture_urls_key").get(0).endsWith("files/timu_10001.png"));
        assertEquals(1, ((ViewPager) big.findViewById(R.id.vpImagePager)).getAdapter().getCount());
    }
}
