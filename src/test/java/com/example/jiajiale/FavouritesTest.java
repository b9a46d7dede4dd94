/*
 * Robolectric tests of the favourites screen, which shows saved houses on one page and booked
 * viewings on another, both with deletable rows. Each test signs in as a plain user and answers
 * the list and delete paths with canned JSON. It then taps rows and their delete buttons, and
 * checks the house screen started, the id sent for deletion and what the lists and empty views
 * show afterwards.
 */
package com.example.jiajiale;

import static com.example.jiajiale.ClientListsTest.page;
import static com.example.jiajiale.LeaseAndReserveTest.row;
import static com.example.jiajiale.OrderTest.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.jiajiale.activity.HomeDetailActivity;
import com.example.jiajiale.activity.MyCollectActivity;
import com.example.jiajiale.fragment.AwaitFragment;
import com.example.jiajiale.fragment.ContractFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My favourites and my viewings, whose rows can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ServerTest {

    /**
     * Callers register their routes before calling this, because both lists ask for their data
     * while the activity is built, and idle lets those replies land.
     */
    private MyCollectActivity open() {
        loginAs(PLAIN);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void favouritesOpenAndDeleteUntilNoneAreLeft() throws Exception {
        routes.put("/piece/FavoriteHandle/myFavoriteHouse", "[{\"id\":81,\"house_info_all\":\"江景房\"},{\"id\":82,\"house_info_all\":\"学区房\"}]");
        // A null body on the delete path is enough for the screen to report 删除成功 and drop the row.
        routes.put("/piece/FavoriteHandle/del", "null");
        routes.put("/piece/ClewHandle/myReserv", "[]");
        View favourites = page(open(), AwaitFragment.class).getView();
        RecyclerView list = favourites.findViewById(R.id.collect_slide_recyclerview);
        // Row 1 is house 82; a favourite opens HomeDetailActivity with that id as homeid and 普通 as
        // myorpub.
        row(list, 1).performClick();
        Intent home = next();
        assertEquals(HomeDetailActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(82L, home.getLongExtra("homeid", 0));
        assertEquals("普通", home.getStringExtra("myorpub"));

        // Deleting row 0 sends house_id 81 and leaves one row. Deleting that last row hides the
        // list, while the refresh layout stays visible and the empty image shows.
        row(list, 0).findViewById(R.id.item_delete).performClick();
        idle();
        assertEquals("81", requestsTo("/piece/FavoriteHandle/del").get(0).get("house_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.item_delete).performClick();
        idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.smart_refreshlayout).getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty_image).getVisibility());
    }

    @Test
    public void anEmptyListHidesTheSlideListAndViewingsDelete() throws Exception {
        routes.put("/piece/FavoriteHandle/myFavoriteHouse", "[]");
        // One viewing, with id 91, of house 9: a tap opens the house by the nested house id, while
        // delete sends the viewing's own id as clew_id.
        routes.put("/piece/ClewHandle/myReserv", "[{\"id\":91,\"appoint_time\":\"2026-12-20\",\"house\":{\"id\":9,\"house_info_all\":\"阳光小区\"}}]");
        routes.put("/piece/ClewHandle/delReserv", "null");
        MyCollectActivity activity = open();
        View favourites = page(activity, AwaitFragment.class).getView();
        // With no favourites, the slide list is hidden and the empty image is shown from the first
        // load.
        assertEquals(View.GONE, favourites.findViewById(R.id.collect_slide_recyclerview).getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty_image).getVisibility());

        RecyclerView viewings = page(activity, ContractFragment.class).getView().findViewById(R.id.look_list_slide);
        row(viewings, 0).performClick();
        assertEquals(9L, next().getLongExtra("homeid", 0));
        row(viewings, 0).findViewById(R.id.item_delete).performClick();
        idle();
        assertEquals("91", requestsTo("/piece/ClewHandle/delReserv").get(0).get("clew_id"));
        // Deleting the only viewing leaves the adapter with no rows.
        assertEquals(0, viewings.getAdapter().getItemCount());
    }
}
