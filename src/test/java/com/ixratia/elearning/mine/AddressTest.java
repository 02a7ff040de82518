/*
 * Drives the address list of the mine tab through add, set-default and delete. The member starts
 * with one seeded address. The added one becomes the second entry, and both the adapter data and
 * the bound row count are checked. The row's actions come from a popup opened by calling the
 * adapter's long-click listener directly. tapInPopup then clicks an action by its label.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hty.common_lib.utils.SPUtil;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.AddAddressActionActivity;
import com.ixratia.elearning.mine.activity.MineAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class AddressTest extends MineCase {
    /**
     * The count the RecyclerView's adapter reports, compared with the data size to check that rows
     * are bound, not just loaded.
     */
    private static int rows(MineAddressActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rec)).getAdapter().getItemCount();
    }

    @Test
    public void addSetDefaultAndDeleteAnAddress() {
        loggedInOnMine();
        main.findViewById(R.id.tvMineAddress).performClick();
        MineAddressActivity list = launchNext();
        waitFor("the seeded address", () -> list.getMineAddressAdapter().getData().size() == 1);

        list.findViewById(R.id.tvAddAddress).performClick();
        AddAddressActionActivity add = launchNext();
        ((EditText) add.findViewById(R.id.mEtName)).setText("王小川");
        ((EditText) add.findViewById(R.id.mEtPhone)).setText("13700001234");
        // what the region picker leaves behind
        SPUtil.put("PROVINCES_NAME", "四川省");
        SPUtil.put("CITY_NAME", "成都市");
        SPUtil.put("DISTRICT_NAME", "武侯区");
        // The posted string stands in for the picker's event. Together with the three SPUtil keys
        // above, it fills the region field without opening ChooseCityActivity.
        EventBus.getDefault().post("四川省 成都市 武侯区");
        ((EditText) add.findViewById(R.id.mEtAddress)).setText("天府大道北段1700号");
        add.findViewById(R.id.btnSave).performClick();
        // The add screen finishes only after the save completes.
        waitFor("the address to be saved", add::isFinishing);

        returnTo(list);
        // The list reloads after returning to it, and the new address appears as the second entry.
        waitFor("the new address in the list", () -> list.getMineAddressAdapter().getData().size() == 2);
        assertEquals("王小川", list.getMineAddressAdapter().getData().get(1).getConsignee());
        assertEquals(2, rows(list));

        // Position 1 is the new address. The listener is invoked directly because the test has no
        // touch input.
        list.getMineAddressAdapter().getOnItemLongClickListener()
                .onItemLongClick(list.getMineAddressAdapter(), list.findViewById(R.id.rec), 1);
        tapInPopup(list.getString(R.string.common_str_set_default));
        // The default flag moves rather than being added: the new entry gets 1 and the seeded one
        // drops to 0.
        waitFor("the new default", () -> list.getMineAddressAdapter().getData().get(1).isDefault() == 1
                && list.getMineAddressAdapter().getData().get(0).isDefault() == 0);

        list.getMineAddressAdapter().getOnItemLongClickListener()
                .onItemLongClick(list.getMineAddressAdapter(), list.findViewById(R.id.rec), 1);
        tapInPopup(list.getString(R.string.common_str_delete));
        // The success toast is the signal that the deletion finished.
        waitFor("the deletion", () -> "删除成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        returnTo(list);
        waitFor("the list after deletion", () -> list.getMineAddressAdapter().getData().size() == 1);
    }

    /**
     * Finds the action by its label in the application's latest popup window, using MineCase.find,
     * and clicks it.
     */
    private static void tapInPopup(String label) {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), label).performClick();
    }
}
