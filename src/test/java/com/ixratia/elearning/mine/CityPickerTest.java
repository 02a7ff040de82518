package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.AddAddressActionActivity;
import com.ixratia.elearning.mine.activity.ChooseCityActivity;
import com.ixratia.elearning.mine.activity.MineAddressActivity;
import com.ixratia.elearning.mine.bean.City;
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
        waitFor("the area data", () -> GetJsonDataUtil.getInstance().getAreaList() != null && GetJsonDataUtil.getInstance().getAreaList().size() == 3);
        add.findViewById(R.id.mTvChooseAddress).performClick();
        ChooseCityActivity picker = launchNext();

        tap(page(picker, ProvincesFragment.class), "四川省");
        tap(page(picker, CityFragment.class), "成都市");
        ListView districts = page(picker, DistrictFragment.class);
        assertEquals(3, cities(districts));
        tap(districts, "武侯区");
        waitFor("the picker to close", picker::isFinishing);
        assertEquals("四川省 成都市 武侯区", ((TextView) add.findViewById(R.id.mTvChooseAddress)).getText().toString());
        EventBus.getDefault().removeStickyEvent(String.class);
    }

    private static ListView page(ChooseCityActivity picker, Class<? extends Fragment> type) {
        waitFor("the page", () -> true);
        for (Fragment f : picker.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.listview_all_city);
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static int cities(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) instanceof City) n++;
        return n;
    }

    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof City && name.equals(((City) item).getName())) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }
}
