/*
 * An internet-stream bearer built on RadioPlayerItem. Its short name is the item's name, encode
 * returns an empty array, and its id is the fixed text from toString, so every instance reports
 * the same id.
 */
package uk.co.eldavan.base.model;

import java.io.Serializable;

public class BearerIP extends RadioPlayerItem implements Serializable{

    @Override
    public String getShortName() {
        return name;
    }

    @Override
    public String toString() {
        return "BearerIP{}";
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public String getBearerId() {
        return toString();
    }
}
