/*
 * Converts a hexadecimal string into a byte array, with each pair of characters giving one byte.
 */
package uk.co.eldavan.base.utils;

public class DecoderUtils {

    private static final char[] hexCode = "0123456789ABCDEF".toCharArray();


    // Converts a hex string into bytes, left-padding it with zeros up to padToLength
    public static byte[] hexStringToByteArray(String input, int padToLength) {
        if (padToLength % 2 != 0 ) throw new IllegalArgumentException("padToLength needs to be even-length: " + padToLength);
        // Example: "A1F" with padToLength 4 becomes "0A1F", which gives the bytes 0x0A and 0x1F.
        while(input.length() < padToLength){
            input = "0" + input;
        }

        byte[] data = new byte[input.length() / 2];
        String tmp = null;
        char[] tmp1 =  input.toCharArray();
        for (int i = 0; i < tmp1.length; i+=2){
            tmp = ""+tmp1[i]+tmp1[i+1];
            // Values above 0x7F wrap round when cast to byte, so "FF" becomes -1.
            data[i / 2] = (byte) ((Integer.parseInt(tmp, 16)) );
        }
        return data;
    }
}
