package com.example.jiajiale;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.net.RetrofitClient;
import app.common.core.util.LoginChecker;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that talk to a server: the app's ApiService is pointed at a MockWebServer,
 * answers are queued as the backend writes them, and the looper is run until they arrive.
 */
public abstract class ServerTest {

    public MockWebServer server;
    /** Answers by path (data as JSON text); other requests take the queued answers in turn. */
    public final Map<String, String> routes = new ConcurrentHashMap<>();
    private final Queue<MockResponse> queue = new ConcurrentLinkedQueue<>();

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String data = routes.get(request.getPath());
                MockResponse queued = data == null ? queue.poll() : body(200, "ok", data);
                return queued != null ? queued : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        RetrofitClient.baseUrl = server.url("/").toString();
        RetrofitClient.apiService = new RetrofitClient().createApiService();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // the clock restarts with each test; a tap of an earlier test must not count
        LoginChecker.lastClickTime = 0;
    }

    @After
    public void stopServer() throws IOException {
        RxJavaPlugins.reset();
        server.shutdown();
        MyApplition.userBean = null;
    }

    /** Queues {"code":code,"msg":msg,"data":data}, data given as JSON text. */
    public void answer(int code, String msg, String data) {
        queue.add(body(code, msg, data));
    }

    private static MockResponse body(int code, String msg, String data) {
        return new MockResponse().setBody("{\"code\":" + code + ",\"msg\":" + new Gson().toJson(msg) + ",\"data\":" + data + "}");
    }

    public void ok(String data) {
        answer(200, "ok", data);
    }

    /** Runs the main looper (requests run at once, on it) past the lists' refresh animations. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The next request the app sent, and its form fields. */
    public RecordedRequest request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    private final List<RecordedRequest> received = new ArrayList<>();

    /** The form fields of the requests to this path not yet looked at, oldest first. */
    public List<Map<String, String>> requestsTo(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            received.add(request);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (java.util.Iterator<RecordedRequest> it = received.iterator(); it.hasNext(); ) {
            request = it.next();
            if (request.getPath().equals(path)) {
                found.add(form(request));
                it.remove();
            }
        }
        return found;
    }

    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(java.net.URLDecoder.decode(kv[0]), java.net.URLDecoder.decode(kv[1]));
            }
        }
        return fields;
    }

    /** A merchant with the workbench and every business switch on, who is also a landlord. */
    public static final String MERCHANT = "{\"id\":1,\"phone\":\"13800000001\",\"nickname\":\"张经理\",\"merch_might\":1,\"show_landlord\":1,\"bank_status\":2,\"token\":\"tok-1\",\"business\":{\"name\":\"好房商户\",\"function\":{\"workbench\":true,\"wb_clean\":true,\"wb_repair\":true,\"workbench_lease_0\":true,\"workbench_lease_1\":true,\"deposit_payment_offline\":true,\"deposit_payment_online\":true}}}";
    /** A platform user. */
    public static final String PLATFORM = "{\"id\":2,\"phone\":\"13800000002\",\"nickname\":\"平台小王\",\"plate_might\":1,\"token\":\"tok-2\",\"business\":{\"function\":{}}}";
    /** A user with no rights. */
    public static final String PLAIN = "{\"id\":4,\"phone\":\"13800000004\",\"nickname\":\"租客小李\",\"token\":\"tok-4\",\"business\":{\"function\":{}}}";

    /** Logs a user in as LoginActivity would leave it. */
    public static void loginAs(String userJson) {
        MyApplition.userBean = new Gson().fromJson(userJson, com.example.jiajiale.bean.UserBean.class);
    }
}
