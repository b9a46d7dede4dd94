/*
 * Reads MyApplition.userBean on every request, so a login or logout takes effect on the next call
 * without rebuilding the HTTP client.
 */
package app.api.net;

import androidx.annotation.NonNull;

import com.example.jiajiale.MyApplition;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in user's token with every request, as the header "token".
 */
public class HttpInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if (MyApplition.userBean != null && MyApplition.userBean.getToken() != null) {
            // header() replaces any existing "token" header instead of adding a second one.
            request = request.newBuilder().header("token", MyApplition.userBean.getToken()).build();
        }
        return chain.proceed(request);
    }
}
