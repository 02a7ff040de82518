/*
 * Follows the region picker from the add-address screen. It waits until the area data holds three
 * entries, then picks a province, a city and a district through MineCase's page and tap helpers.
 * It checks that the district page lists only the chosen city's three districts and that the
 * joined choice reaches the add screen.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.AddAddressActionActivity;
import com.ixratia.elearning.mine.activity.ChooseCityActivity;
import com.ixratia.elearning.mine.activity.MineAddressActivity;
import com.ixratia.elearning.mine.fragment.CityFragment;
import com.ixratia.elearning.mine.fragment.DistrictFragment;
import com.ixratia.elearning.mine.fragment.ProvincesFragment;
import com.ixratia.elearning.view.pca.GetJsonDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class CityPickerTest extends MineCase {
    @Test
    public void districtPageListsOnlyTheDistrictsOfTheChosenCity() {
        loggedInOnMine();
        main.findViewById(R.id.tvMineAddress).performClick();
        MineAddressActivity list = launchNext();
        list.findViewById(R.id.tvAddAddress).performClick();
        AddAddressActionActivity add = launchNext();
        // The picker needs the area data loaded first, and the test data holds three entries.
        waitFor("the area data", () -> GetJsonDataUtil.getInstance().getAreaList() != null && GetJsonDataUtil.getInstance().getAreaList().size() == 3);
        add.findViewById(R.id.mTvChooseAddress).performClick();
        ChooseCityActivity picker = launchNext();

        // Each tap moves the picker to its next page. page finds that page's list by fragment
        // type.
        tap(page(picker, ProvincesFragment.class), "四川省");
        tap(page(picker, CityFragment.class), "成都市");
        ListView districts = page(picker, DistrictFragment.class);
        // cities counts only City items. A count of three shows the page lists one city's
        // districts, not every district.
        assertEquals(3, cities(districts));
        tap(districts, "武侯区");
        waitFor("the picker to close", picker::isFinishing);
        assertEquals("四川省 成都市 武侯区", ((TextView) add.findViewById(R.id.mTvChooseAddress)).getText().toString());
        // Removes the sticky String event the picker left, so it is not delivered to subscribers
        // in later tests.
        EventBus.getDefault().removeStickyEvent(String.class);
    }
}
