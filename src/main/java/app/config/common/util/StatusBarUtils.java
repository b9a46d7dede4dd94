package app.config.common.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps content clear of a translucent status bar.
 */
public class StatusBarUtils {

    /** True when the window lets content draw under the status bar. */
    public static boolean needsStatusBarPadding(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    /** Adds the status bar's height to the view's top padding. */
    public static void applyStatusBarPadding(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
