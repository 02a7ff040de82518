/*
 * Exercises shopping against the test server. It checks the Shop tab's product lists per major,
 * and a product page's price and phone-consult dialog. It then places an order that first lacks an
 * address, then gets one, and then is not paid, once through Alipay and once through WeChat. In
 * the WeChat case, the server is then sent the billing notice that the order was paid. The page is
 * followed to its completed state, then to the pay-success page and the order details. Payment
 * outcomes come from PayTask.setPaidForTest and from a PayResp delivered to WXPayEntryActivity.
 */
package com.ixratia.elearning.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.ixratia.elearning.R;
import com.ixratia.elearning.dialog.CustomerTelDialog;
import com.ixratia.elearning.event.PaySuccessStateEvent;
import com.ixratia.elearning.main.activity.MainActivity;
import com.ixratia.elearning.main.fragment.ShopFragment;
import com.ixratia.elearning.mine.activity.MineAddressActivity;
import com.ixratia.elearning.shop.activity.ConfirmPayActivity;
import com.ixratia.elearning.shop.activity.PaySuccessActivity;
import com.ixratia.elearning.shop.activity.ShopDetailActivity;
import com.ixratia.elearning.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The Shop tab's products, a product's page, an order submitted and left unpaid. */
public class ShopTest extends ShopStudyCase {

    /**
     * Switches to the Shop tab, taps the product row by its name once it is shown, and launches
     * the detail page the tap asked for.
     */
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
        // Each of the three majors is a page of the pager; the second product is found only after
        // setCurrentItem(1) shows the second major's page.
        waitFor("the majors", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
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
        // Buying needs a login, so this test starts with the seeded member logged in.
        ShopDetailActivity detail = openProduct(startLoggedIn(), "执业西药师历年真题题库");
        detail.findViewById(R.id.tvBuy).performClick();
        ConfirmPayActivity pay = launchWhenStarted(ConfirmPayActivity.class);
        TextView left = pay.findViewById(R.id.tvResidueTime);
        // A countdown beginning with 29 minutes shows the order page has its order and has started
        // the timer.
        waitFor("the countdown", () -> left.getText().toString().startsWith("剩余：29分钟"));
        assertEquals("执业西药师历年真题题库", ((TextView) pay.findViewById(R.id.mTvTitles)).getText().toString());

        // no address yet: the order cannot be paid
        pay.findViewById(R.id.btnCommit).performClick();
        // Without an address, the pay tap only shows the select-address toast.
        assertEquals(pay.getString(R.string.mine_str_now_select_address), ShadowToast.getTextOfLatestToast());
        chooseAddress(pay, "李明");

        // Alipay answers unpaid: the order stays unpaid and the page stays open
        PayTask.setPaidForTest(false);
        pause(); // the pay button ignores a second tap within 600 ms
        ((android.widget.CheckBox) pay.findViewById(R.id.cbAgreement)).setChecked(true);
        pay.findViewById(R.id.btnCommit).performClick();
        // The pay-failed toast is the answer; the page stays open with its pay button still shown.
        waitFor("the payment answer", () -> pay.getString(R.string.shop_str_pay_fail_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnCommit).getVisibility());
        // leaving the unpaid order asks first
        pay.onBackPressed();
        // The back press shows a question instead of finishing the page.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatPayAnsweredUnpaidLeavesTheOrderUnpaidUntilTheBillingServiceConfirmsIt() throws Exception {
        ShopDetailActivity detail = openProduct(startLoggedIn("13600000062", "a123456"), "执业西药师历年真题题库");
        detail.findViewById(R.id.tvBuy).performClick();
        ConfirmPayActivity pay = launchWhenStarted(ConfirmPayActivity.class);
        // The order number comes from the intent that opened the order page; the paid notice and
        // the pay-success page both use it.
        String orderNo = startedIntent(ConfirmPayActivity.class).getStringExtra("orderNo");
        TextView state = pay.findViewById(R.id.tvResidueTime);
        waitFor("the countdown", () -> state.getText().toString().startsWith("剩余：29分钟"));
        chooseAddress(pay, "王芳");

        // WeChat is installed; paying with it asks the server for the WeChat order, then WeChat answers: not paid
        PackageInfo weChat = new PackageInfo();
        // A package named com.tencent.mm, with an application info and a signature, is installed
        // in the shadow package manager so the app finds WeChat installed.
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("30820122")};
        shadowOf(pay.getPackageManager()).installPackage(weChat);
        pay.findViewById(R.id.layoutWXPay).performClick();
        // The pause keeps the pay tap from landing within the debounce window of the earlier tap
        // on the WeChat option.
        pause();
        pay.findViewById(R.id.btnCommit).performClick();
        // The pay_enter_flag key in the share_data preferences appears once the app has handed the
        // WeChat order over, which is when an answer can arrive.
        waitFor("the WeChat order to be handed to WeChat", () -> pay.getSharedPreferences("share_data", 0).contains("pay_enter_flag"));
        Bundle answer = new Bundle();
        PayResp cancelled = new PayResp();
        // A user-cancel PayResp is written into a Bundle and given to WXPayEntryActivity, which
        // finishes at once after reading it.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.toBundle(answer);
        Activity entry = launch(new Intent(pay, WXPayEntryActivity.class).putExtras(answer));
        assertTrue(entry.isFinishing());
        // Idling the main looper for 2 seconds lets posted work run; the page must still show its
        // countdown and pay button afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(state.getText().toString().startsWith("剩余："));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.btnCommit).getVisibility());

        // the billing service tells the server the order is paid, and WeChat answers paid: the page shows the paid order
        notifyPaid(orderNo);
        // The page receives WeChat's paid answer on the default EventBus. Each poll idles the main
        // looper 500 ms, so its refresh can run until the status reads "已完成".
        EventBus.getDefault().post(new PaySuccessStateEvent(1, true));
        waitFor("the paid order", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "已完成".equals(state.getText().toString());
        });
        assertEquals("支付方式：微信支付", ((TextView) pay.findViewById(R.id.tvPayType)).getText().toString());

        // the pay-success page shows the amount paid
        PaySuccessActivity done = launch(new Intent(pay, PaySuccessActivity.class).putExtra("ORDER_NO", orderNo));
        waitFor("the amount paid", () -> "99".equals(((TextView) done.findViewById(R.id.tv_price)).getText().toString()));
        // and so does the order it opens
        done.findViewById(R.id.tv_btn_order_details).performClick();
        // The order-details tap starts the next screen, which shows the same 99 total.
        assertEquals("99", ((TextView) launchNext().findViewById(R.id.tv_productAmountTotal)).getText().toString());
    }

    /** The billing service's notice to the server that the order was paid (as WeChat Pay sends it after a payment). */
    private void notifyPaid(String orderNo) throws Exception {
        // The notice goes to api-order/order/wxPayNotify under the app's stored API base. Its only
        // form field, params, carries the order number JSON encrypted by server.encrypt. The call
        // is synchronous, and the response is closed by try-with-resources once its body shows
        // code 200.
        String base = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).getString("api_base_url", "");
        RequestBody body = new FormBody.Builder().add("params", server.encrypt("{\"orderNo\":\"" + orderNo + "\"}")).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api-order/order/wxPayNotify").post(body).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }

    private static void pause() {
        try {
            // 700 ms exceeds the 600 ms pay-button debounce; an interrupt becomes an
            // AssertionError, so callers need no throws clause.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
