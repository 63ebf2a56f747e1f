/* Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the result of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: at least one of them is denied for good ("don't ask again"). */
    void onDenied(List<String> permissions, boolean never);
}
