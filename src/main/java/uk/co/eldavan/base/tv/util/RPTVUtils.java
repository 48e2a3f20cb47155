/*
 * Caches device checks that are computed once when the class loads: the device year class, whether
 * the package manager reports the system feature queried in isFireTvInternal, and whether
 * Build.MODEL matches one of the listed model strings. canHaveNiceThings combines these checks,
 * and getMaxImageSize lazily converts 100dp to pixels.
 */
package uk.co.eldavan.base.tv.util;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import com.facebook.device.yearclass.YearClass;

import uk.co.eldavan.base.controller.RPMainApplication;

public class RPTVUtils {

    private static String AMAZON_MODEL = Build.MODEL;
    private static int deviceYearClass = YearClass.get(RPMainApplication.getInstance());
    private static boolean isFireTv = isFireTvInternal(RPMainApplication.getInstance());

    private static boolean isFireTvStick() {
        return AMAZON_MODEL.matches("AFTM") || AMAZON_MODEL.matches("AFTT") || AMAZON_MODEL.matches("AFTT");
    }

    private static boolean isFireTvInternal(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /**
     * Declared after isFireTv because static fields initialise in textual order, so isFireTv is
     * already set when this line runs.
     */
    private static boolean isFireTvStick = isFireTv && isFireTvStick();

    public static boolean canHaveNiceThings() {
        // True for a year class of 2013 or later, or for a device with the feature that is not a
        // matched model; for example, a 2012 year class on a matched model returns false.
        return deviceYearClass >= 2013 || (!isFireTvStick && isFireTv);
    }

    public static boolean isFireTv() {
        return isFireTv;
    }

    private static Integer maxImageSize;

    /**
     * Computed on the first call rather than at class load, then reused; 100dp rounds to 200
     * pixels at density 2.0.
     */
    public static Integer getMaxImageSize() {
        if (maxImageSize == null) {
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, RPMainApplication.getInstance().getResources().getDisplayMetrics());
            maxImageSize = Math.round(size);
        }
        return maxImageSize;
    }
}
