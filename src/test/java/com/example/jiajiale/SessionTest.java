/*
 * Covers signing in, the token header, and how BaseObserver and ProgressObserver hand answers and
 * failures to a screen, plus LoginChecker's date comparison and double-tap guard. Answers queued
 * with ok or answer are taken in order by requests that have no route. Each observer writes its
 * last callback into a shared one-slot array that the tests read after idling.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.widget.EditText;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.api.net.ProgressObserver;
import app.common.core.util.LoginChecker;
import app.common.core.util.MessageUtils;
import app.widget.LoadingDialog;

import com.example.jiajiale.activity.LoginActivity;
import com.example.jiajiale.bean.UserBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in, the token, and how answers and failures reach a screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends ServerTest {

    /**
     * The Robolectric application: used as the Context for calls and restarted by calling onCreate
     * directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Single-element array so the anonymous observer can store "success" or the failure message;
     * only the latest callback is kept.
     */
    private final String[] outcome = new String[1];

    private BaseObserver<Object> observer() {
        return new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                outcome[0] = errorMsg;
            }
        };
    }

    @Test
    public void loginStoresTheUserWhoStaysAfterARestart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        // Empty phone and password are refused locally with a toast, and no request reaches the
        // server.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // Queues the merchant JSON as the login answer's data.
        ok(MERCHANT);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        idle();
        // The login form sends phone and then password, in that order.
        assertEquals("phone=13800000001&password=123456", request().getBody().readUtf8());
        assertEquals("tok-1", MyApplition.userBean.getToken());
        assertTrue(login.isFinishing());

        // Clearing the static user and rerunning onCreate must bring back 张经理, so login has to
        // store the user somewhere that outlives the field.
        MyApplition.userBean = null;
        app.onCreate();
        assertEquals("张经理", MyApplition.userBean.getNickname());
    }

    @Test
    public void requestsCarryTheTokenAndCode300LogsOut() throws Exception {
        loginAs(MERCHANT);
        // Sets the flag and saves the user first, so the logout can be seen clearing both.
        MyApplition.sp.setParam("logintype", true);
        MessageUtils.save(app, "usermessage", MyApplition.userBean);
        // Code 300 is the session-expired answer that forces a logout.
        answer(300, "登录已失效", "null");
        ApiClient.deleteCollect(app, observer(), 7);
        idle();
        RecordedRequest request = request();
        // Each request carries the logged-in user's token as the token header.
        assertEquals("tok-1", request.getHeader("token"));
        assertEquals("登录已失效", outcome[0]);
        // After code 300 the user is cleared, logintype is false, the saved message is gone,
        // LoginActivity is started and checkLogin reports false.
        assertNull(MyApplition.userBean);
        assertFalse((Boolean) MyApplition.sp.getParam("logintype", true));
        assertNull(MessageUtils.get(app, "usermessage", UserBean.class));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginChecker.checkLogin(app));
    }

    @Test
    public void otherCodesAndFailuresReachTheFailurePath() throws Exception {
        // Any other code passes its msg to onFailure unchanged.
        answer(335, "订单不存在", "null");
        ApiClient.deleteCollect(app, observer(), 7);
        idle();
        assertEquals("订单不存在", outcome[0]);
        // Code 361 with data "5" reaches onFailure as "3615": the code followed by the data text.
        answer(361, "x", "\"5\"");
        ApiClient.deleteCollect(app, observer(), 7);
        idle();
        assertEquals("3615", outcome[0]);
        // With the server shut down the call cannot connect, and the failure message becomes
        // 网络连接失败，请检查网络.
        server.shutdown();
        ApiClient.deleteCollect(app, observer(), 7);
        idle();
        assertEquals("网络连接失败，请检查网络", outcome[0]);
    }

    @Test
    public void progressObserverShowsLoadingOrSaysOffline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty callbacks: only the loading dialog and the toast are checked.
        ProgressObserver<Object> quiet = new ProgressObserver<Object>(main) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        };
        ok("null");
        ApiClient.deleteCollect(main, quiet, 7);
        // The LoadingDialog is shown at the moment of the call, before the looper runs.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        // It is dismissed once the answer has been processed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the call only toasts 未连接网络; the toast appears without idling.
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiClient.deleteCollect(main, quiet, 7);
        assertEquals("未连接网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentTimesCompareToTheHourAndDoubleTapsAreRefused() {
        // Times compare to the hour: 15 against 14 on the same day gives 1, equal times give 0,
        // and an earlier day gives -1.
        assertEquals(1, LoginChecker.compareDate("2026-12-16 15", "2026-12-16 14", false));
        assertEquals(0, LoginChecker.compareDate("2026-12-16 14", "2026-12-16 14", false));
        assertEquals(-1, LoginChecker.compareDate("2026-12-16 14", "2026-12-17 09", false));
        // The first tap is allowed because ServerTest resets lastClickTime to 0; an immediate
        // second tap is refused.
        assertTrue(LoginChecker.isClickAllowed());
        assertFalse(LoginChecker.isClickAllowed());
    }
}
