// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** Fluent runtime-permission request: checks, asks for the missing ones, reports the result. */
public final class XXPermissions {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Starts a request on behalf of the given activity. */
    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    /** Adds permissions to the request. */
    public XXPermissions permission(String[] permissions) {
        for (String p : permissions) {
            if (p != null && !this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    /**
     * Reports at once through {@code onGranted(all, true)} when everything is already granted;
     * otherwise asks Android for the missing permissions through a headless fragment.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(new ArrayList<>(permissions), missing.toArray(new String[0]), callback);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitNowAllowingStateLoss();
    }

    /** Opens the system settings page of this app so the user can grant permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
