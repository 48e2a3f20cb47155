/*
 * Describes one audio stream by URL, MIME type and bit rate, with a failed flag and a media set
 * URL. Its natural order sorts by bit rate, lowest first, and StreamQualityComparator reverses
 * that order so the best quality comes first.
 */
package uk.co.eldavan.base.model;

import java.io.Serializable;
import java.util.Comparator;

public class AudioStreamItem implements Comparable<AudioStreamItem>, Serializable {

    public String url;
    public String mimeType;
    public int bitRate;

    public String mediaSetUrl;
    public boolean failed = false;

    @Override
    public String toString() {
        return "AudioStreamItem{" +
                "url='" + url + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", bitRate=" + bitRate +
                '}';
    }

    @Override
    public int compareTo(AudioStreamItem audioStreamItem) {
        // Orders by bit rate through plain subtraction: 128 against 320 gives -192, so the 128
        // stream sorts first.
        return this.bitRate - audioStreamItem.bitRate;
    }

    /**
     * Swaps the arguments of compareTo, so sorting with this comparator puts 320 before 128.
     */
    public static Comparator<AudioStreamItem> StreamQualityComparator = new Comparator<AudioStreamItem>() {

        @Override
        public int compare(AudioStreamItem state1, AudioStreamItem state2) {

            return state2.compareTo(state1);

        }
    };
}
