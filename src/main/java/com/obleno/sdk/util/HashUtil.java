/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters, or null if the algorithm or the charset is unavailable.
 */
package com.obleno.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String sha1Hex(String input) {
        String result = null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] inputBytes = input.getBytes("UTF-8");
            sha1.update(inputBytes, 0, inputBytes.length);
            byte[] shaBytes = sha1.digest();
            char[] hexChars = new char[shaBytes.length * 2];
            for (int j = 0; j < shaBytes.length; j++) {
                // Masking with 0xFF turns the signed byte into 0-255 before it is split into high
                // and low nibbles; for example, -1 becomes 255 and is written "ff".
                int v = shaBytes[j] & 0xFF;
                hexChars[j*2] = HEX_DIGITS[v >>> 4];
                hexChars[j*2 + 1] = HEX_DIGITS[v & 0x0F];
            }
            result = new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {}

        return result;
    }
}
