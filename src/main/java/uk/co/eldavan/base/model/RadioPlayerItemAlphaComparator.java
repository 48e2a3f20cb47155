package uk.co.eldavan.base.model;

import java.util.Comparator;

public class RadioPlayerItemAlphaComparator implements Comparator<RadioPlayerItem> {
    @Override
    public int compare(final RadioPlayerItem item1, final RadioPlayerItem item2) {
        int val = 0;

        // Compares by alphanumericKey when the first item has one, otherwise by name, ignoring
        // case; results are clamped to -1, 0 or 1.
        if (item1.alphanumericKey != null) {
            val = item1.alphanumericKey.compareToIgnoreCase(item2.alphanumericKey);
        } else {
            val = item1.name.compareToIgnoreCase(item2.name);
        }

        if (val > 0) {
            return 1;
        }
        if (val < 0) {
            return -1;
        }

        return 0;
    }
}
