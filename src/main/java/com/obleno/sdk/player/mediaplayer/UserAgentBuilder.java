/*
 * Builds a user-agent string from the given OS product and app identifier, the Android release and
 * the host app's package name and version name.
 */
package com.obleno.sdk.player.mediaplayer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentBuilder {
    public static String buildUserAgent(Context context, String osProduct, String appIdentifier) {
        String applicationInfo;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            applicationInfo = info.packageName + "/" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the part after the closing parenthesis is just "?".
            applicationInfo = "?";
        }
        return osProduct + "/6.9.5/" + appIdentifier + " (Linux;Android " + Build.VERSION.RELEASE + ") " + applicationInfo;
    }
}
