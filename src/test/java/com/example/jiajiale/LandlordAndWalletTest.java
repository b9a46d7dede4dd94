/*
 * Robolectric tests for the wallet's bill list and the landlord home screen. Each test logs in
 * before the activity is built and registers canned server bodies in routes, then reads back the
 * fields each endpoint received. The list helper reaches into one landlord section's
 * StatusTabsFragment to find a child page's view. Row taps then go through the shared helpers row,
 * next, page and statuses borrowed from sibling test classes. The tests check the started intents,
 * toasts, dialogs and the permission round-trip that follow.
 */
package com.example.jiajiale;

import static com.example.jiajiale.ClientListsTest.page;
import static com.example.jiajiale.LeaseAndReserveTest.row;
import static com.example.jiajiale.OrderTest.next;
import static com.example.jiajiale.RecommendTest.statuses;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.LandlordHomeActivity;
import com.example.jiajiale.activity.MoneyActivity;
import com.example.jiajiale.bean.LookLogBean;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.StatusTabsFragment;

import java.util.List;
import java.util.Set;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet bill details and the landlord's leases, bills and records. */
@RunWith(RobolectricTestRunner.class)
public class LandlordAndWalletTest extends ServerTest {

    /**
     * Logged-in user body for the landlord tests: show_landlord is 1 and the function map is
     * empty, so no business switches are turned on.
     */
    static final String LANDLORD = "{\"id\":3,\"nickname\":\"房东老陈\",\"show_landlord\":1,\"token\":\"tok-3\",\"business\":{\"function\":{}}}";

    /** The status list of one landlord section (0 房东租约, 1 房东账单明细, 2 记录). */
    private static <T extends Fragment> View list(LandlordHomeActivity activity, int section, Class<T> type) {
        // The section number indexes the activity's top-level fragments in order, and the cast
        // assumes each of them is a StatusTabsFragment; the first child of the requested type
        // wins.
        StatusTabsFragment tabs = (StatusTabsFragment) activity.getSupportFragmentManager().getFragments().get(section);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test outright when the section holds no child fragment of that type, rather
        // than returning null into a findViewById call.
        throw new AssertionError();
    }

    @Test
    public void walletBillsLoadBySource() throws Exception {
        loginAs(PLAIN);
        // One canned row is served to every wallet log load, so whichever page is checked must
        // show exactly one item.
        routes.put("/piece/WalletHandle/log_list", "[{\"title\":\"佣金\",\"amount_str\":\"+200.00\"}]");
        MoneyActivity activity = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        idle();
        // Folding the source field of every recorded request into a set drops repeats, so the
        // check needs the sources 0 and 1 and nothing else, however many times each loaded.
        List<java.util.Map<String, String>> loads = requestsTo("/piece/WalletHandle/log_list");
        Set<String> sources = new java.util.HashSet<>();
        loads.forEach(fields -> sources.add(fields.get("source")));
        assertEquals(Set.of("0", "1"), sources);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) page(activity, AllClientFragment.class).getView()
                .findViewById(R.id.allclient_list)).getAdapter().getItemCount());
    }

    @Test
    public void landlordSectionsLoadTheirListsAndRecordsCallTheManager() throws Exception {
        loginAs(LANDLORD);
        routes.put("/piece/landlord/lightTrustHandle/leaseList", "[{\"id\":61,\"house_info_all\":\"幸福里2-302\"}]");
        routes.put("/piece/landlord/WalletHandle/bills_list", "[{\"flow_project_str\":\"租金收入\",\"amount_str\":\"3000\"}]");
        routes.put("/piece/landlord/operateLogHandle/maintenanceLog",
                "[{\"notic\":\"水管漏水\",\"manager_phone\":\"13511112222\",\"files_list\":[{\"file_url\":\"http://img.example/w.png\"}]}]");
        LandlordHomeActivity activity = Robolectric.buildActivity(LandlordHomeActivity.class).setup().get();
        idle();
        // The lease list is fetched once per status tab, and the set of statuses sent must be
        // exactly 0, 1 and 3.
        assertEquals(Set.of("0", "1", "3"), statuses(requestsTo("/piece/landlord/lightTrustHandle/leaseList")));
        // Tapping the first lease opens its detail with the canned id 61 as leaseid and the
        // landlord flag island set to true.
        row(list(activity, 0, AllClientFragment.class).findViewById(R.id.allclient_list), 0).performClick();
        Intent lease = next();
        assertEquals(61L, lease.getLongExtra("leaseid", 0));
        assertEquals(true, lease.getBooleanExtra("island", false));

        // A bill row only toasts its flow_project_str and starts no screen.
        row(list(activity, 1, AllClientFragment.class).findViewById(R.id.allclient_list), 0).performClick();
        assertEquals("租金收入", ShadowToast.getTextOfLatestToast());

        // The maintenance record load must carry house_id 3.
        assertEquals("3", requestsTo("/piece/landlord/operateLogHandle/maintenanceLog").get(0).get("house_id"));
        // CALL_PHONE is not granted here, so confirming the call dialog first starts the system
        // permission request instead of dialling.
        row(list(activity, 2, AllClientFragment.class).findViewById(R.id.allclient_list), 0).findViewById(R.id.item_button_one).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Feeding back a grant with the same request code lets the activity go on and start the
        // tel: intent for the record's manager_phone.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13511112222", next().getDataString());

        // The record's second button opens BigImageActivity with the record's files_list passed as
        // a serializable list under the images key.
        row(list(activity, 2, AwaitFragment.class).findViewById(R.id.recyclerView), 0).findViewById(R.id.item_button_two).performClick();
        Intent images = next();
        assertEquals(BigImageActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("http://img.example/w.png", ((List<LookLogBean.MetaImgBean>) images.getSerializableExtra("images")).get(0).file_url);
    }

    @Test
    public void aFailedLeaseLoadEndsThePull() {
        loginAs(LANDLORD);
        LandlordHomeActivity activity = Robolectric.buildActivity(LandlordHomeActivity.class).setup().get();
        idle();
        SmartRefreshLayout refresh = list(activity, 0, AwaitFragment.class).findViewById(R.id.smart_refreshlayout);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals("服务器错误(404)", ShadowToast.getTextOfLatestToast());
    }
}
