/*
 * Opens the draft pad from a practice question and draws one stroke from synthetic touch events.
 * The test checks the pad's path list after each action: one path after drawing, none after undo,
 * one again after redo, none after erase.
 */
package com.ixratia.elearning.exam;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ixratia.elearning.R;
import com.ixratia.elearning.exam.activity.QuestionPracticeActivity;
import com.ixratia.elearning.exam.activity.SketchActivity;
import com.ixratia.elearning.views.SketchView;

import org.junit.Test;

public class DraftPadTest extends ExamTestCase {
    @Test
    public void aStrokeIsDrawnUndoneRedoneAndErased() {
        QuestionPracticeActivity practice = openFirstChapter();
        practice.findViewById(R.id.tvDraft).performClick();
        SketchActivity pad = launchStarted(SketchActivity.class);
        waitFor("the pad", () -> pad.findViewById(R.id.mSketchView) != null);
        SketchView sketch = pad.findViewById(R.id.mSketchView);
        // All three events share down time t and step their event times forward, so they form one
        // gesture.
        long t = SystemClock.uptimeMillis();
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 220, 0));
        sketch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 260, 0));
        // A single down, move and up sequence records exactly one path.
        assertEquals(1, sketch.getPaths().size());
        pad.findViewById(R.id.sketchUndo).performClick();
        assertEquals(0, sketch.getPaths().size());
        pad.findViewById(R.id.sketchRedo).performClick();
        assertEquals(1, sketch.getPaths().size());
        pad.findViewById(R.id.sketchErase).performClick();
        // Erase clears the path that redo restored, leaving none.
        assertEquals(0, sketch.getPaths().size());
    }
}
