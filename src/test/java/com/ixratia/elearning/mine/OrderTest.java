/*
 * Drives the member's order list from the Mine tab. It finds two seeded orders by order number and
 * taps each row's action button. The paid order must open a detail screen with no action button,
 * and the unpaid one must open the pay screen with its commit button shown. position turns an
 * order number into an adapter index, and action lays the list out so that row's view holder
 * exists. The test ends by recreating the order screen and waiting for its first tab to list both
 * orders again.
 */
package com.ixratia.elearning.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixratia.elearning.R;
import com.ixratia.elearning.mine.activity.MineOrderDetailActivity;
import com.ixratia.elearning.mine.bean.OrderListBean;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.ixratia.elearning.ui.mine.order.MineOrderActivity;

import org.junit.Test;

import java.util.List;

public class OrderTest extends MineCase {
    @Test
    public void paidOrderOpensItsDetailAndUnpaidOneThePayScreen() {
        loggedInOnMine();
        main.findViewById(R.id.tvMyOrder).performClick();
        MineOrderActivity orders = launchNext();
        // The first fragment in the manager is taken to be the all-orders tab, so the test depends
        // on that fragment order.
        Fragment all = orders.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.recyclerview);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<OrderListBean, ?> adapter = (BaseQuickAdapter<OrderListBean, ?>) list.getAdapter();
        // At least two rows must be loaded because both orders looked up below have to be present;
        // position fails the test if either is missing.
        waitFor("my orders", () -> adapter.getData().size() >= 2);
        List<OrderListBean> data = adapter.getData();

        action(list, position(data, "DD202403080001")).performClick();
        MineOrderDetailActivity detail = launchNext();
        assertEquals("DD202403080001", ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString());
        // A GONE action button on the detail screen is what marks this order as already paid.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn_action).getVisibility());

        action(list, position(data, "DD202403100002")).performClick();
        ConfirmPayActivity pay = launchNext();
        waitFor("the unpaid order", () -> "中药学专业知识（一）冲刺题库".contentEquals(((TextView) pay.findViewById(R.id.mTvTitles)).getText()));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnCommit).getVisibility());

        // recreated, the first tab still lists all orders, paid and unpaid
        MineOrderActivity rotated = recreate(orders);
        RecyclerView again = rotated.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor("all orders again", () -> {
            // The adapter is read again on each poll instead of once, so the poll sees whatever
            // data the recreated tab has bound by then.
            List<OrderListBean> shown = ((BaseQuickAdapter<OrderListBean, ?>) again.getAdapter()).getData();
            return shown.stream().anyMatch(o -> o.getOrderNo().equals("DD202403080001")) && shown.stream().anyMatch(o -> o.getOrderNo().equals("DD202403100002"));
        });
    }

    /**
     * A linear search over the loaded rows that stops at the first match. An absent number fails
     * the test with an AssertionError naming it, instead of returning -1.
     */
    private static int position(List<OrderListBean> data, String orderNo) {
        for (int i = 0; i < data.size(); i++) if (data.get(i).getOrderNo().equals(orderNo)) return i;
        throw new AssertionError("no order " + orderNo);
    }

    /**
     * The list is measured and laid out at 480 by 4000 pixels so the RecyclerView binds rows in a
     * headless test and findViewHolderForAdapterPosition returns a holder. A row that falls
     * outside the laid-out height has no holder, and the call below would throw.
     */
    private static View action(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_btn_action);
    }
}
