/*
 * Wraps a BaseObserver request with a network check and a loading dialog. onSubscribe keeps the
 * Disposable, shows a toast when no network is active, and otherwise shows one LoadingDialog if
 * showLoading is set. The dialog closes in onComplete or onError, which follow onNext, or in
 * cancel.
 */
package app.api.net;

import app.widget.LoadingDialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;

public abstract class ProgressObserver<T> extends BaseObserver<T> {

    public LoadingDialog loadingDialog;
    public Disposable disposable;
    public Context context;
    public boolean showLoading;

    public ProgressObserver(Context context){
        this(context, true);
    }

    /**
     * The Boolean argument is unboxed into the boolean field, so passing null throws a
     * NullPointerException.
     */
    public ProgressObserver(Context context,Boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(null == info){
            return false;
        }
        return info.isAvailable();
    }

    public void cancel(){
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            dismissLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        if (!isNetworkAvailable(context)) {
            Toast.makeText(context, "未连接网络", Toast.LENGTH_SHORT).show();
            if (disposable.isDisposed()) {
                disposable.dispose();
            }
        } else {
            // The null check stops a repeated onSubscribe on the same observer from stacking a
            // second dialog.
            if (loadingDialog == null && showLoading) {
                loadingDialog = new LoadingDialog(context, "加载中...");
                loadingDialog.show();
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && showLoading) {
            loadingDialog.dismiss();
        }
        // The field is cleared in every case, so a later onSubscribe can create a fresh dialog.
        loadingDialog = null;
    }

    @Override
    public void onComplete() {
        if (disposable.isDisposed()) {
            disposable.dispose();
        }
        dismissLoading();
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (disposable.isDisposed()) {
            disposable.dispose();
        }
        // The dialog is closed before super.onError, so it is already gone when the subclass's
        // onFailure shows the error.
        dismissLoading();
        super.onError(e);
    }
}
