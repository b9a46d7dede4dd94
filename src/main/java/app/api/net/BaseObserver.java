/*
 * Turns each ApiResponse into one of two subclass callbacks: onSuccess with the payload, or
 * onFailure with an error text chosen by response code. A 300 code also logs the user out and
 * opens LoginActivity. Transport errors go to onError and are converted to text by ErrorUtils.
 */
package app.api.net;

import android.content.Intent;

import app.common.core.util.MessageUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;

/**
 * 自定义BaseObserver
 */
public abstract class BaseObserver<T> implements Observer<ApiResponse<T>> {

    public static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     *  处理接口返回结果
     **/
    @Override
    public void onNext(ApiResponse<T> apiResp) {
       //成功
        if (apiResp.getCode() == 200) {
            onSuccess(apiResp.getData());
        } else if(apiResp.getCode() == 300) {//登录失效
            // onFailure runs before the session state is cleared, so the subclass still sees the
            // old user while handling the message.
            onFailure(null, apiResp.getMsg()); //回调错误信息

            MyApplition.sp.setParam("logintype",false);
            MyApplition.userBean = null;
            MessageUtils.clear(MyApplition.appContext,"usermessage");
            Intent intent = new Intent(MyApplition.appContext, LoginActivity.class);
            // The start comes from the application context, which has no task of its own, so
            // Android requires FLAG_ACTIVITY_NEW_TASK here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplition.appContext.startActivity(intent);
        }else if(apiResp.getCode() == 335) {
            onFailure(null, apiResp.getMsg()); //回调错误信息
        } else if(apiResp.getCode() == 361) {//回调 "361" 加返回数据
            // The text is the literal 361 followed by data's string form; for example, data "abc"
            // gives "361abc" and null data gives "361null".
            onFailure(null, "361"+apiResp.getData()); //回调错误信息
        }else{
            // For any other code, when msg is missing but an access_token came back, openid is
            // passed as the text; otherwise msg is passed, which may be null.
            if (apiResp.getMsg() == null && apiResp.getAccessToken()!=null){
                onFailure(null, apiResp.getOpenid()); //回调错误信息
            }else {
                onFailure(null, apiResp.getMsg()); //回调错误信息
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        /**
         * 失败（服务器请求失败、网络异常）
         */
        String errorMsg = ErrorUtils.getErrorMessage(e);
        onFailure(e, errorMsg);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功的回调方法
     *
     * @param data 返回泛型对象
     */
    public abstract void onSuccess(T data);

    /**
     * 失败或错误方法.
     *
     * @param e the e
     */
    public abstract void onFailure(Throwable e, String errorMsg);
}
