package com.ixratia.elearning.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MinePlayRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class RecordsTest extends MineCase {
    @Test
    public void watchHistoryLoadsMoreAndComingBackShowsNoRowTwice() {
        loggedInOnMine();
        main.findViewById(R.id.tvMyWatchRecord).performClick();
        MinePlayRecordActivity records = launchNext();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) records.findViewById(R.id.mRecycleView)).getAdapter();
        waitFor("the first page", () -> adapter.getData().size() == 20);
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor("the second page", () -> adapter.getData().size() == 22);

        returnTo(records);
        // page 1 again, in place of the list (not page 2 appended once more)
        waitFor("the list from page 1", () -> adapter.getData().size() == 20);
    }
}
