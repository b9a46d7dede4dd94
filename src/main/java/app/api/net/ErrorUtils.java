/*
 * Maps a failed request's Throwable to a Chinese message by its type. Timeouts, failed connections
 * or lookups and HTTP errors each get their own message, the HTTP one with its status code;
 * anything else gets a generic retry message.
 */
package app.api.net;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message for the user.
 */
public class ErrorUtils {

    public static String getErrorMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        return "请求失败，请稍后重试";
    }
}
