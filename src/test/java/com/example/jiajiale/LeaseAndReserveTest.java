/*
 * Robolectric tests for the tenant's lease list, the reserved-homes list and the reservation
 * detail with its payment dialog. Responses are queued with ok and consumed in order, and
 * request() takes the recorded requests in the same order, so each test drains requests it does
 * not check. The leases helper builds the JSON that feeds paging. The row helper forces a layout
 * so that list items exist and can be clicked. openReservation and pay chain the detail load, the
 * payment-info call and one payment call, and the started intents come out through next.
 */
package com.example.jiajiale;

import static com.example.jiajiale.OrderTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.activity.AgreementActivity;
import com.example.jiajiale.activity.BankHtmlActivity;
import com.example.jiajiale.activity.LeaseDetailActivity;
import com.example.jiajiale.activity.MainSweepActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.MyLookActivity;
import com.example.jiajiale.activity.ReserveHomeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My leases, my reserved homes, and paying for a reservation. */
@RunWith(RobolectricTestRunner.class)
public class LeaseAndReserveTest extends ServerTest {

    /**
     * Builds a JSON array of count leases with ids from, from+1 and so on, each with a house id of
     * 100 plus the lease id and wb_clean switched on; leases(11, 2) gives ids 11 and 12 with house
     * ids 111 and 112, and a count of 0 gives an empty array.
     */
    static String leases(int from, int count) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            rows.append(i == from ? "" : ",").append("{\"id\":").append(i).append(",\"customs_name\":\"租客").append(i)
                    .append("\",\"customs_phone\":\"1390000000").append(i % 10).append("\",\"house\":{\"id\":").append(100 + i)
                    .append(",\"house_info_all\":\"阳光小区").append(i).append("\"},\"business\":{\"function\":{\"wb_clean\":true}}}");
        }
        return rows.append("]").toString();
    }

    /**
     * A RecyclerView binds no view holders until it has been measured and laid out, so the list is
     * given a fixed 720 by 2000 pixel frame first; a position outside what fits there has no
     * holder and the call throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void leasesPageByTenAndOpenTheirServices() throws Exception {
        loginAs(PLAIN);
        ok(leases(1, 10));
        MyLeaseActivity activity = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        idle();
        // The first load asks for page 1 of 10 with status -2; a full first page is what makes the
        // load-more step ask for page 2.
        assertEquals("status=-2&page=1&limit=10", request().getBody().readUtf8());
        ok(leases(11, 2));
        activity.onLoadMore(activity.refreshLayout);
        idle();
        assertEquals("status=-2&page=2&limit=10", request().getBody().readUtf8());
        // 10 rows from the first page plus 2 from the second give 12 adapter items.
        assertEquals(12, activity.recyclerView.getAdapter().getItemCount());

        row(activity.recyclerView, 0).performClick();
        assertEquals(1L, next().getLongExtra("leaseid", 0));
        // The cleaning button on the second row sends the house id 102 (100 + 2) as leaseid, not
        // the lease id 2, with leaseservice false and that row's tenant name.
        row(activity.recyclerView, 1).findViewById(R.id.item_button_one).performClick();
        Intent clean = next();
        assertEquals(MainSweepActivity.class.getName(), clean.getComponent().getClassName());
        assertEquals(102L, clean.getLongExtra("leaseid", 0));
        assertFalse(clean.getBooleanExtra("leaseservice", true));
        assertEquals("租客2", clean.getStringExtra("username"));
        // The canned function map only switches on wb_clean, so the repair button only toasts that
        // the service is not open.
        row(activity.recyclerView, 1).findViewById(R.id.item_button_two).performClick();
        assertEquals("该房源暂未开通维修服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLeasesShowTheEmptyImage() {
        loginAs(PLAIN);
        // An empty first page hides the refresh layout and shows the empty image instead.
        ok("[]");
        MyLeaseActivity activity = Robolectric.buildActivity(MyLeaseActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void reservedHomesOpenTheirDetailAndReloadAfterPaying() throws Exception {
        loginAs(PLAIN);
        ok("[{\"orders_id\":31,\"source\":2,\"house_info\":\"海景房\",\"price\":\"5000\",\"deposit\":\"1000\"}]");
        ActivityController<MyLookActivity> controller = Robolectric.buildActivity(MyLookActivity.class).setup();
        idle();
        // The row passes orders_id as orderid and source under the key sourse, spelled as the
        // activity reads it.
        row(controller.get().recyclerView, 0).performClick();
        Intent detail = next();
        assertEquals(ReserveHomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31L, detail.getLongExtra("orderid", 0));
        assertEquals(2, detail.getIntExtra("sourse", 0));

        // Drains the first list request so that the next request() returns the reload triggered by
        // resume.
        request();
        // With paysuccess set, resuming the screen reloads page 1 and must clear the flag back to
        // false.
        MyApplition.sp.setParam("paysuccess", true);
        ok("[]");
        controller.pause().resume();
        idle();
        assertEquals("page=1&limit=10", request().getBody().readUtf8());
        assertFalse((Boolean) MyApplition.sp.getParam("paysuccess", true));
    }

    @Test
    public void reservedHomesShowOnceAPaymentBringsTheFirst() {
        loginAs(PLAIN);
        ok("[]");
        ActivityController<MyLookActivity> controller = Robolectric.buildActivity(MyLookActivity.class).setup();
        idle();
        assertEquals(View.VISIBLE, controller.get().emptyView.getVisibility());
        MyApplition.sp.setParam("paysuccess", true);
        ok("[{\"orders_id\":31,\"source\":2,\"house_info\":\"海景房\"}]");
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, controller.get().refreshLayout.getVisibility());
        assertEquals(View.GONE, controller.get().emptyView.getVisibility());
        assertEquals(1, controller.get().recyclerView.getAdapter().getItemCount());
    }

    /**
     * Loads a stage 0 reservation; the detail request must carry the intent's orderid and sourse
     * as orders_id and source.
     */
    private ReserveHomeDetailActivity openReservation() throws Exception {
        ok("{\"orders_id\":31,\"source\":2,\"stage\":0,\"house_info\":\"海景房\",\"built_up\":80,\"bedroom\":2,\"living_room\":1,\"toilet\":1,\"price\":\"5000\",\"deposit\":\"1000\"}");
        ReserveHomeDetailActivity activity = Robolectric.buildActivity(ReserveHomeDetailActivity.class,
                new Intent().putExtra("orderid", 31L).putExtra("sourse", 2)).setup().get();
        idle();
        assertEquals("orders_id=31&source=2", request().getBody().readUtf8());
        return activity;
    }

    /**
     * Queues two bodies in call order, the payment info (total, company, fee) and then the answer
     * of the chosen payment call, before opening the dialog tagged payFragment; in these tests the
     * positive button pays by card, negative by Alipay and neutral by WeChat.
     */
    private void pay(ReserveHomeDetailActivity activity, int button, String answer) {
        ok("{\"total_str\":\"1006.00\",\"company\":\"好房商户\",\"fee_str\":\"6.00\"}");
        ok(answer);
        activity.findViewById(R.id.reservehome_push).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payFragment")).getDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void reservationShowsAndPaysByCard() throws Exception {
        loginAs(MERCHANT);
        ReserveHomeDetailActivity activity = openReservation();
        // The size line joins built_up, bedroom, living_room and toilet: 80, 2, 1 and 1 give
        // 80m²·2室1厅1卫.
        assertEquals("80m²·2室1厅1卫", ((TextView) activity.findViewById(R.id.reservehome_size)).getText().toString());
        assertEquals("待支付", ((TextView) activity.findViewById(R.id.reservehome_type)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reservehome_push).getVisibility());

        // The first request() is the payment-info call, so the second must be the card payment
        // whose returned URL opens BankHtmlActivity.
        pay(activity, DialogInterface.BUTTON_POSITIVE, "\"http://pay.example/bank/31\"");
        request();
        assertTrue(request().getPath().endsWith("/toPayByBank"));
        Intent bank = next();
        assertEquals(BankHtmlActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("http://pay.example/bank/31", bank.getStringExtra("bankurl"));

        // With bank_status 0 the card path only toasts that no card is bound.
        MyApplition.userBean.bank_status = 0;
        pay(activity, DialogInterface.BUTTON_POSITIVE, "null");
        assertEquals("您还没有绑定银行卡", ShadowToast.getTextOfLatestToast());

        // The agreement link passes 预定 as isreset.
        activity.findViewById(R.id.reservehome_htmls).performClick();
        Intent agreement = next();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("预定", agreement.getStringExtra("isreset"));
    }

    @Test
    public void reservationPaysByAlipayOrWechat() throws Exception {
        loginAs(PLAIN);
        ReserveHomeDetailActivity activity = openReservation();
        pay(activity, DialogInterface.BUTTON_NEGATIVE, "\"W31\"");
        request();
        assertTrue(request().getPath().endsWith("/toPayByZFB"));
        assertTrue(next().getDataString().startsWith("alipays://platformapi/startapp"));
        assertTrue((Boolean) MyApplition.sp.getParam("paysuccess", false));

        pay(activity, DialogInterface.BUTTON_NEUTRAL, "\"X31\"");
        request();
        assertTrue(request().getPath().endsWith("/toPayByWx"));
    }
}
