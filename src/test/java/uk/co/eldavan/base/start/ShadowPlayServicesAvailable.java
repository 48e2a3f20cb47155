package uk.co.eldavan.base.start;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A device with Google Play services (for a test's @Config shadows). Every availability check of the
 * served play-services-base (GoogleApiAvailability, GooglePlayServicesUtil) comes down to this one,
 * which looks for the Play services and Play Store packages signed with Google's key; no package on
 * the host can carry that signature, so it answers here as on such a device.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class ShadowPlayServicesAvailable {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
