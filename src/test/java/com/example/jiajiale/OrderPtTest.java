/*
 * Robolectric tests for the platform's client order screen, OrderPTDetailActivity. They reuse
 * OrderTest's order body, open and next helpers but read from the plate endpoints. find walks a
 * view tree to reach widgets inside dialogs that have no ids here. The tests cover the business
 * card and follow-ups, the appointment date picker and its posted date, and calling and protecting
 * a pool order.
 */
package com.example.jiajiale;

import static com.example.jiajiale.OrderTest.next;
import static com.example.jiajiale.OrderTest.open;
import static com.example.jiajiale.OrderTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The platform's client order. */
@RunWith(RobolectricTestRunner.class)
public class OrderPtTest extends ServerTest {

    /**
     * Path of the platform order detail; routes maps it to the canned order body.
     */
    static final String DETAIL = "/piece/plate/recommOrdersHandle/detail";

    /**
     * Depth-first search that returns the root itself if it matches, else the first match among
     * children in order, else null. A null text matches any view of the type; a non-null text
     * casts to TextView, so the type must be a TextView kind.
     */
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheBusinessCardAndAddsAFollowOnThePlatformSide() throws Exception {
        loginAs(PLATFORM);
        routes.put(DETAIL, order(""));
        routes.put("/piece/plate/recommOrdersHandle/addFollow", "null");
        OrderPTDetailActivity activity = open(OrderPTDetailActivity.class, "myorder");
        // The card shows business.name and house_count as 在租 plus the count, so 35 gives 在租35间.
        assertEquals("好房商户", ((TextView) activity.findViewById(R.id.shanghu_name)).getText().toString());
        assertEquals("在租35间", ((TextView) activity.findViewById(R.id.shanghu_number)).getText().toString());
        // The licence opens BigImageActivity with license_image passed as a single string, not a
        // list.
        activity.findViewById(R.id.home_busine).performClick();
        Intent licence = next();
        assertEquals(BigImageActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("http://img.example/l.png", licence.getStringExtra("images"));

        ((EditText) activity.findViewById(R.id.order_fltext)).setText("约了周六");
        activity.findViewById(R.id.order_flbutton).performClick();
        idle();
        assertEquals("约了周六", requestsTo("/piece/plate/recommOrdersHandle/addFollow").get(0).get("follow"));
    }

    @Test
    public void theAppointmentIsPickedFromTodayToAYearAhead() throws Exception {
        loginAs(PLATFORM);
        routes.put(DETAIL, order(""));
        routes.put("/piece/plate/recommOrdersHandle/addHouse", "{\"function\":{}}");
        OrderPTDetailActivity activity = open(OrderPTDetailActivity.class, "myorder");
        activity.findViewById(R.id.order_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker date = find(picker.getWindow().getDecorView(), DatePicker.class, null);
        // A one-day tolerance absorbs the time between the picker's creation and these reads.
        long day = 24L * 3600 * 1000;
        assertTrue(Math.abs(date.getMinDate() - System.currentTimeMillis()) < day);
        Calendar yearAhead = Calendar.getInstance();
        yearAhead.add(Calendar.YEAR, 1);
        assertTrue(Math.abs(date.getMaxDate() - yearAhead.getTimeInMillis()) < day);

        // Tomorrow keeps the current clock time, so the 上午 or 下午 part of the expected text depends
        // on when the test runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        find(picker.getWindow().getDecorView(), Button.class, "完成").performClick();
        idle();
        Map<String, String> appoint = requestsTo("/piece/plate/recommOrdersHandle/addHouse").get(0);
        // The pattern yyyy-MM-dd a in the Simplified Chinese locale gives the date followed by 上午
        // or 下午; specific is 0 for 上午 and 1 otherwise, and the same text must show on order_time.
        String expected = new SimpleDateFormat("yyyy-MM-dd a", Locale.SIMPLIFIED_CHINESE).format(tomorrow.getTime());
        assertEquals(expected, appoint.get("appoint_date"));
        assertEquals(expected.endsWith("上午") ? "0" : "1", appoint.get("specific"));
        assertEquals(expected, ((TextView) activity.findViewById(R.id.order_time)).getText().toString());
    }

    @Test
    public void aPoolOrderIsCalledWithPermissionAndProtected() throws Exception {
        loginAs(PLATFORM);
        routes.put(DETAIL, order(""));
        routes.put("/piece/plate/recommOrdersHandle/protect", "null");
        // Pre-granting CALL_PHONE lets the confirmed call go straight to ACTION_CALL to
        // house.phone from the order body, with no permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderPTDetailActivity activity = open(OrderPTDetailActivity.class, "puborder");
        activity.findViewById(R.id.shanghu_phone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000000", call.getDataString());

        // Letting go of a pool order posts protect once and sets RESULT_OK.
        activity.findViewById(R.id.order_letgo).performClick();
        idle();
        assertEquals(1, requestsTo("/piece/plate/recommOrdersHandle/protect").size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
