/*
 * Drives the recommendation screens under Robolectric against the mock server inherited from
 * ServerTest. Routes answer each list or detail path with fixed JSON, idle lets the answers
 * arrive, and then the test checks the recorded form fields and the Intent that was started. The
 * two server tests log in before they build an activity. The last two tests need no server: one
 * writes a parsed bean into a Parcel, the other checks the photo adapter's limit of three cells
 * and its "more" overlay.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.activity.BigImageActivity;
import com.example.jiajiale.activity.MyRecommendActivity;
import com.example.jiajiale.activity.RecomHomeActivity;
import com.example.jiajiale.activity.RecomHomeDetailActivity;
import com.example.jiajiale.activity.RecomendDetailActivity;
import com.example.jiajiale.adapter.RecomPhotoAdapter;
import com.example.jiajiale.bean.UserRecomBean;
import com.example.jiajiale.fragment.AllClientFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My recommendations, the platform's, and a recommended house's photos. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest extends ServerTest {

    /**
     * One house row with id 51, used both for the plain user's house list and for the platform's
     * list; 51 is the id that the platform detail request must later carry as orders_id.
     */
    static final String HOUSES = "[{\"id\":51,\"address\":\"滨江路8号\",\"landlord_name\":\"房东甲\",\"rent\":\"4200\"}]";

    /** The first status list (全部) inside a page that holds status tabs. */
    static RecyclerView firstList(Fragment statusTabs) {
        // Looks through the tab page's child fragments for the AllClientFragment and returns its
        // list; throws AssertionError when no such page is attached, so a missing page fails the
        // test with a readable message.
        for (Fragment page : statusTabs.getChildFragmentManager().getFragments()) {
            if (page instanceof AllClientFragment) {
                return page.getView().findViewById(R.id.allclient_list);
            }
        }
        throw new AssertionError("no 全部 list");
    }

    /**
     * Puts each request's status field into a set, so neither the order of the requests nor
     * repeats matter; a request with no status field adds null, which makes the set comparison
     * fail.
     */
    static Set<String> statuses(List<Map<String, String>> requests) {
        Set<String> statuses = new HashSet<>();
        for (Map<String, String> fields : requests) {
            statuses.add(fields.get("status"));
        }
        return statuses;
    }

    @Test
    public void myRecommendationsHaveTwoSegmentsOfStatusLists() throws Exception {
        loginAs(PLAIN);
        // Client recommendation rows: the row id 41 is what the detail Intent must carry.
        routes.put("/piece/recommHandle/list", "[{\"id\":41,\"customs_name\":\"客户甲\",\"customs_phone\":\"13912345678\"}]");
        routes.put("/piece/houseRecommOrdersHandle/list", HOUSES);
        MyRecommendActivity activity = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        idle();
        // The list is asked for with statuses 0, 1 and 3, one for each status tab; a missing
        // status or an extra one makes the sets differ.
        assertEquals(Set.of("0", "1", "3"), statuses(requestsTo("/piece/recommHandle/list")));

        // The first row of the client segment's 全部 list opens RecomendDetailActivity, passing the
        // row id as the long extra recomid.
        LeaseAndReserveTest.row(firstList(activity.fragments.get(0)), 0).performClick();
        Intent detail = OrderTest.next();
        assertEquals(RecomendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(41L, detail.getLongExtra("recomid", 0));

        // Clicking the segment control's second child must move the pager to page 1, the house
        // recommendations, before that page's list is used.
        activity.segmentControl.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        LeaseAndReserveTest.row(firstList(activity.fragments.get(1)), 0).performClick();
        detail = OrderTest.next();
        assertEquals(RecomHomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // recompt stays false for the user's own house recommendation; the platform test below
        // expects true for the same detail screen.
        assertFalse(detail.getBooleanExtra("recompt", false));
    }

    @Test
    public void platformRecommendationsOpenThePlatformDetailWithItsPhotos() throws Exception {
        loginAs(PLATFORM);
        routes.put("/piece/plate/houseRecommOrdersHandle/list", HOUSES);
        RecomHomeActivity activity = Robolectric.buildActivity(RecomHomeActivity.class).setup().get();
        idle();
        // The platform list uses its own path but the same three statuses.
        assertEquals(Set.of("0", "1", "3"), statuses(requestsTo("/piece/plate/houseRecommOrdersHandle/list")));
        // The first fragment in the support manager is taken to be the 全部 page.
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        LeaseAndReserveTest.row(all.getView().findViewById(R.id.allclient_list), 0).performClick();
        Intent open = OrderTest.next();
        assertTrue(open.getBooleanExtra("recompt", false));

        // Builds five file entries joined by commas (…/1.png through …/5.png); the i == 1 check
        // leaves out the comma before the first one.
        StringBuilder files = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            files.append(i == 1 ? "" : ",").append("{\"file_url\":\"http://img.example/").append(i).append(".png\"}");
        }
        routes.put("/piece/plate/houseRecommOrdersHandle/details", "{\"id\":51,\"address\":\"滨江路8号\",\"files_list\":[" + files + "]}");
        RecomHomeDetailActivity detail = Robolectric.buildActivity(RecomHomeDetailActivity.class, open).setup().get();
        idle();
        // With only orders_id in the form, the first entry's text is "orders_id=51", the id of the
        // clicked row.
        assertEquals("orders_id=51", requestsTo("/piece/plate/houseRecommOrdersHandle/details").get(0).entrySet().iterator().next().toString());
        // The photo list is the second child of the detail content layout.
        RecyclerView photos = (RecyclerView) detail.content.getChildAt(1);
        // Tapping the second photo (index 1) must open BigImageActivity with position 1.
        LeaseAndReserveTest.row(photos, 1).performClick();
        Intent image = OrderTest.next();
        assertEquals(BigImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(1, image.getIntExtra("position", -1));
    }

    @Test
    public void aRecommendationWithItsLogsGoesIntoABundle() {
        Bundle extras = new Bundle();
        // Gson builds a UserRecomBean with a nested logs list; writing the Bundle serializes it,
        // so a nested type that cannot be serialized would throw while writing the parcel.
        extras.putSerializable("recom", new Gson().fromJson("{\"id\":3,\"logs\":[{\"notic\":\"已带看\"}]}", UserRecomBean.class));
        Parcel parcel = Parcel.obtain();
        extras.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        // Returns the parcel to the platform pool once the size is checked.
        parcel.recycle();
    }

    @Test
    public void photoGridShowsThreeCellsAndTheMoreOverlayFromFourPhotos() {
        List<UserRecomBean.FilesListBean> files = new ArrayList<>();
        // The adapter needs a themed context, so the grid is made from a started MainActivity.
        RecyclerView grid = new RecyclerView(Robolectric.buildActivity(MainActivity.class).setup().get());
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(grid.getContext(), 3));
        // Runs the same checks with 3 and then 5 files, clearing and refilling one list each pass.
        for (int count : new int[]{3, 5}) {
            files.clear();
            for (int i = 0; i < count; i++) {
                files.add(new UserRecomBean.FilesListBean());
            }
            grid.setAdapter(new RecomPhotoAdapter(grid.getContext(), files));
            // The cell count is capped: 3 files give 3 cells and 5 files also give 3.
            assertEquals(3, grid.getAdapter().getItemCount());
            View third = LeaseAndReserveTest.row(grid, 2);
            // The overlay on the third cell shows only when there are more than three photos: GONE
            // for 3, VISIBLE for 5.
            assertEquals(count > 3 ? View.VISIBLE : View.GONE, third.findViewById(R.id.lease_uptv).getVisibility());
            // The second cell never shows the overlay, whatever the count.
            assertEquals(View.GONE, LeaseAndReserveTest.row(grid, 1).findViewById(R.id.lease_uptv).getVisibility());
        }
    }
}
