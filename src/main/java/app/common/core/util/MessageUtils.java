package app.common.core.util;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps small objects (the stored login under "usermessage") as JSON in their own preference file.
 */
public class MessageUtils {

    private static final String FILE = "message";

    public static void save(Context context, String key, Object value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(value)).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public static <T> T get(Context context, String key, Class<T> type) {
        String json = context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public static void clear(Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
