/*
 * Keeps the one current DeepLink for the app in a lazily created singleton. parsePotentialDeeplink
 * first checks the intent for a reminder link in its extras. Failing that, it resolves the link
 * asynchronously through Huawei App Linking when Huawei Mobile Services are present, or through
 * Firebase Dynamic Links otherwise. Each path stores the result through setLink and then reports
 * to the callback. Callers read the result with hasLink/getDeepLink and drop it with clearLink.
 */
package uk.co.eldavan.base.manager.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.huawei.agconnect.applinking.AGConnectAppLinking;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.renvolia.framework.utils.Log;

public class DeepLinkManager {

    public static final String QUERY_KEY_JSON = "json";
    public static final String QUERY_KEY_RPID_ID = "rpId";

    private static DeepLinkManager instance;

    /**
     * Creates the instance on first use; every later call returns that same object.
     */
    public static DeepLinkManager getInstance() {
        if (instance == null) {
            instance = new DeepLinkManager();
        }
        return instance;
    }

    private DeepLink link = null;

    /**
     * A null URI clears the stored link instead of wrapping it.
     */
    public void setLink(Uri uri) {
        Log.d("LNK setLink(" + (uri != null ? uri.toString() : null) + ")");
        if (uri != null) {
            this.link = new DeepLink(uri);
        } else {
            this.link = null;
        }
    }

    public void clearLink() {
        Log.d("LNK clearLink()");
        link = null;
    }

    public DeepLink getDeepLink() {
        return link;
    }


    public boolean hasLink() {
        return link != null;
    }

    public interface DeepLinkParseCallback {
        void onComplete(boolean hasDeepLink);
    }

    /**
     * When the intent or activity is null, nothing is stored and the callback is never called.
     */
    public void parsePotentialDeeplink(final Activity activity, final Intent intent, final DeepLinkParseCallback callback) {

        if (intent != null && activity != null) {

            final Bundle extra = intent.getExtras();
            if (extra != null) {
                // A reminder link takes priority and reports true without contacting any link
                // service. If parsing it throws, control falls through to the service lookup.
                final String reminderDeepLink = extra.getString("show_reminder_station_deep_link");
                if (reminderDeepLink != null) {
                    try {
                        setLink(Uri.parse(reminderDeepLink));
                        if (callback != null) callback.onComplete(true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 0: Huawei Mobile Services are available
            if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity) == 0) {
                parsePotentialHuaweiDeeplink(activity, intent, callback);
            } else {
                parsePotentialGoogleDeeplink(activity, intent, callback);
            }
        }
    }

    /**
     * On success, a missing resolved link falls back to the intent's data URI, and true is still
     * reported even if that URI is also null and no link ends up stored. On failure the previously
     * stored link is left as it was and false is reported.
     */
    private void parsePotentialHuaweiDeeplink(final Activity activity, final Intent intent, final DeepLinkParseCallback callback) {
        AGConnectAppLinking.getInstance().getAppLinking(activity).addOnSuccessListener(resolvedLinkData -> {
            Uri deepLink = null;
            if (resolvedLinkData != null) {
                deepLink = resolvedLinkData.getDeepLink();
            }
            if (deepLink != null) {
                setLink(deepLink);
            } else {
                setLink(intent.getData());
            }
            if (callback != null) {
                callback.onComplete(true);
            }
        }).addOnFailureListener(e -> {
            Log.w("getDynamicLink:onFailure", e);
            if (callback != null) {
                callback.onComplete(false);
            }
        });
    }

    /**
     * The listeners are registered with the activity, so the Tasks API drops them when the
     * activity stops. Success behaves as in the Huawei path, storing the resolved link or else the
     * intent's data URI. Unlike the Huawei path, failure also stores the intent's data URI before
     * reporting false.
     */
    private void parsePotentialGoogleDeeplink(final Activity activity, final Intent intent, final DeepLinkParseCallback callback) {

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null) {
                            setLink(deepLink);
                        } else {
                            setLink(intent.getData());
                        }
                        if (callback != null) callback.onComplete(true);
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("getDynamicLink:onFailure", e);
                        // Without the dynamic link service the intent's own URI is the link.
                        setLink(intent.getData());
                        if (callback != null) callback.onComplete(false);
                    }
                });
    }
}
