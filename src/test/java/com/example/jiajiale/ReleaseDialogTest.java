/*
 * Tests releasing an order from the merchant and platform order detail screens. Tapping
 * order_letgo shows a FangDialogFragment tagged "df". Its public tab releases with level 0. Its
 * private tab releases with level 1 and needs a group chosen from the merchant's organizList. The
 * tests check the validation toasts, the release form fields, and that the screen sets RESULT_OK
 * and finishes; one test also rebuilds the screen while the dialog is open.
 */
package com.example.jiajiale;

import static com.example.jiajiale.OrderTest.open;
import static com.example.jiajiale.OrderTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.dialog.FangDialogFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Releasing an order to the public pool or a group's pool. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDialogTest extends ServerTest {

    /**
     * Taps the release button, idles so the fragment transaction commits and the group list answer
     * arrives, then finds the dialog by its tag; the result is null if nothing was shown.
     */
    private FangDialogFragment release(FragmentActivity activity) {
        activity.findViewById(R.id.order_letgo).performClick();
        idle();
        return (FangDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
    }

    /**
     * Taps the dialog's confirm button and idles so that any release request and its answer are
     * processed before the test asserts.
     */
    private void confirm(FangDialogFragment dialog) {
        dialog.rootView.findViewById(R.id.bankconfirm_dialog).performClick();
        idle();
    }

    @Test
    public void aGroupMustBeChosenBeforeTheMerchantReleasesToIt() throws Exception {
        loginAs(MERCHANT);
        routes.put(OrderTest.DETAIL, order(""));
        // Two groups with ids 1 and 2; row index 1 below is 二组 and must yield organiz_id 2.
        routes.put("/piece/merch/ManagerBase/organizList", "[{\"id\":1,\"name\":\"一组\"},{\"id\":2,\"name\":\"二组\"}]");
        // The release answer carries null data; success depends on code 200 alone.
        routes.put("/piece/merch/ClewOrdersHandle/release", "null");
        OrderDetailActivity activity = open(OrderDetailActivity.class, "myorder");
        FangDialogFragment dialog = release(activity);
        // Confirming before any tab is chosen only toasts 请选择客户池 and sends nothing.
        confirm(dialog);
        assertEquals("请选择客户池", ShadowToast.getTextOfLatestToast());
        // The first confirm after the private tab reveals the group list instead of releasing.
        dialog.privateTab.performClick();
        confirm(dialog);
        assertEquals(View.VISIBLE, dialog.groupList.getVisibility());
        // With the list shown but no group picked, confirm toasts 请选择小组.
        confirm(dialog);
        assertEquals("请选择小组", ShadowToast.getTextOfLatestToast());
        LeaseAndReserveTest.row(dialog.groupList, 1).performClick();
        confirm(dialog);
        Map<String, String> released = requestsTo("/piece/merch/ClewOrdersHandle/release").get(0);
        // Group release sends level 1 together with the chosen group's id.
        assertEquals("1", released.get("level"));
        assertEquals("2", released.get("organiz_id"));
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        // On success the screen reports RESULT_OK to its caller and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReleaseDialogOutlivesARecreatedScreen() throws Exception {
        loginAs(MERCHANT);
        routes.put(OrderTest.DETAIL, order(""));
        routes.put("/piece/merch/ManagerBase/organizList", "[{\"id\":1,\"name\":\"一组\"},{\"id\":2,\"name\":\"二组\"}]");
        routes.put("/piece/merch/ClewOrdersHandle/release", "null");
        // Built by hand with orderid 5, so orders_id can be checked after the rebuild.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderid", 5L).putExtra("order", "myorder")).setup();
        idle();
        release(controller.get());
        // recreate destroys and rebuilds the activity while the dialog is open; the fragment
        // manager restores the dialog onto the new activity.
        controller.recreate();
        idle();
        // The dialog is looked up again on the new activity; the restored instance must still
        // drive the release with orders_id 5 and organiz_id 2.
        FangDialogFragment dialog = (FangDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("df");
        dialog.privateTab.performClick();
        confirm(dialog);
        LeaseAndReserveTest.row(dialog.groupList, 1).performClick();
        confirm(dialog);
        Map<String, String> released = requestsTo("/piece/merch/ClewOrdersHandle/release").get(0);
        assertEquals("5", released.get("orders_id"));
        assertEquals("2", released.get("organiz_id"));
    }

    @Test
    public void thePlatformReleasesToThePublicPool() throws Exception {
        loginAs(PLATFORM);
        routes.put(OrderPtTest.DETAIL, order(""));
        routes.put("/piece/plate/recommOrdersHandle/release", "null");
        OrderPTDetailActivity activity = open(OrderPTDetailActivity.class, "myorder");
        FangDialogFragment dialog = release(activity);
        // The public tab needs no group, so a single confirm sends the release.
        dialog.publicTab.performClick();
        confirm(dialog);
        // Public pool release sends level 0 on the platform path.
        assertEquals("0", requestsTo("/piece/plate/recommOrdersHandle/release").get(0).get("level"));
        assertTrue(activity.isFinishing());
    }
}
