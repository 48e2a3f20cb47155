package com.renvolia.framework.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Turns a URI from a feed or web page into the intent that acts on it: tel: dials, sms: and
 * mailto: open a message, anything else is viewed.
 */
public final class URIManager {

    private URIManager() {
    }

    /**
     * @param mimeType the data type to view the URI as, or null
     * @param extras   extras for the intent, or null
     * @return null when uri is empty
     */
    public static Intent actionURI(String uri, String mimeType, Bundle extras) {
        if (Utils.isEmpty(uri)) {
            return null;
        }
        final Uri data = Uri.parse(uri.trim());
        final String scheme = data.getScheme() != null ? data.getScheme().toLowerCase() : "";
        final Intent intent;
        switch (scheme) {
            case "tel":
                intent = new Intent(Intent.ACTION_DIAL, data);
                break;
            case "sms":
            case "smsto":
            case "mailto":
                intent = new Intent(Intent.ACTION_SENDTO, data);
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW);
                if (mimeType != null) {
                    intent.setDataAndType(data, mimeType);
                } else {
                    intent.setData(data);
                }
                break;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
