package app.api.net;

import android.content.Context;

import b.a.c0;
import b.a.d0;
import b.a.n0.e.a_2;
import b.a.p;
import b.a.y;

import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * 配置rx链式线程
 */
public class RxTransformers {

    /**
     *
     * @param context 绑定生命周期
     */
    public static <T> d0<T, T> schedulersForActivity(Context context) {
        return upstream -> bindActivityLifecycle(context, upstream
                .subscribeOn(b.a.z0.a_2.b())
                .observeOn(a_2.a())
        );
    }

    public static <T> d0<T, T> schedulersForFragment(RxFragment context) {
        return upstream -> upstream
                .subscribeOn(b.a.z0.a_2.b())
                .observeOn(a_2.a())
                .compose(context.c()); //绑定生命周期
    }

    /**
     * 线程调度
     * 1.指定请求在IO线程执行
     * 2.指定消费事件的回调在主线程(这样才能在回调中直接更新VIew)
     */
    public static <T> p<T, T> schedulers(){
        return upstream -> upstream
                .c(b.a.z0.a_2.b())
                .a(a_2.a());
    }

    /**
     * 绑定Activity生命周期
     * @param Context Activity
     */
    public static <T> c0<T> bindActivityLifecycle(Context Context, y<T> observable) {

        if (Context instanceof RxActivity) {
            return observable.compose(((RxActivity) Context).a(a.n.a.f.a_2.DESTROY));
        }
        if (Context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) Context).a(a.n.a.f.a_2.DESTROY));
        }
        if (Context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) Context).a(a.n.a.f.a_2.DESTROY));
        }

        return observable;
    }

}
