// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that asks Android for permissions and forwards the answer to the callback.
 * Public only because the fragment framework must be able to re-create it; a re-created
 * instance has no callback and just removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 0x2B1;

    private List<String> requested;
    private String[] missing;
    private OnPermissionCallback callback;

    void setRequest(List<String> requested, String[] missing, OnPermissionCallback callback) {
        this.requested = requested;
        this.missing = missing;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            removeSelf();
        } else {
            requestPermissions(missing, REQUEST_CODE);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(requested);
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : missing) {
            int index = indexOf(permissions, p);
            boolean ok = index >= 0 && index < grantResults.length
                    && grantResults[index] == PackageManager.PERMISSION_GRANTED;
            if (!ok) {
                granted.remove(p);
                denied.add(p);
                never |= !shouldShowRequestPermissionRationale(p);
            }
        }
        OnPermissionCallback target = callback;
        callback = null;
        removeSelf();
        if (!granted.isEmpty()) {
            target.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            target.onDenied(denied, never);
        }
    }

    private static int indexOf(String[] array, String value) {
        for (int i = 0; array != null && i < array.length; i++) {
            if (value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    private void removeSelf() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
