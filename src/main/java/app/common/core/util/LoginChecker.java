package app.common.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.activity.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Login gate and small checks shared by the screens.
 */
public class LoginChecker {

    public static long lastClickTime;

    /** True when a user is logged in; otherwise opens LoginActivity and returns false. */
    public static boolean checkLogin(Context context) {
        if (MyApplition.userBean != null) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }

    /** Guards against a quick double tap: false within one second of the last allowed tap. */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** A house title for display; a missing title shows as empty text. */
    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    /**
     * Compares two times written "yyyy-MM-dd HH" (with ":mm" when withMinutes): 1 when the first is
     * later than the second, -1 when earlier, 0 when equal or unreadable.
     */
    public static int compareDate(String first, String second, boolean withMinutes) {
        SimpleDateFormat format = new SimpleDateFormat(withMinutes ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH");
        try {
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (ParseException e) {
            return 0;
        }
    }
}
