package com.valdedex.emitter.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.valdedex.emitter.dbmobileconnect.R1PushDBHelper;
import com.valdedex.emitter.dbmobileconnect.R1PushDBParameter;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Map;

public class Utils {

    /**
     * Get md5 - hash of input string
     *
     * @param input - text for hashing
     * @return - hashed text
     */
    public synchronized static String md5(String input) {
        // Null input hashes to the empty string; the same is returned if MD5 is unavailable.
        if (input == null) {
            return "";
        }

        String result = "";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] bytes = null;
            try {
                // UTF-8 is tried first, with the platform default encoding as fallback.
                bytes = input.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                bytes = input.getBytes();
            }

            result = getMd5(md, bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getMd5(final MessageDigest md, final byte[] bytes) {
        if (bytes == null) return "";
        if (md == null) return "";

        md.reset();
        md.update(bytes, 0, bytes.length);
        byte[] hash = md.digest();

        //converting byte array to Hexadecimal String
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            String result = Integer.toHexString(0xff & hash[i]);
            // Pads single-digit values, e.g. byte 0x0A gives "a" then "0a", so a 16-byte digest
            // becomes 32 hex characters.
            while (result.length() < 2) {
                result = "0" + result;
            }
            sb.append(result);
        }

        String result = sb.toString();
        return result;
    }


    /**
     * Looks up the cached object first; on a miss it queries the database by name and, if no row
     * exists, creates a new object marked changed so it will be saved.
     */
    public static R1PushDBParameter getParameter(final R1PushDBHelper helper,
                                                 final Map<String, R1PushDBParameter> parameterMap,
                                                 final String parameterName,
                                                 final String parameterValue) {
        R1PushDBParameter param = null;
        if (parameterMap != null) {
            param = parameterMap.get(parameterName);
        }

        if (param == null) {
            param = R1PushDBParameter.getMobileConnectDBParameter(helper, "parameter_name=?", new String[]{parameterName}, 0);
            if (param == null) {
                param = new R1PushDBParameter();
                param.setChanged(true);
                param.setParameterName(parameterName);
            }
            // The default is applied only when the stored value is empty and only on a cache miss;
            // once the map holds the name, later defaults are ignored.
            if (TextUtils.isEmpty(param.getParameterValue())) {
                param.setParameterValue(parameterValue);
            }

            if (parameterMap != null) {
                // Caching the result means the next call for this name returns the same object
                // without a database query.
                parameterMap.put(parameterName, param);
            }
        }

        return param;
    }

    /**
     * Same lookup as the four-argument version, but the value is left as stored, or unset for a
     * new object.
     */
    public static R1PushDBParameter getParameter(final R1PushDBHelper helper,
                                                 final Map<String, R1PushDBParameter> parameterMap,
                                                 final String parameterName) {
        R1PushDBParameter param = null;
        if (parameterMap != null) {
            param = parameterMap.get(parameterName);
        }

        if (param == null) {
            param = R1PushDBParameter.getMobileConnectDBParameter(helper, "parameter_name=?", new String[]{parameterName}, 0);
            if (param == null) {
                param = new R1PushDBParameter();
                param.setChanged(true);
                param.setParameterName(parameterName);
            }

            if (parameterMap != null) {
                parameterMap.put(parameterName, param);
            }
        }

        return param;
    }

    private static R1PushDBParameter getAvailableParameter(final R1PushDBHelper helper,
                                                           final String parameterName) {

        // Returns null when no row matches, and creates nothing.
        return R1PushDBParameter.getMobileConnectDBParameter(helper, "parameter_name=?", new String[]{parameterName}, 0);
    }

    /**
     * Set all parameters changed
     *
     * @param context
     */
    public static void setAllChanged(final Context context) {
        final String[] parametersArray = {"ptype",
                "os",
                "model",
                "advertiser_id",
                "app_id",
                "bunble_id",
                "client_key",
                "country",
                "user_id",
                "timezone",
                "tags",
                "sdk_ver",
                "push_id",
                "ptype",
                "os_ver",
                "model",
                "location",
                "language"};

        // Only names already stored in the database are marked changed and written back; names
        // without a row are skipped.
        R1PushDBHelper dbHelper = R1PushDBHelper.getDBHelper(context);
        R1PushDBParameter param = null;
        for (int i = 0; i < parametersArray.length; i++) {
            param = Utils.getAvailableParameter(dbHelper, parametersArray[i]);
            if (param != null) {
                param.setChanged(true);
                param.insertOrUpdate(dbHelper);
            }
        }
    }

    /**
     * Check if play services is available
     *
     * @return true if service available
     */
    public static boolean checkPlayServices(Context context) {
        int result = -1;
        try {
            // Any throwable, such as Play services classes missing, is treated as unavailable.
            result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        } catch (Throwable e) {
            return false;
        }
        // Only SUCCESS counts; codes such as update-required give false.
        return (result == ConnectionResult.SUCCESS);
    }

    /**
     * Get SHA-1 hash of string
     *
     * @param input string to hash
     * @return hashed string
     */
    public synchronized static String sha1(final String input) {
        if (input == null) return "";

        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash;
            md.reset();
            // Hashes the UTF-8 bytes; an encoding or algorithm failure leaves the result empty.
            md.update(input.getBytes("UTF-8"));
            sha1hash = md.digest();
            result = convertToHex(sha1hash);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * "%02x" formats a Byte as unsigned, so -1 becomes "ff" and 10 becomes "0a", giving two
     * lowercase digits per byte.
     */
    private static String convertToHex(byte[] data) {
        // create a Formatter with a StringBuilder
        Formatter formatter = new Formatter();

        // convert the hash to a string and store it in buf
        for (byte b : data)
            formatter.format("%02x", b);

        // fetch the string from the StringBuilder
        String result = formatter.toString();

        // close the formatter
        formatter.close();

        return result;
    }

    /**
     * Convert phone number to trimmed form
     *
     * @param email phone number for converting
     * @return trimmed phone number
     */
    public static String convertToTrimmedPhone(final String email) {
        if (email == null) {
            return "";
        }

        String trimmedEmail = email.trim();
        // Keeps a leading "+" and strips every non-digit, e.g. " 00 44 (20) 1234" becomes
        // "0044201234".
        boolean startsWithPlus = trimmedEmail.startsWith("+");
        String replacedEmail = (startsWithPlus ? "+" : "") + trimmedEmail.replaceAll("\\D", "");
        // A leading "00" becomes "+", so "0044201234" ends as "+44201234"; "+0044" is left
        // unchanged.
        if (replacedEmail.startsWith("00")) {
            replacedEmail = replacedEmail.replaceFirst("00", "+");
        }

        return replacedEmail;
    }

    /**
     * Convert email to trimmed format
     *
     * @param dirtyEmail dirty email
     * @return cleared email
     */

    public static String convertToTrimmed(final String dirtyEmail) {
        String email = null;

        if (dirtyEmail == null) {
            return "";
        }

        // Works per code point so characters outside the BMP are kept whole rather than split into
        // surrogates.
        String lowercaseEmailString = dirtyEmail.toLowerCase();
        StringBuilder converstedStringBuilder = new StringBuilder();
        int length = lowercaseEmailString.length();
        int cp = 0;

        for (int i = 0; i < length; i += Character.charCount(cp)) {
            cp = lowercaseEmailString.codePointAt(i);
            if (Character.isLetterOrDigit(cp)) {
                converstedStringBuilder.append(Character.toChars(cp));
            } else {
                converstedStringBuilder.append(" ");
            }
        }

        //replacing all whitespace runs with a single space
        email = converstedStringBuilder.toString();
        email = email.replaceAll("\\s+", " ");
        email = email.trim();

        return email;
    }

    /**
     * Uppercase hex digits indexed by a 4-bit value.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            int v = intval(aByte) & 0xFF;
            hexChars[0] = hexArray[v >>> 4];
            hexChars[1] = hexArray[v & 0x0F];
            sb.append("\\u00");
            sb.append(hexChars[0]);
            sb.append(hexChars[1]);
        }
        return sb.toString();
    }

    /**
     * Maps a signed byte into 0..255, e.g. -128 becomes 128.
     */
    private static int intval(byte value) {
        int i = value;
        if (value < 0) {
            i = value + 256;
        }
        return i;
    }
}
