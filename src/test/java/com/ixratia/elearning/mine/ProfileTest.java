package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.ModifyNickNameActivity;
import com.ixratia.elearning.mine.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ProfileTest extends MineCase {
    @Test
    public void newNicknameIsSavedAndShownInTheHeader() {
        main = startLoggedIn("13900000011", PASSWORD);
        main.findViewById(R.id.ivHeadPortrait).performClick();
        UserInfoActivity info = launchNext();
        TextView nickname = info.findViewById(R.id.tv_nickname);
        waitFor("the profile", () -> "小林".contentEquals(nickname.getText()));

        info.findViewById(R.id.rl_nickname).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        ModifyNickNameActivity edit = launchNext();
        ((EditText) edit.findViewById(R.id.et_input)).setText("林老师");
        edit.findViewById(R.id.txtRight).performClick();
        waitFor("the nickname to be saved", edit::isFinishing);
        shadowOf(info).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("林老师", nickname.getText().toString());

        info.finish();
        returnTo(main);
        assertEquals("林老师", text(R.id.tvLoginOrRegister));
    }
}
