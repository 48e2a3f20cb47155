package com.renvolia.framework.androidauto;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the metadata of stations and episodes into the playable items Android Auto lists. Track
 * ids are "&lt;id&gt;|&lt;type&gt;", the type telling a live station from an on-demand episode.
 */
public class MetaDataHelper {

    public static final String MUSIC_TYPE_LIVE = "LIVE";
    public static final String MUSIC_TYPE_OD = "OD";

    /** One playable item per track, its media id "&lt;category&gt;/|&lt;track id&gt;". */
    public static List<MediaBrowserCompat.MediaItem> createPlayableItemsList(Map<String, MediaMetadataCompat> tracks, String category) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        if (tracks == null) return items;
        for (MediaMetadataCompat track : tracks.values()) {
            if (track == null) continue;
            MediaDescriptionCompat description = track.getDescription();
            MediaDescriptionCompat itemDescription = new MediaDescriptionCompat.Builder()
                    .setMediaId(category + "/|" + description.getMediaId())
                    .setTitle(description.getTitle())
                    .setSubtitle(description.getSubtitle())
                    .setIconUri(description.getIconUri())
                    .setIconBitmap(description.getIconBitmap())
                    .build();
            items.add(new MediaBrowserCompat.MediaItem(itemDescription, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        return items;
    }
}
