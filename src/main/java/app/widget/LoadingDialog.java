package app.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner shown while a request runs; the user cannot dismiss it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
