/*
 * Builds and caches two ApiService instances from the same interface: one against
 * ApiPaths.basePath and one against the WeChat API host. Each getter sets the static baseUrl
 * before building, and createRetrofit reads it, so baseUrl must be set before createApiService or
 * createWxApiService runs. Both services get 20-second timeouts, HttpInterceptor,
 * connection-failure retry, the RxJava2 call adapter and the Gson converter.
 */
package app.api.net;

import app.api.ApiPaths;
import app.api.ApiService;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit2请求网络的入口
 */
public class RetrofitClient {

    public final static String TAG = "RetrofitUtils";
    public static String baseUrl;
    public static ApiService apiService;
    public static ApiService wxApiService;

    public static ApiService getApiService() {
        if (apiService == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a service.
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    // baseUrl is shared static state that is read only while a Retrofit instance
                    // is built, so overwriting it later does not move an already-built service to
                    // another host.
                    baseUrl = ApiPaths.basePath;
                    apiService = new RetrofitClient().createApiService();
                }
            }
        }
        return apiService;
    }

    public static ApiService getWxApiService() {
        if (wxApiService == null) {
            synchronized (RetrofitClient.class) {
                if (wxApiService == null) {
                    baseUrl = "https://api.weixin.qq.com";
                    wxApiService = new RetrofitClient().createWxApiService();
                }
            }
        }
        return wxApiService;
    }

    /**
     * 构建okHttpClient
     *
     * @return OkHttpClient
     */
    @NonNull
    private OkHttpClient createHttpClient() {
        // Each call starts from a new default client, so every service gets its own client and
        // connection pool.
        return new OkHttpClient()
                .newBuilder()
                .connectTimeout(ApiPaths.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ApiPaths.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(ApiPaths.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    public ApiService createApiService(){
        return createRetrofit(createHttpClient()).create(ApiService.class);
    }

    public ApiService createWxApiService(){
        return createRetrofit(createHttpClient()).create(ApiService.class);
    }

    /**
     * 构建Retrofit
     *
     * @return Retrofit
     */
    @NonNull
    private Retrofit createRetrofit(OkHttpClient client) {
        // A null baseUrl, or one whose path does not end in a slash, makes this builder throw.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

}
