/*
 * Pairs a string key with a string value; both fields are public and can be reassigned after
 * construction.
 */
package com.obleno.sdk.csapi.adinfo.vo;

public final class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.value = value;
        this.key = key;
    }
}
