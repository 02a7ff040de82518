package com.ixratia.elearning.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.ixratia.elearning.R;
import com.ixratia.elearning.dialog.CustomerTelDialog;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.fragment.ShopFragment;
import com.ixratia.elearning.mine.activity.MineAddressActivity;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** P1-P3: the Shop tab's products, a product's page, an order submitted and left unpaid. */
public class ShopTest extends ShopStudyCase {

    private ShopDetailActivity openProduct(MainActivity main, String name) {
        main.findViewById(R.id.rbShop).performClick();
        tapRow(tab(main, ShopFragment.class), name);
        return launchStarted(ShopDetailActivity.class);
    }

    @Test
    public void shopTabListsTheProductsOfEachMajor() {
        MainActivity main = startApp();
        main.findViewById(R.id.rbShop).performClick();
        ViewPager pager = tab(main, ShopFragment.class).findViewById(R.id.mViewPager);
        waitFor("the majors", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        tapRow(pager, "2024执业西药师全程班");
        pager.setCurrentItem(1);
        tapRow(pager, "中药学专业知识精讲课");
    }

    @Test
    public void productPageShowsThePriceAndOffersThePhoneConsult() {
        ShopDetailActivity detail = openProduct(startApp(), "执业西药师历年真题题库");
        assertEquals("99", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        detail.findViewById(R.id.tvTelConsulting).performClick();
        Dialog tel = ShadowDialog.getLatestDialog();
        assertTrue(tel instanceof CustomerTelDialog && tel.isShowing());
    }

    @Test
    public void submittedOrderTakesAnAddressAndStaysUnpaidWhenPaymentIsNotMade() {
        ShopDetailActivity detail = openProduct(startLoggedIn(), "执业西药师历年真题题库");
        detail.findViewById(R.id.tvBuy).performClick();
        ConfirmPayActivity pay = launchWhenStarted(ConfirmPayActivity.class);
        TextView left = pay.findViewById(R.id.tvResidueTime);
        waitFor("the countdown", () -> left.getText().toString().startsWith("剩余：29分钟"));
        assertEquals("执业西药师历年真题题库", ((TextView) pay.findViewById(R.id.mTvTitles)).getText().toString());

        // no address yet: the order cannot be paid
        pay.findViewById(R.id.btnCommit).performClick();
        assertEquals(pay.getString(R.string.mine_str_now_select_address), ShadowToast.getTextOfLatestToast());
        chooseAddress(pay, "李明");

        // Alipay answers unpaid: the order stays unpaid and the page stays open
        PayTask.setPaidForTest(false);
        pause(); // the pay button ignores a second tap within 600 ms
        ((android.widget.CheckBox) pay.findViewById(R.id.cbAgreement)).setChecked(true);
        pay.findViewById(R.id.btnCommit).performClick();
        waitFor("the payment answer", () -> pay.getString(R.string.shop_str_pay_fail_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnCommit).getVisibility());
        // leaving the unpaid order asks first
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
    }

    private static void pause() {
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
