package uk.co.eldavan.base.model;

import java.util.Comparator;

public class RadioPlayerItemAlphaComparator implements Comparator<RadioPlayerItem> {
    @Override
    public int compare(final RadioPlayerItem item1, final RadioPlayerItem item2) {
        int val = 0;

        // Compares each item by its alphanumericKey when it has one, otherwise by its name,
        // ignoring case; results are clamped to -1, 0 or 1.
        final String key1 = item1.alphanumericKey != null ? item1.alphanumericKey : item1.name;
        final String key2 = item2.alphanumericKey != null ? item2.alphanumericKey : item2.name;
        val = key1.compareToIgnoreCase(key2);

        if (val > 0) {
            return 1;
        }
        if (val < 0) {
            return -1;
        }

        return 0;
    }
}
