/*
 * Base type for a broadcast bearer. It holds the shared ECC byte and the raw short name bytes, and
 * leaves the binary encoding and the identifying string to each subclass.
 */
package uk.co.eldavan.base.model;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

public abstract class Bearer implements Serializable {

    public static final int CLASS_MASK = 0xF0;

    public byte eccByte;

    private String shortName;

    /**
     * Starts as eight zero bytes. Subclass constructors may replace it, even with null, and then
     * getShortName returns null.
     */
    byte[] shortNameBytes = new byte[8];

    public String getShortName() {
        if (shortNameBytes == null) return null;
        // Decodes the bytes as UTF-8 with no trimming, so the default buffer gives eight NUL
        // characters.
        return new String(shortNameBytes, StandardCharsets.UTF_8);
    }

    public abstract byte[] encode();

    public abstract String getBearerId();


}
