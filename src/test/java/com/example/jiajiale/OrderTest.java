/*
 * Robolectric tests for the merchant's client order screen, OrderDetailActivity, plus static
 * helpers that the other test classes import. order builds the detail body, open starts a detail
 * screen for order 5, and dialog and choose reach the DialogFragment tagged df. next returns the
 * activity started after pending work has run. Each test registers its routes before open, because
 * the screen loads the detail as soon as it is set up; a missing detail route makes it close.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.activity.AddClientActivity;
import com.example.jiajiale.activity.MyHomesActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PayDingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The merchant's client order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerTest {

    /**
     * Path of the merchant order detail that routes answers with the order body.
     */
    static final String DETAIL = "/piece/merch/ClewOrdersHandle/detail";

    /** An order at status 2 with a house, as the server sends it; extra fields are spliced in first. */
    static String order(String extra) {
        // extra is spliced right after the opening brace, so it must end with a comma, as in
        // "\"lease_status\":10,"; an empty string gives the base order with status 2, lease_id 70,
        // one log, a house and a business with three function switches on.
        return "{" + extra + "\"id\":5,\"status\":2,\"customs_name\":\"李四\",\"customs_sex\":\"男\",\"customs_phone\":\"138****1234\","
                + "\"deposit\":0,\"lease_id\":70,\"release_date\":7,\"logs\":[{\"notic\":\"系统\",\"remark\":\"新客户\",\"create_time\":\"2026-12-01\"}],"
                + "\"house\":{\"id\":9,\"price\":3200,\"house_info_all\":\"阳光小区 3-201\",\"label\":\"近地铁,精装\",\"built_up\":89,\"bedroom\":2,\"living_room\":1,\"toilet\":1,\"phone\":\"13700000000\"},"
                + "\"business\":{\"name\":\"好房商户\",\"house_count\":35,\"license_image\":\"http://img.example/l.png\","
                + "\"function\":{\"workbench_lease_0\":true,\"deposit_payment_offline\":true,\"deposit_payment_online\":true}}}";
    }

    /**
     * Passes order id 5 and the order kind, myorder or puborder, then idles so the detail load has
     * finished before the test reads the screen.
     */
    static <T extends Activity> T open(Class<T> screen, String kind) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("orderid", 5L).putExtra("order", kind)).setup().get();
        idle();
        return activity;
    }

    /**
     * Idles first so a pending fragment transaction has committed; with no fragment tagged df this
     * throws instead of returning null.
     */
    static Dialog dialog(FragmentActivity activity) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df")).getDialog();
    }

    /**
     * Uses the item index as both position and id of the list click.
     */
    static void choose(FragmentActivity activity, int item) {
        ((AlertDialog) dialog(activity)).getListView().performItemClick(null, item, item);
        idle();
    }

    /**
     * Idles so any posted startActivity has run; returns null when nothing was started.
     */
    static Intent next() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheOrderAndAddsAFollow() throws Exception {
        loginAs(MERCHANT);
        routes.put(DETAIL, order(""));
        routes.put("/piece/merch/ClewOrdersHandle/addFollow", "null");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        assertEquals("快和客户沟通看房吧！", activity.statusTextTwo.getText().toString());
        // built_up, bedroom, living_room and toilet of 89, 2, 1 and 1 give 89m²2室1厅1卫.
        assertEquals("89m²2室1厅1卫", activity.houseSizeText.getText().toString());
        assertEquals(4, activity.progressList.getAdapter().getItemCount());

        // An empty follow-up only toasts: the first recorded addFollow request already carries the
        // real text.
        activity.findViewById(R.id.order_logcommit).performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        activity.followUpInput.setText("客户想看两室");
        activity.findViewById(R.id.order_logcommit).performClick();
        idle();
        Map<String, String> follow = requestsTo("/piece/merch/ClewOrdersHandle/addFollow").get(0);
        assertEquals("客户想看两室", follow.get("follow"));
        assertEquals("5", follow.get("orders_id"));
        // After posting, the follow is prepended to the log as 我添加了跟进, taking the list from the
        // one canned log to 2.
        assertEquals("我添加了跟进", activity.actLogs.get(0).notic);
        assertEquals(2, activity.logList.getAdapter().getItemCount());
    }

    @Test
    public void aPoolOrderIsProtectedAndShowsItsPhone() throws Exception {
        loginAs(MERCHANT);
        routes.put(DETAIL, order(""));
        routes.put("/piece/merch/ClewOrdersHandle/showPhone", "\"13812341234\"");
        routes.put("/piece/merch/ClewOrdersHandle/protect", "null");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "puborder");
        // On a pool order, adding a house only toasts that the order must be protected first.
        activity.findViewById(R.id.order_addhome).performClick();
        assertEquals("需要您先保护该订单,在我的客户进行处理", ShadowToast.getTextOfLatestToast());

        // The first tap swaps the masked phone for the one showPhone returns; the second tap
        // copies the shown number to the clipboard.
        activity.findViewById(R.id.order_lookpass).performClick();
        idle();
        assertEquals("13812341234", activity.customsPhoneText.getText().toString());
        activity.findViewById(R.id.order_lookpass).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13812341234", clipboard.getText().toString());

        activity.findViewById(R.id.order_letgo).performClick();
        idle();
        // Only the first form field is checked, and it must be orders_id=5.
        assertEquals("orders_id=5", requestsTo("/piece/merch/ClewOrdersHandle/protect").get(0).entrySet().iterator().next().toString());
        // A protected order returns RESULT_OK and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedHouseAndTimeAreAddedToTheOrder() throws Exception {
        loginAs(MERCHANT);
        routes.put(DETAIL, order(""));
        routes.put("/piece/merch/ClewOrdersHandle/addHouse", "{\"function\":{\"workbench_lease_1\":true}}");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        activity.findViewById(R.id.order_addhome).performClick();
        Intent pick = next();
        assertEquals(MyHomesActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("商户", pick.getStringExtra("titlestatu"));

        // Stands in for the house picker's reply: receiveResult delivers these extras as if
        // MyHomesActivity had returned them.
        Intent picked = new Intent().putExtra("hometitle", "海景房 1-101").putExtra("homeid", 12L).putExtra("homeprice", 5000)
                .putExtra("homesize", "100m²3室2厅2卫").putExtra("homelabel", "海景").putExtra("hometime", "2026-12-20 下午").putExtra("homespe", 1);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        idle();
        // The picked house id, appointment text and half-day flag go into the addHouse form as
        // house_id, appoint_date and specific.
        Map<String, String> add = requestsTo("/piece/merch/ClewOrdersHandle/addHouse").get(0);
        assertEquals("12", add.get("house_id"));
        assertEquals("2026-12-20 下午", add.get("appoint_date"));
        assertEquals("1", add.get("specific"));
        assertEquals("海景房 1-101", activity.houseTitleText.getText().toString());
        assertEquals("2026-12-20 下午", activity.appointTimeText.getText().toString());
        // The function map in the addHouse reply turns workbench_lease_1 on.
        assertTrue(activity.workbenchLease1Enabled);
    }

    @Test
    public void depositAndSigningOfferTheirWays() {
        loginAs(MERCHANT);
        // lease_status 10 with a house status check of 1 makes both the deposit and the signing
        // buttons offer a list of ways.
        routes.put(DETAIL, order("\"lease_status\":10,"));
        routes.put("/piece/HouseShow/checkHouseStatus", "1");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        activity.findViewById(R.id.order_ding).performClick();
        // The first deposit way opens PayDingActivity for order 5 with recomstatu true.
        choose(activity, 0);
        Intent pay = next();
        assertEquals(PayDingActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5L, pay.getLongExtra("recomid", 0));
        assertTrue(pay.getBooleanExtra("recomstatu", false));

        activity.findViewById(R.id.order_sign).performClick();
        idle();
        // The first signing way opens AddClientActivity with signtype 0 and the customer's name
        // under odername.
        choose(activity, 0);
        Intent sign = next();
        assertEquals(AddClientActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(0, sign.getIntExtra("signtype", -1));
        assertEquals("李四", sign.getStringExtra("odername"));
    }

    @Test
    public void anOrderThatFailsToLoadClosesItsScreen() {
        loginAs(MERCHANT);
        assertTrue(open(OrderDetailActivity.class, "myorder").isFinishing());
        assertEquals("服务器错误(404)", ShadowToast.getTextOfLatestToast());
        loginAs(PLATFORM);
        assertTrue(open(OrderPTDetailActivity.class, "myorder").isFinishing());
    }

    @Test
    public void eachLeaseChosenShowsItsOwnState() {
        loginAs(MERCHANT);
        // Status 4 makes the sign button fetch the order's leases and offer them as a list to
        // choose from.
        routes.put(DETAIL, order("").replace("\"status\":2", "\"status\":4"));
        routes.put("/piece/merch/LeaseHandle/leases", "[{\"id\":71,\"status\":-1,\"follow\":\"缺少身份证\"},{\"id\":72,\"status\":1}]");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        String[] shown = new String[2];
        // Each pick opens a state dialog whose message is kept and which is dismissed before the
        // next tap.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.order_sign).performClick();
            choose(activity, i);
            AlertDialog state = (AlertDialog) dialog(activity);
            shown[i] = ((TextView) state.findViewById(android.R.id.message)).getText().toString();
            state.dismiss();
        }
        // Lease status -1 shows 拒绝原因： followed by its follow text, and status 1 asks to get the
        // tenant to sign.
        assertEquals("拒绝原因：缺少身份证", shown[0]);
        assertEquals("请联系租客尽快完成签约！", shown[1]);
    }

    @Test
    public void aRejectedLeaseOffersItsEditAndAPendingOneTheTenant() {
        loginAs(MERCHANT);
        // A rejected lease shows the refusal at once; confirming loads the lease detail and opens
        // AddClientActivity with it as leasebean, id 70.
        routes.put(DETAIL, order("\"lease_status\":-1,\"lease_follow\":\"缺少身份证\","));
        routes.put("/piece/HouseShow/checkHouseStatus", "1");
        routes.put("/piece/LeaseHandle/detail", "{\"id\":70,\"customs_phone\":\"13600000000\"}");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        activity.findViewById(R.id.order_sign).performClick();
        AlertDialog rejected = (AlertDialog) dialog(activity);
        assertEquals("拒绝原因：缺少身份证", ((TextView) rejected.findViewById(android.R.id.message)).getText().toString());
        rejected.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent edit = next();
        assertEquals(AddClientActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(70L, ((com.example.jiajiale.bean.LeaseBean) edit.getSerializableExtra("leasebean")).getId());

        // Reopening with lease_status 1 makes the confirm button dial customs_phone from the lease
        // detail.
        routes.put(DETAIL, order("\"lease_status\":1,"));
        activity = open(OrderDetailActivity.class, "myorder");
        activity.findViewById(R.id.order_sign).performClick();
        ((AlertDialog) dialog(activity)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:13600000000", next().getDataString());
    }
}
