/*
 * Publishes a question through the section flow. The flow picks section 1 in the grid, then the
 * first category on the classify screen, then writes and commits on the ask screen. Afterwards,
 * the plate screen is opened with an intent built from the same section bean. The test waits until
 * the plate list shows the new text. The section bean is captured before any tap because its
 * fields feed the later intent.
 */
package com.ixratia.elearning.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.PlateDetailActivity;
import com.ixratia.elearning.answer.activity.PublishAskQuestionActivity;
import com.ixratia.elearning.answer.activity.SelectClassifyActivity;
import com.ixratia.elearning.answer.activity.SelectSectionActivity;
import com.ixratia.elearning.answer.bean.AnswerListBean;
import com.ixratia.elearning.answer.bean.PlateCategoryBeanItem;
import com.ixratia.elearning.answer.fragment.PlateListFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The member asks by section (section, then sub-plate and category) and finds the question in that plate's list. */
public class PlateTest extends AnswerTestCase {
    @Test
    public void questionAskedBySectionIsListedInItsPlate() {
        main = startLoggedIn("13900000024", "a123456");
        // nothing in the app starts the section picker or the plate screen: both are started by their own intents
        SelectSectionActivity sections = launch(new Intent(RuntimeEnvironment.getApplication(), SelectSectionActivity.class));
        RecyclerView grid = sections.findViewById(R.id.mRecyclerView);
        // The adapter check comes first because the grid may have no adapter yet when the wait
        // starts polling.
        waitFor("the sections", () -> grid.getAdapter() != null && !data(grid).isEmpty());
        int west = indexOf(PlateTest.<PlateCategoryBeanItem>data(grid), p -> p.getId() == 1);
        // The bean is kept so the plate screen can be opened later with this section's name, id,
        // count and children.
        PlateCategoryBeanItem section = PlateTest.<PlateCategoryBeanItem>data(grid).get(west);
        // Tapping the cell only selects the section; tvToNext then moves on to the classify
        // screen.
        tap(row(grid, west));
        tap(sections.findViewById(R.id.tvToNext));

        SelectClassifyActivity classify = launchStarted(SelectClassifyActivity.class);
        RecyclerView categories = classify.findViewById(R.id.rvRightList);
        tap(row(categories, 0));  // 药学专业知识 › 药理学
        tap(classify.findViewById(R.id.tvToNext));
        PublishAskQuestionActivity ask = launchStarted(PublishAskQuestionActivity.class);
        // The ask screen shows the category picked on the classify screen, here row 0.
        assertEquals("药理学", ((TextView) ask.findViewById(R.id.tvMajor)).getText().toString());
        String text = "药理学里的首过消除怎么理解？哪些给药途径能避开？";
        ((EditText) ask.findViewById(R.id.edtContent)).setText(text);
        tap(ask.findViewById(R.id.btnCommit));
        // A successful commit finishes the ask screen, so isFinishing signals that the question
        // was published.
        waitFor("the question to be published", ask::isFinishing);

        // The child categories are copied into an ArrayList, which is Serializable, so the extra
        // goes through putExtra's Serializable overload.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlateDetailActivity.class)
                .putExtra(PlateDetailActivity.PARAM_DATA, section.getName()).putExtra(PlateDetailActivity.PARAM_DATA_ID, section.getId())
                .putExtra(PlateDetailActivity.PARAM_DATA_COUNT, section.getQuestionTotel())
                .putExtra(PlateDetailActivity.PARAM_DATA_LIST, new ArrayList<>(section.getPlateCategoryChilds()));
        PlateDetailActivity plate = launch(open);
        // The plate header shows the section's name passed in PARAM_DATA.
        assertEquals("西药", ((TextView) plate.findViewById(R.id.tvMajorName)).getText().toString());
        RecyclerView list = plate.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PlateListFragment)
                .findFirst().get().requireView().findViewById(R.id.mRecyclerView);
        // The new question has no known id, so it is matched by its exact content.
        waitFor("the plate's questions", () -> PlateTest.<AnswerListBean>data(list).stream().anyMatch(q -> text.equals(q.getContent())));
    }
}
