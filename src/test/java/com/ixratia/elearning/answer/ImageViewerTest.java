/*
 * Opens the home feed and finds the question with id 2 by content rather than by position. It taps
 * that row's first picture and checks that the image viewer opens with a single page, positioned
 * on it.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.ImageOrVideoActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;

import org.junit.Test;

/** A question's picture in the feed opens the viewer on that picture. */
public class ImageViewerTest extends AnswerTestCase {
    @Test
    public void feedPictureOpensTheViewer() {
        RecyclerView feed = feed(openHome());
        int withPicture = indexOf(ImageViewerTest.<AnswerListBean>data(feed), q -> q.getQuestionId() == 2);
        tap(row(feed, withPicture, R.id.imageOne));
        ImageOrVideoActivity viewer = launchStarted(ImageOrVideoActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vpImagePager);
        // One adapter page means only the tapped question's one picture is shown, and current item
        // 0 is that page.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }
}
