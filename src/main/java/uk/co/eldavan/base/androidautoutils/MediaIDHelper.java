/*
 * Builds and parses media IDs: a browse ID joins a category and value with '/', and a track ID
 * joins a category and music ID with '/|'. The extract methods expect IDs in the shapes the create
 * methods produce.
 */
package uk.co.eldavan.base.androidautoutils;

public class MediaIDHelper {

    private static final String TAG = "MediaIDHelper";

    public static final String MEDIA_ID_MUSICS_BY_ALL_STATIONS = "__ALL_STATIONS__";
    public static final String MEDIA_ID_MUSICS_BY_LOCATION = "__BY_LOCATION__";
    public static final String MEDIA_ID_MUSICS_BY_RECOMMENDED = "__BY_RECOMMENDED__";
    public static final String MEDIA_ID_MUSICS_BY_FAVOURITE = "__BY_FAVOURITE__";
    public static final String MEDIA_ID_MUSICS_BY_FAVOURITE_STATION = "__BY_FAVORITE_STATION__";
    public static final String MEDIA_ID_MUSICS_BY_FAVOURITE_SHOW = "__BY_FAVORITE_SHOW__";
    public static final String MEDIA_ID_LAST_PLAYED_STATION = "__LAST_PLAYED_STATION__";
    public static final String MEDIA_ID_LAST_PLAYED_SHOW = "__LAST_PLAYED_SHOW__";
    public static final String MEDIA_ID_ROOT = "__ROOT__";
    public static final String MEDIA_ID_SEARCH = "__SEARCH__";
    public static final String MEDIA_ID_MUSICS_BY_STATIONS_FOR_LETTER = "__STATIONS_FOR_LETTER__";

    /**
     * For example ("__ROOT__", "42") gives "__ROOT__/|42", which extractBrowseCategoryFromMediaID
     * turns back into {"__ROOT__", "42"}.
     */
    public static final String createTrackMediaID(String browseCategory, String musicID) {
        return browseCategory + "/|" + musicID;
    }

    public static final String createBrowseCategoryMediaID(String categoryType, String categoryValue) {
        return categoryType + "/" + categoryValue;
    }

    public static final String extractMusicIDFromMediaID(String mediaID) {
        // A limit of 2 splits only at the first '|', so a music ID containing '|' stays whole;
        // "a|" yields an empty string, and no '|' yields null.
        String[] categories = mediaID.split("\\|", 2);
        String categoryValue = categories.length == 2 ? categories[1] : null;
        return categoryValue;
    }

    public static final String[] extractBrowseCategoryFromMediaID(String mediaID) {
        String[] categories = null;
        // An ID starting with '/' is returned whole as the category, with a null second element.
        if (mediaID.indexOf('/') == 0) {
            categories = new String[] {mediaID, null};
        } else {
            if (mediaID.indexOf('|') >= 0) {
                // More than one '|', or nothing after a single trailing '|', gives a length other
                // than 2 and falls through to the '/' split.
                categories = mediaID.split("\\|");
            }
            if (categories != null && categories.length == 2) {
                if (categories[0] != null && categories[0].length() > 0) {
                    // Drops the last '/' and what follows, so "__ROOT__/" becomes "__ROOT__".
                    int index = categories[0].lastIndexOf("/");
                    if (index != -1) {
                        categories[0] = categories[0].substring(0,index);
                    }
                }
            } else {
                // Splits at the first '/' only; an ID without '/' gives a one-element array.
                categories= mediaID.split("/", 2);
            }
        }
        return categories;
    }
}
