/*
 * Reads a content type and an action type from the first two segments of a URI path, and looks up
 * query parameters on the same URI. A segment that does not match an enum constant leaves that
 * field null. The internal flag is never set here and stays false.
 */
package uk.co.eldavan.base.manager.deeplink;

import android.net.Uri;

import com.renvolia.framework.utils.Log;

public class DeepLink {

    private final Uri uri;

    public DeepLinkContentType contentType;
    public DeepLinkActionType actionType;
    public boolean internal = false;

    public DeepLink(Uri uri) {
        this.uri = uri;
        final String encodedPath = uri.getEncodedPath();
        if (encodedPath != null) {
            // For the encoded path "/STATION/PLAY" the split gives ["", "STATION", "PLAY"]. Index
            // 1 is therefore the content type and index 2 the action.
            String[] parts = encodedPath.split("/");
            if (parts.length > 1) {
                Log.d("path 1: " + parts[1]);
                try {
                    // valueOf is case-sensitive and needs the exact constant name, so "station"
                    // fails and contentType stays null.
                    contentType = DeepLinkContentType.valueOf(parts[1]);
                } catch (IllegalArgumentException e) {
                    Log.w("Problem parsing deep link uri", e);
                }
            }
            if (parts.length > 2) {
                Log.d("path 2: " + parts[2]);
                try {
                    actionType = DeepLinkActionType.valueOf(parts[2]);
                } catch (IllegalArgumentException e) {
                    Log.w("Problem parsing deep link uri", e);
                }
            }
        }
    }

    /**
     * Returns null when the key is null or the parameter is absent.
     */
    public String getQueryValueFor(String key) {
        return uri != null && key != null ? uri.getQueryParameter(key) : null;
    }

}
