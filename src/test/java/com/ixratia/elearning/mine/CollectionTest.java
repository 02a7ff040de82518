/*
 * Opens the collections screen of the logged-in member and finds its CourseItemFragment. It checks
 * that the top list shows one product with collected lessons and that the lesson list holds that
 * product's two lessons, the first of them by name.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MineCollectionActivity;
import com.ixratia.elearning.mine.bean.ListBean;
import com.ixratia.elearning.mine.fragment.CourseItemFragment;

import org.junit.Test;

public class CollectionTest extends MineCase {
    @Test
    @SuppressWarnings("unchecked")
    public void collectionsShowTheCollectedLessonsOfTheFirstProduct() {
        loggedInOnMine();
        main.findViewById(R.id.flMyCollect).performClick();
        MineCollectionActivity collections = launchNext();
        Fragment courses = null;
        // The loop keeps overwriting, so the last CourseItemFragment in the manager's list is the
        // one used.
        for (Fragment f : collections.getSupportFragmentManager().getFragments()) if (f instanceof CourseItemFragment) courses = f;
        RecyclerView products = courses.getView().findViewById(R.id.mTopRecyclerView);
        RecyclerView lessons = courses.getView().findViewById(R.id.mRecycleView);
        BaseQuickAdapter<ListBean, ?> adapter = (BaseQuickAdapter<ListBean, ?>) lessons.getAdapter();
        // Both lists fill asynchronously, so each is awaited. The products list is awaited first
        // because the lessons depend on the chosen product.
        waitFor("the products with collected lessons", () -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 1);
        waitFor("the collected lessons", () -> adapter.getData().size() == 2);
        // The first lesson's child name identifies it.
        assertEquals("第1讲 药物的性状与命名", adapter.getData().get(0).getChildName());
    }
}
