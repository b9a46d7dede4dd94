/*
 * Robolectric tests for MainActivity's mine tab. They cover the header for logged-out, plain and
 * merchant users, and window setup driven by the showTitle and fullScreen fields. They also cover
 * toasts raised from a background thread and which entries send a user to login or check rights.
 * start optionally logs in and builds a fresh activity each time, and tap clicks a view and
 * returns the activity it started, or null if none.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.activity.MyLeaseActivity;
import com.example.jiajiale.activity.SettingActivity;
import com.example.jiajiale.activity.StewardWordActivity;
import com.example.jiajiale.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's header and its routing. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends ServerTest {

    /**
     * A null user skips loginAs, so the screen is built in whatever login state the test is
     * already in.
     */
    private MainActivity start(String user) {
        if (user != null) {
            loginAs(user);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Returns null when the click started no activity, which is how the rights checks below show
     * that they blocked the tap.
     */
    private Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void headerFollowsTheUser() {
        MainActivity main = start(null);
        assertEquals("注册/登录", ((TextView) main.findViewById(R.id.username_mine)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_top_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_worklayout).getVisibility());

        // Rebuilding after a merchant login puts the MERCHANT nickname in the header and switches
        // the header blocks around.
        main = start(MERCHANT);
        assertEquals("张经理", ((TextView) main.findViewById(R.id.username_mine)).getText().toString());
        // a release build hides the top block from staff and shows them the work area
        assertEquals(View.GONE, main.findViewById(R.id.mine_top_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_worklayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_landlord_tv).getVisibility());
    }

    /**
     * showTitle and fullScreen are set on the activity before setup, so onCreate already sees
     * them; the translucent-status flag is added first to check that full screen still leaves
     * FLAG_LAYOUT_NO_LIMITS clear while hiding the navigation bar.
     */
    @Test
    public void aScreenStartsWithoutTitleUnderATranslucentBarAndFullScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().showTitle = false;
        controller.get().fullScreen = true;
        controller.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        MainActivity main = controller.setup().get();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void aToastAskedForOffTheUiThreadShows() throws Exception {
        MainActivity main = start(null);
        // Clearing the shared toast forces showToast to build a new one from the worker thread.
        BaseActivity.toast = null;
        Thread worker = new Thread(() -> main.showToast("已保存"));
        worker.start();
        // The bounded join plus the isAlive check turns a call that blocks on the worker into a
        // failure instead of a hung test; idle() then runs whatever was posted to the main looper
        // so the toast appears.
        worker.join(2000);
        assertFalse(worker.isAlive());
        idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesAskForLoginButSettingsDoNot() {
        MainActivity main = start(null);
        // Logged out, the lease entry opens LoginActivity while settings open directly; after a
        // plain login the same entry opens MyLeaseActivity.
        assertEquals(LoginActivity.class.getName(), tap(main, R.id.mine_lease).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(main, R.id.iv_setting_mine).getComponent().getClassName());
        main = start(PLAIN);
        assertEquals(MyLeaseActivity.class.getName(), tap(main, R.id.mine_lease).getComponent().getClassName());
    }

    @Test
    public void workbenchOpensOnlyWithRightsAndListings() {
        MainActivity main = start(MERCHANT);
        // citytype 0 means the city has no listings, so the workbench toast appears and nothing
        // starts.
        MyApplition.cityInfo.citytype = 0;
        assertNull(tap(main, R.id.steward_mine));
        assertEquals("该地区暂无房源,无法操作", ShadowToast.getTextOfLatestToast());

        MyApplition.cityInfo.citytype = 1;
        Intent steward = tap(main, R.id.steward_mine);
        assertEquals(StewardWordActivity.class.getName(), steward.getComponent().getClassName());
        assertEquals("商户", steward.getStringExtra("toptitle"));

        // With workbench still off, later changes to merch_might change the toast, so the
        // merch_might check runs before the function check: 0 means banned and null means no
        // rights at all.
        MyApplition.userBean.business.function.workbench = false;
        assertNull(tap(main, R.id.steward_mine));
        assertEquals("该商户暂未开通此功能", ShadowToast.getTextOfLatestToast());
        MyApplition.userBean.merch_might = 0;
        tap(main, R.id.steward_mine);
        assertEquals("您已被禁止该权限", ShadowToast.getTextOfLatestToast());
        MyApplition.userBean.merch_might = null;
        tap(main, R.id.steward_mine);
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
        // The steward form entry gives the same no-rights toast when merch_might is null.
        tap(main, R.id.stewardform_mine);
        assertEquals("您没有该权限", ShadowToast.getTextOfLatestToast());
    }
}
