/*
 * Logs in, opens the weekly shortcut for a category named 西药师 and saves the page's QR picture. A
 * ByteArrayOutputStream is registered for the MediaStore uri, so the test can see both the bytes
 * written and the insert's relative path.
 */
package com.ixratia.elearning.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.home.activity.PharmacistWeeklyTestActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

/** Pharmacist weekly test: a pharmacist category's weekly shortcut shows the group QR code, which the member saves. */
public class PharmacistWeeklyTest extends HomeTestCase {

    @Test
    public void theQrCodeIsSavedToThePictures() {
        MainActivity main = startLoggedIn();
        // Saved before the shortcut click, so the name in force when the shortcut is tapped is
        // this one.
        UserManager.saveExamName("西药师"); // a category named so gets the pharmacist weekly test
        main.findViewById(R.id.tvWeekly).performClick();
        Activity page = launchStarted(PharmacistWeeklyTestActivity.class);

        // the picture goes to the shared pictures through MediaStore, which the gallery lists
        ShadowContentResolver media = shadowOf(page.getContentResolver());
        // The first insert's id is fixed here, so the uri the app writes to is known in advance
        // and the stream below can be registered for it.
        media.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
        shown(page, page.getString(R.string.home_str_save_picture_to_local)).performClick();
        // Bytes arriving in jpeg mean the picture was written.
        waitFor("the saved picture", () -> jpeg.size() > 0);
        // The last insert is the picture's; its RELATIVE_PATH must put it under the shared
        // Pictures folder in ZZYKDownload.
        ShadowContentResolver.InsertStatement insert = media.getInsertStatements().get(media.getInsertStatements().size() - 1);
        assertEquals(Environment.DIRECTORY_PICTURES + "/ZZYKDownload",
                insert.getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}
