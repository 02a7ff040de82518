/*
 * Edits a member's profile in turn. The nickname and the major come back from screens started for
 * a result, and their results are handed to UserInfoActivity by hand. The avatar is a small PNG
 * fed back to PictureActivity's own picker. The exam area is picked as province then city. Finally
 * the main header must show the new nickname.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hty.common_lib.common.UserInfoInstance;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.ChooseCityActivity;
import com.ixratia.elearning.mine.activity.MineSearchActivity;
import com.ixratia.elearning.mine.activity.ModifyNickNameActivity;
import com.ixratia.elearning.mine.activity.UserInfoActivity;
import com.ixratia.elearning.mine.fragment.CityFragment;
import com.ixratia.elearning.mine.fragment.ProvincesFragment;
import com.ixratia.elearning.view.pca.GetJsonDataUtil;
import com.ixratia.elearning.views.photo.PictureActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class ProfileTest extends MineCase {
    @Test
    public void nicknameAvatarAndMajorAreSaved() throws Exception {
        // Uses another member, so the profile changes do not alter MineCase's PHONE member.
        main = startLoggedIn("13900000011", PASSWORD);
        main.findViewById(R.id.ivHeadPortrait).performClick();
        UserInfoActivity info = launchNext();
        TextView nickname = info.findViewById(R.id.tv_nickname);
        // The profile loads asynchronously, starting with the seeded nickname.
        waitFor("the profile", () -> "小林".contentEquals(nickname.getText()));

        info.findViewById(R.id.rl_nickname).performClick();
        // Captured before the activity is fetched, so the request can be answered with the edit
        // screen's result.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        ModifyNickNameActivity edit = launchNext();
        ((EditText) edit.findViewById(R.id.et_input)).setText("林老师");
        edit.findViewById(R.id.txtRight).performClick();
        waitFor("the nickname to be saved", edit::isFinishing);
        // The result is delivered by hand: the edit screen's code and intent go back to info for
        // the request it answers.
        shadowOf(info).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("林老师", nickname.getText().toString());

        info.findViewById(R.id.rl_head).performClick();
        // Picks the album choice in the avatar dialog.
        tapInLastDialog(info.getString(R.string.picture_choose_album));
        PictureActivity picker = launchNext();
        File photo = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // PictureActivity starts its own picker for a result. It receives the PNG's Uri as a
        // successful result.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The stored avatar URL contains files/upload_ only once the upload has reached the member
        // record.
        waitFor("the new avatar", () -> UserInfoInstance.instance.getUserInfo().getMember().getAvatar().contains("files/upload_"));

        info.findViewById(R.id.rl_study_major).performClick();
        ShadowActivity.IntentForResult askedMajor = shadowOf(info).getNextStartedActivityForResult();
        MineSearchActivity majors = launchNext();
        RecyclerView list = majors.findViewById(R.id.mRecyclerView);
        // The third entry of the major list is the one chosen below.
        assertEquals("临床药学", ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(2));
        // Laid out 2000 high so position 2 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the major to be chosen", majors::isFinishing);
        shadowOf(info).receiveResult(askedMajor.intent, shadowOf(majors).getResultCode(), shadowOf(majors).getResultIntent());
        assertEquals("临床药学", ((TextView) info.findViewById(R.id.tv_study_major)).getText().toString());

        // The area picker needs the area data, with its three entries, before it opens.
        waitFor("the area data", () -> GetJsonDataUtil.getInstance().getAreaList() != null && GetJsonDataUtil.getInstance().getAreaList().size() == 3);
        info.findViewById(R.id.rl_exam_area).performClick();
        ChooseCityActivity area = launchNext();
        tap(page(area, ProvincesFragment.class), "四川省");
        tap(page(area, CityFragment.class), "成都市");
        // Picking a city ends this picker, so no district page is shown.
        waitFor("the area picker to close", area::isFinishing);
        // The exam area is joined with a slash, unlike the space-joined address region.
        assertEquals("四川省/成都市", ((TextView) info.findViewById(R.id.tv_exam_area)).getText().toString());
        // Clears the sticky String the picker left, so later tests do not receive it.
        EventBus.getDefault().removeStickyEvent(String.class);

        // Finishing info and returning to main lets the header show the saved nickname.
        info.finish();
        returnTo(main);
        assertEquals("林老师", text(R.id.tvLoginOrRegister));
    }
}
