/*
 * Supplies transformers that run upstream work on the RxJava io scheduler and deliver results on
 * the Android main thread. Some also tie the stream to a screen through RxLifecycle.
 * schedulersForActivity binds to the DESTROY event when the context is one of three Rx activity
 * base classes, and schedulersForFragment uses the fragment's bindToLifecycle. schedulers only
 * switches threads, and it is for Flowable.
 */
package app.api.net;

import android.content.Context;

import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;

import com.trello.rxlifecycle3.components.RxActivity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

/**
 * 配置rx链式线程
 */
public class RxTransformers {

    /**
     *
     * @param context 绑定生命周期
     */
    public static <T> ObservableTransformer<T, T> schedulersForActivity(Context context) {
        // The thread switch is applied first, then the lifecycle binding, which ends the stream
        // when the activity reaches DESTROY.
        return upstream -> bindActivityLifecycle(context, upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        );
    }

    public static <T> ObservableTransformer<T, T> schedulersForFragment(RxFragment fragment) {
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()); //绑定生命周期
    }

    /**
     * 线程调度
     * 1.指定请求在IO线程执行
     * 2.指定消费事件的回调在主线程(这样才能在回调中直接更新VIew)
     */
    public static <T> FlowableTransformer<T, T> schedulers(){
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定Activity生命周期
     * @param context Activity
     */
    public static <T> ObservableSource<T> bindActivityLifecycle(Context context, Observable<T> observable) {

        // The first matching class wins. A plain Activity, an Application or any other Context
        // falls through and gets the observable back unbound, so its request keeps running after
        // the screen is gone.
        if (context instanceof RxActivity) {
            return observable.compose(((RxActivity) context).bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        }
        if (context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) context).bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        }
        if (context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) context).bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY));
        }

        return observable;
    }

}
