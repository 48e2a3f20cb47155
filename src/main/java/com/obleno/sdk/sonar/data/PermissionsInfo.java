package com.obleno.sdk.sonar.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's granted permissions, as the comma-separated short names sent with a request.
 */
public final class PermissionsInfo {

    private PermissionsInfo() {
    }

    public static String getPermissions(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        if (sb.length() > 0) {
                            sb.append(',');
                        }
                        sb.append(permission.substring(permission.lastIndexOf('.') + 1));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return sb.toString();
    }
}
