// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

/** Receives the outcome of a {@link XXPermissions#request} call. */
public interface OnPermissionCallback {

    /** Called with the granted permissions; {@code all} is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Called with the denied permissions; {@code never} is true when one of them is permanently denied. */
    void onDenied(List<String> permissions, boolean never);
}
