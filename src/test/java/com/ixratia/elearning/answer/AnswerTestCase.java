/*
 * Shared steps for the Q&A tests, built on AppTestCase. login signs in a seeded member and keeps
 * the main screen, and openHome launches the Q&A home and waits for its data. tap clicks once the
 * fast-click window has passed. The remaining helpers find things on screen: the shown input
 * dialog, an item by predicate, a BRVAH adapter's data, the list inside fl_container, and a row
 * laid out so its view holder exists.
 */
package com.ixratia.elearning.answer;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixratia.elearning.AppTestCase;
import com.ixratia.elearning.R;
import com.ixratia.elearning.answer.activity.AnswerHomeActivity;
import com.ixratia.elearning.cc.edittext.CleanPhoneNoEditText;
import com.ixratia.elearning.cc.edittext.PasswordEditText;
import com.ixratia.elearning.main.activity.LoginActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Q&A tests: the seeded member logs in through the form, then opens the Q&A home as the home shortcut does. */
public abstract class AnswerTestCase extends AppTestCase {
    /**
     * Main screen after logging in, set by login or by a test calling startLoggedIn itself.
     */
    protected MainActivity main;

    protected void login() {
        main = startLoggedIn("13800000000", "a123456");
    }

    /** The Q&A home, started with the Intent that HomeAnswerClickListener's startActivity builds. */
    protected AnswerHomeActivity openHome() {
        AnswerHomeActivity home = launch(new Intent(RuntimeEnvironment.getApplication(), AnswerHomeActivity.class));
        waitFor("the question feed", () -> !data(feed(home)).isEmpty());  // the item count includes the empty view
        return home;
    }

    /** A tap, after the half second that the app's fast-click guards wait for. */
    protected static void tap(View v) {
        try {
            // 600 ms leaves a 100 ms margin beyond the half second.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    /** The bottom input dialog the screen shows: types the text and taps send. */
    protected static void sendInDialog(androidx.fragment.app.FragmentActivity a, String text) {
        // The dialog appears only after the tap is processed, so it is polled for.
        waitFor("the input dialog", () -> dialog(a) != null);
        android.app.Dialog d = dialog(a).getDialog();
        ((android.widget.EditText) d.findViewById(R.id.dialog_comment_content)).setText(text);
        tap(d.findViewById(R.id.tv_dialog_send));
    }

    /** The input dialog shown, by the screen or by one of its fragments. */
    protected static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentActivity a) {
        return dialog(a.getSupportFragmentManager());
    }

    private static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager m) {
        for (androidx.fragment.app.Fragment f : m.getFragments()) {
            // Depth first: returns the first DialogFragment holding a live Dialog, checking each
            // fragment before its children.
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null)
                return (androidx.fragment.app.DialogFragment) f;
            // Only added fragments are searched inside, because getChildFragmentManager throws on
            // a fragment that is not attached.
            androidx.fragment.app.DialogFragment inner = f.isAdded() ? dialog(f.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The position of the first item that matches (seeded records are picked by id: other tests add newer ones). */
    protected static <T> int indexOf(java.util.List<T> items, java.util.function.Predicate<T> match) {
        // Linear scan where the first match wins; with no match the test fails and reports the
        // list size.
        for (int i = 0; i < items.size(); i++) if (match.test(items.get(i))) return i;
        throw new AssertionError("no such item among " + items.size());
    }

    /** The data of a list's BRVAH adapter. */
    @SuppressWarnings("unchecked")
    protected static <T> java.util.List<T> data(RecyclerView list) {
        // Throws ClassCastException if the adapter is not a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    protected static RecyclerView feed(android.app.Activity a) {
        return a.findViewById(R.id.fl_container).findViewById(R.id.mRecyclerView);
    }

    /** The row at position (laid out first). */
    protected static View row(RecyclerView list, int position) {
        return ((View) row(list, position, View.NO_ID));
    }

    /** The view of the given id in the row at position (laid out first). */
    protected static View row(RecyclerView list, int position, int id) {
        // Measuring and laying out at 480x4000 binds every row that fits within 4000 px; a row
        // below that has no holder and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("row " + position + " not shown");
        // NO_ID asks for the whole row view.
        return id == View.NO_ID ? h.itemView : h.itemView.findViewById(id);
    }
}
