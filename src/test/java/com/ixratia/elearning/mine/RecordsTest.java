/*
 * Checks two record lists reached from the Mine tab. The watch history loads 20 rows, grows to 22
 * after a load-more, and reloading on return replaces the list rather than appending page 2 again.
 * The purchase records list two products, the second of them marked expired.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MinePlayRecordActivity;
import com.ixratia.elearning.mine.activity.OpenRecordsActivity;
import com.ixratia.elearning.mine.bean.MyRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/**
 * Needed for the cast of the adapter to BaseQuickAdapter<MyRecordBean, ?>, whose type argument
 * cannot be checked at runtime.
 */
@SuppressWarnings("unchecked")
public class RecordsTest extends MineCase {
    @Test
    public void watchHistoryLoadsMoreAndComingBackShowsNoRowTwice() {
        loggedInOnMine();
        main.findViewById(R.id.tvMyWatchRecord).performClick();
        MinePlayRecordActivity records = launchNext();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.mRecycleView)).getAdapter();
        // Page 1 holds 20 rows; autoLoadMore fetches page 2, which adds 2 more, so 20 + 2 = 22.
        waitFor("the first page", () -> adapter.getData().size() == 20);
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> adapter.getData().size() == 22);

        returnTo(records);
        // page 1 again, in place of the list (not page 2 appended once more)
        waitFor("the list from page 1", () -> adapter.getData().size() == 20);
    }

    @Test
    public void purchaseRecordsListTheOpenedAndExpiredProducts() {
        loggedInOnMine();
        main.findViewById(R.id.tvMyOpenRecord).performClick();
        OpenRecordsActivity records = launchNext();
        BaseQuickAdapter<MyRecordBean, ?> adapter = (BaseQuickAdapter<MyRecordBean, ?>) ((RecyclerView) records.findViewById(R.id.mRvList)).getAdapter();
        waitFor("the purchases", () -> adapter.getData().size() == 2);
        assertEquals("2024执业西药师全科精讲班", adapter.getData().get(0).getProductName());
        // The second purchase carries expire flag 1, while the first is matched by its product
        // name.
        assertEquals(1, adapter.getData().get(1).getExpireFlag());
    }
}
