/*
 * Robolectric tests of the client lists: the my-clients screen, with its status pages for merchant
 * and platform users, and the public and group client pools. Each test signs in, gives routes a
 * canned JSON answer for a backend path, builds the activity and lets the replies land with idle.
 * It then checks the parameters of the requests sent and which order screen a row tap starts.
 * clients builds the canned rows, and page finds a status page among the activity's fragments.
 */
package com.example.jiajiale;

import static com.example.jiajiale.LeaseAndReserveTest.row;
import static com.example.jiajiale.OrderTest.next;
import static com.example.jiajiale.RecommendTest.statuses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.activity.MyClientActivity;
import com.example.jiajiale.activity.OrderDetailActivity;
import com.example.jiajiale.activity.OrderPTDetailActivity;
import com.example.jiajiale.activity.PublicClientsActivity;
import com.example.jiajiale.fragment.AllClientFragment;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.ContractFragment;
import com.example.jiajiale.fragment.FollowFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My clients by status, and the client pools. */
@RunWith(RobolectricTestRunner.class)
public class ClientListsTest extends ServerTest {

    /**
     * The merchant side and the platform side load their own clients from these two paths, so the
     * path a screen calls tells which side it is on.
     */
    static final String MERCH_OWN = "/piece/merch/ClewOrdersHandle/listOwner";
    static final String PLATE_OWN = "/piece/plate/recommOrdersHandle/listOwner";

    /**
     * Builds a JSON array of count clients with ids 1..count, each named 客户 plus its id:
     * clients(2) gives two objects with ids 1 and 2, and clients(0) gives [].
     */
    static String clients(int count) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"customs_name\":\"客户").append(i).append("\"}");
        }
        return rows.append("]").toString();
    }

    /**
     * Searches only the fragments of the activity's own fragment manager, returns the first one of
     * the given type and fails the test when there is none.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private MyClientActivity myClients(boolean manager) {
        // The manager extra picks the side: true loads from MERCH_OWN and opens
        // OrderDetailActivity, false loads from PLATE_OWN and opens OrderPTDetailActivity.
        MyClientActivity activity = Robolectric.buildActivity(MyClientActivity.class, new Intent().putExtra("manager", manager)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void myClientsPageByStatusAndOpenTheMerchantOrder() throws Exception {
        loginAs(MERCHANT);
        routes.put(MERCH_OWN, clients(20));
        MyClientActivity activity = myClients(true);
        // Opening the screen makes each of the four status pages load, with the status values 0,
        // 1, 3 and 4.
        assertEquals(Set.of("0", "1", "3", "4"), statuses(requestsTo(MERCH_OWN)));

        AllClientFragment all = page(activity, AllClientFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.allclient_list);
        // Calling the load-more callback directly asks for page 2; the canned 20 rows are appended
        // to the first 20, so the adapter holds 40.
        all.onLoadMore(all.getView().findViewById(R.id.allclient_refresh));
        idle();
        assertEquals("2", requestsTo(MERCH_OWN).get(0).get("page"));
        assertEquals(40, list.getAdapter().getItemCount());

        // Row index 2 holds the client with id 3, so the order screen gets orderid 3 and the
        // source tag myorder.
        row(list, 2).performClick();
        Intent order = next();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3L, order.getLongExtra("orderid", 0));
        assertEquals("myorder", order.getStringExtra("order"));

        // A result for request code 500 with RESULT_OK makes the all-clients page load again from
        // page 1.
        all.onActivityResult(500, Activity.RESULT_OK, null);
        idle();
        assertEquals("1", requestsTo(MERCH_OWN).get(0).get("page"));
        // Tabs are switched by clicking the child labels of the activity's segment control, the
        // same path a user's tap takes.
        activity.segmentControl.getChildAt(1).performClick();
        activity.segmentControl.getChildAt(0).performClick();
        idle();
        assertEquals(1, requestsTo(MERCH_OWN).size());
    }

    @Test
    public void myClientsComeBackWhenTheScreenIsRecreated() throws Exception {
        loginAs(MERCHANT);
        routes.put(MERCH_OWN, clients(1));
        ActivityController<MyClientActivity> controller = Robolectric.buildActivity(MyClientActivity.class,
                new Intent().putExtra("manager", true)).setup();
        idle();
        requestsTo(MERCH_OWN);
        // recreate destroys and rebuilds the activity as after a configuration change, so the
        // pages come back from saved state. The checks expect all four status loads again, the
        // contract page's type restored as 我的客户, and row taps still opening the merchant order
        // screen.
        controller.recreate();
        idle();
        assertEquals(Set.of("0", "1", "3", "4"), statuses(requestsTo(MERCH_OWN)));
        assertEquals("我的客户", page(controller.get(), ContractFragment.class).type);
        row(page(controller.get(), AwaitFragment.class).getView().findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(OrderDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void platformStatusTabsListThePlatformOrders() throws Exception {
        loginAs(PLATFORM);
        routes.put(PLATE_OWN, clients(1));
        MyClientActivity activity = myClients(false);
        assertEquals(Set.of("0", "1", "3", "4"), statuses(requestsTo(PLATE_OWN)));
        // On the platform side a row tap opens OrderPTDetailActivity instead of
        // OrderDetailActivity.
        row(page(activity, AwaitFragment.class).getView().findViewById(R.id.recyclerView), 0).performClick();
        assertEquals(OrderPTDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void searchFiltersByTheChosenField() throws Exception {
        loginAs(PLATFORM);
        routes.put(PLATE_OWN, clients(1));
        MyClientActivity activity = myClients(false);
        AllClientFragment all = page(activity, AllClientFragment.class);
        requestsTo(PLATE_OWN);
        // Opens the field chooser popup and picks phone, so the typed text is sent as
        // customs_phone while customs_name is sent empty.
        all.getView().findViewById(R.id.client_serchname).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cutname_phone).performClick();
        ((EditText) all.getView().findViewById(R.id.client_edit)).setText("1391");
        all.getView().findViewById(R.id.client_button).performClick();
        idle();
        Map<String, String> search = requestsTo(PLATE_OWN).get(0);
        assertEquals("1391", search.get("customs_phone"));
        assertEquals("", search.get("customs_name"));

        row(all.getView().findViewById(R.id.allclient_list), 0).performClick();
        assertEquals(OrderPTDetailActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void noClientsShowTheEmptyImage() {
        loginAs(MERCHANT);
        // An empty array makes the all-clients page hide its list and show its empty image.
        routes.put(MERCH_OWN, "[]");
        View all = page(myClients(true), AllClientFragment.class).getView();
        assertEquals(View.GONE, all.findViewById(R.id.allclient_list).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.allclient_empty).getVisibility());
    }

    @Test
    public void thePublicPoolOpensItsOrdersForProtection() throws Exception {
        loginAs(MERCHANT);
        routes.put("/piece/merch/ClewOrdersHandle/listPublic", clients(2));
        // The pool extra names the pool; the public pool loads only statuses 0 and 1 from
        // listPublic.
        PublicClientsActivity activity = Robolectric.buildActivity(PublicClientsActivity.class,
                new Intent().putExtra("pool", "公共客户池").putExtra("manager", true)).setup().get();
        idle();
        assertEquals(Set.of("0", "1"), statuses(requestsTo("/piece/merch/ClewOrdersHandle/listPublic")));
        row(page(activity, FollowFragment.class).getView().findViewById(R.id.recyclerView), 1).performClick();
        Intent order = next();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Orders opened from the public pool carry the tag puborder, where my own clients carry
        // myorder.
        assertEquals("puborder", order.getStringExtra("order"));
    }

    @Test
    public void aGroupPoolLoadsOnceAGroupIsChosen() throws Exception {
        loginAs(PLATFORM);
        // Two groups, with ids 11 and 12; the group pool does not load its clients until one of
        // them is chosen.
        routes.put("/piece/plate/ManagerBase/organizList", "[{\"id\":11,\"name\":\"一组\"},{\"id\":12,\"name\":\"二组\"}]");
        routes.put("/piece/plate/recommOrdersHandle/listOrganiz", clients(3));
        PublicClientsActivity activity = Robolectric.buildActivity(PublicClientsActivity.class,
                new Intent().putExtra("pool", "小组客户池").putExtra("manager", false)).setup().get();
        idle();
        SmartRefreshLayout refresh = page(activity, AllClientFragment.class).getView().findViewById(R.id.allclient_refresh);
        // Before a group is chosen, a load-more attempt ends at once: the refresh state is back at
        // None and no request is sent.
        refresh.autoLoadMore();
        idle();
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(requestsTo("/piece/plate/recommOrdersHandle/listOrganiz").isEmpty());

        ((android.view.ViewGroup) activity.findViewById(R.id.group_row)).getChildAt(1).performClick();
        idle();
        List<Map<String, String>> loads = requestsTo("/piece/plate/recommOrdersHandle/listOrganiz");
        assertEquals(Set.of("0", "1"), statuses(loads));
        assertEquals("12", loads.get(0).get("organiz_id"));
        assertEquals("12", loads.get(1).get("organiz_id"));
    }
}
