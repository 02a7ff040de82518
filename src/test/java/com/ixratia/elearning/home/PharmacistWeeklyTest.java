package com.ixratia.elearning.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.cc.user.UserManager;
import com.ixratia.elearning.home.activity.PharmacistWeeklyTestActivity;
import com.ixratia.elearning.main.activity.MainActivity;

import org.junit.Test;

import java.io.File;

/** H9 (pharmacist weekly test): a pharmacist category's weekly shortcut shows the group QR code, which the member saves. */
public class PharmacistWeeklyTest extends HomeTestCase {

    @Test
    public void theQrCodeIsSavedToThePictures() {
        MainActivity main = startLoggedIn();
        UserManager.saveExamName("西药师"); // a category named so gets the pharmacist weekly test
        main.findViewById(R.id.tvWeekly).performClick();
        Activity page = launchStarted(PharmacistWeeklyTestActivity.class);

        shown(page, page.getString(R.string.home_str_save_picture_to_local)).performClick();
        File dir = new File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ZZYKDownload");
        waitFor("the saved picture", () -> dir.listFiles() != null && dir.listFiles().length > 0);
        assertTrue(dir.listFiles()[0].length() > 0);
    }
}
