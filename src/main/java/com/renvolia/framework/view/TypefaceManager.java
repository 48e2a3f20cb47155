package com.renvolia.framework.view;

import android.content.Context;
import android.graphics.Typeface;

import com.renvolia.framework.utils.Log;

import java.util.HashMap;

/**
 * Loads font files from the app's assets once and hands them out by file name ("Sintony-Bold.ttf",
 * or without its extension). A font that is not in the assets falls back to the default typeface.
 */
public final class TypefaceManager {

    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    private TypefaceManager() {
    }

    public static void addTypeface(Context context, String assetFontFile) {
        if (context == null || assetFontFile == null) {
            return;
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), assetFontFile);
        } catch (RuntimeException e) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetFontFile);
            } catch (RuntimeException e2) {
                Log.w("Font not in assets: " + assetFontFile);
                typeface = Typeface.DEFAULT;
            }
        }
        synchronized (typefaces) {
            typefaces.put(assetFontFile, typeface);
            final int dot = assetFontFile.lastIndexOf('.');
            if (dot > 0) {
                typefaces.put(assetFontFile.substring(0, dot), typeface);
            }
        }
    }

    /**
     * Null for a name that was never added, which leaves a view's typeface at its default.
     */
    public static Typeface getTypeface(String name) {
        if (name == null) {
            return null;
        }
        synchronized (typefaces) {
            return typefaces.get(name);
        }
    }
}
