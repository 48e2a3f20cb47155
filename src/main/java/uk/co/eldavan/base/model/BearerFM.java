/*
 * Identifies an FM service by its PI code and frequency plus an ECC byte. It can be built from a
 * 6-byte payload or from a dotted hex string "ecc.pi.freq". encode writes the class marker, the
 * ECC, the PI and the frequency back into that 6-byte layout. equals and getBearerId both rely on
 * the PI and frequency arrays.
 */
package uk.co.eldavan.base.model;

import java.io.Serializable;
import java.util.Arrays;

import uk.co.eldavan.base.utils.DecoderUtils;

public class BearerFM extends Bearer implements Serializable {

    public byte[] piBytes = new byte[2];
    public byte[] freqBytes = new byte[2];

    public static final String CLASS_ID = "fm";

    public static final int BASE_PAYLOAD_LENGTH = 6;
    public static final int CLASS_BYTE = 0x10;

    /**
     * Layout of the payload: byte 0 is the class marker, byte 1 the ECC, bytes 2-3 the PI and
     * bytes 4-5 the frequency.
     */
    private static final int ECC_BYTE_INDEX = 1;
    private static final int PI_BYTE_INDEX = 2;
    private static final int FREQ_BYTE_INDEX = 4;

    /**
     * Decodes first, then replaces the default short name bytes; null makes getShortName return
     * null.
     */
    public BearerFM(byte[] raw, byte[] shortName) {
        decode(raw);
        shortNameBytes = shortName;
    }

    public BearerFM(String bearerFMString) {
        decode(bearerFMString);
    }

    @Override
    public String toString() {
        return "BearerFM{" +
                "piBytes=" + Arrays.toString(piBytes) +
                ", freqBytes=" + Arrays.toString(freqBytes) +
                '}';
    }

    private void decode(byte[] raw) {
        // Payloads shorter than 6 bytes leave every field zero. Byte 0 is never read back.
        if (raw.length < BASE_PAYLOAD_LENGTH) return;

        eccByte = raw[ECC_BYTE_INDEX];

        piBytes[0] = raw[PI_BYTE_INDEX];
        piBytes[1] = raw[PI_BYTE_INDEX + 1];

        freqBytes[0] = raw[FREQ_BYTE_INDEX];
        freqBytes[1] = raw[FREQ_BYTE_INDEX + 1];
    }

    private void decode(String bearerFMString) {
        if (bearerFMString == null) return;
        String[] splitterArray = bearerFMString.split("\\.");
        // Exactly three dot-separated parts are required; anything else leaves the fields
        // unchanged.
        if (splitterArray == null || splitterArray.length != 3) return;
        eccByte = DecoderUtils.hexStringToByteArray(splitterArray[0], 4)[1];
        piBytes = DecoderUtils.hexStringToByteArray(splitterArray[1], 4);
        // Only the first four characters of the frequency part are used. A shorter part throws
        // StringIndexOutOfBoundsException.
        freqBytes = DecoderUtils.hexStringToByteArray(splitterArray[2].substring(0, 4), 4);
    }

    @Override
    public byte[] encode() {

        byte[] raw = new byte[BASE_PAYLOAD_LENGTH];

        // Unlike DAB, FM stores nothing else in byte 0, so it holds the class marker alone.
        raw[0] = CLASS_BYTE;

        raw[ECC_BYTE_INDEX] = eccByte;

        raw[PI_BYTE_INDEX] = piBytes[0];
        raw[PI_BYTE_INDEX + 1] = piBytes[1];

        raw[FREQ_BYTE_INDEX] = freqBytes[0];
        raw[FREQ_BYTE_INDEX + 1] = freqBytes[1];

        return raw;
    }


    @Override
    public boolean equals(Object otherBearer) {
        // Non-FM or null arguments are never equal.
        if (!(otherBearer instanceof BearerFM)) return false;
        super.equals(otherBearer);
        BearerFM clone = (BearerFM) otherBearer;
        // PI, frequency and ECC must all match; the short name is ignored.
        if (!Arrays.equals(clone.piBytes, piBytes)) return false;
        if (!Arrays.equals(clone.freqBytes, freqBytes)) return false;
        return clone.eccByte == eccByte;
    }

    @Override
    public String getBearerId() {
        // Builds the id from PI and frequency only. This text is separate from toString, so
        // editing one does not change the other.
        return "BearerFM{" +
                "piBytes=" + Arrays.toString(piBytes) +
                 "freqBytes=" + Arrays.toString(freqBytes) +
                '}';
    }
}
