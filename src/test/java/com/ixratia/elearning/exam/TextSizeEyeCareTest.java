/*
 * Opens the practice settings dialog, sets the largest text, then turns on eye care. It checks
 * that the question title grows and that EyeCareService is started. Text sizes are compared in
 * pixels, as sp times scaledDensity. The test ends by choosing the smallest text again, so later
 * tests see the default size.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.service.EyeCareService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

public class TextSizeEyeCareTest extends ExamTestCase {
    @Test
    public void theTextGrowsAndEyeCareStarts() {
        QuestionPracticeActivity practice = openFirstChapter();
        TextView title = currentPage(practice).requireView().findViewById(R.id.tvTitle);
        // getTextSize reports pixels, so 18 sp at a scaledDensity of 2.0 is expected as 36 px.
        float density = practice.getResources().getDisplayMetrics().scaledDensity;
        practice.findViewById(R.id.tvSet).performClick();
        View settings = niceDialog(practice, R.id.mTxtRg);
        ((RadioButton) settings.findViewById(R.id.rbMaxTxt)).setChecked(true);
        waitFor("the larger text", () -> title.getTextSize() == 18 * density);

        // Makes Settings.canDrawOverlays report true before eye care is chosen.
        ShadowSettings.setCanDrawOverlays(true);
        ((RadioButton) settings.findViewById(R.id.rbOpenEye)).setChecked(true);
        boolean started = false;
        // Drains every service started so far. With |=, one EyeCareService among them is enough,
        // whatever its order.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            started |= service.getComponent().getClassName().equals(EyeCareService.class.getName());
        assertTrue("eye care not started", started);
        assertTrue(practice.isOpenEyeModel());
        ((RadioButton) settings.findViewById(R.id.rbMinTxt)).setChecked(true); // back to the default for the other tests
        waitFor("the default text", () -> title.getTextSize() == 14 * density);
    }
}
