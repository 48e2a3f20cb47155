package com.renvolia.framework.androidauto;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Builds the media session's play queue from browse items, and finds items in it. */
public class QueueHelper {

    /** The queue now playing and the browse id it came from. */
    public static class QueueWrapper {
        private ArrayList<MediaSessionCompat.QueueItem> playingQueue = new ArrayList<>();
        private String mediaId;

        public ArrayList<MediaSessionCompat.QueueItem> getPlayingQueue() {
            return playingQueue;
        }

        public void setPlayingQueue(ArrayList<MediaSessionCompat.QueueItem> playingQueue) {
            this.playingQueue = playingQueue != null ? playingQueue : new ArrayList<MediaSessionCompat.QueueItem>();
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }
    }

    /**
     * One queue item per track, in order, its media id being the categories given (joined by '/')
     * then "/|" and the track's id; with no category, the track's id alone.
     */
    public static ArrayList<MediaSessionCompat.QueueItem> convertToQueue(Collection<MediaMetadataCompat> tracks, String... categories) {
        ArrayList<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        if (tracks == null) return queue;
        String prefix = categories.length > 0 ? String.join("/", categories) + "/|" : "";
        long id = 0;
        for (MediaMetadataCompat track : tracks) {
            if (track == null) continue;
            MediaDescriptionCompat description = track.getDescription();
            MediaDescriptionCompat queueDescription = new MediaDescriptionCompat.Builder()
                    .setMediaId(prefix + description.getMediaId())
                    .setTitle(description.getTitle())
                    .setSubtitle(description.getSubtitle())
                    .setIconUri(description.getIconUri())
                    .setIconBitmap(description.getIconBitmap())
                    .build();
            queue.add(new MediaSessionCompat.QueueItem(queueDescription, id++));
        }
        return queue;
    }

    /** The track's id within a queue media id ("category/|id" or "id"). */
    static String trackId(String queueMediaId) {
        if (queueMediaId == null) return null;
        int at = queueMediaId.indexOf("/|");
        return at >= 0 ? queueMediaId.substring(at + 2) : queueMediaId;
    }

    /** The position of the track (by its id, or the queue's whole media id), or -1. */
    public static int getMusicIndexOnQueue(List<MediaSessionCompat.QueueItem> queue, String mediaId) {
        if (queue == null || mediaId == null) return -1;
        for (int i = 0; i < queue.size(); i++) {
            String itemId = queue.get(i).getDescription().getMediaId();
            if (mediaId.equals(itemId) || mediaId.equals(trackId(itemId))) return i;
        }
        return -1;
    }
}
