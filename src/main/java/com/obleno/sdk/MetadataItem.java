package com.obleno.sdk;

/**
 * The MetadataItem class is a simple key-value storage used to store metadata.
 * It also contains the position of the metadata item.
 */
public class MetadataItem {
    public String key;
    public String value;
    public long position;

    /**
     * Creates a MetadataItem.
     *
     * @param key key of a metadata item
     * @param value value of a metadata item
     */
    public MetadataItem(String key, String value) {
        this.key = key;
        this.value = value;
        // The two-argument form is the same as passing 0 for the position.
        position = 0;
    }

    /**
     * Creates a MetadataItem.
     *
     * @param key key of a metadata item
     * @param value value of a metadata item
     * @param position position of the metadata item
     */
    public MetadataItem(String key, String value, long position) {
        this.key = key;
        this.value = value;
        this.position = position;
    }
}
