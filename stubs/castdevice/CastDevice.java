// Stand-in for a cast device on the network (a device can't be had here): a media route provider
// publishing one remote-playback route under the device's name. Selected, it takes the item it is
// asked to play (URI, type, start position) and keeps its state (playing, paused, stopped) and
// position as asked, answering each control request as a cast receiver does (session, item and
// their status). It decodes no audio.
package castdevice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaItemStatus;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaSessionStatus;

public class CastDevice extends MediaRouteProvider {

    private static final String[] ACTIONS = {MediaControlIntent.ACTION_PLAY, MediaControlIntent.ACTION_SEEK,
            MediaControlIntent.ACTION_GET_STATUS, MediaControlIntent.ACTION_PAUSE, MediaControlIntent.ACTION_RESUME,
            MediaControlIntent.ACTION_STOP};

    private Uri item;
    private String type;
    private int state = MediaItemStatus.PLAYBACK_STATE_FINISHED;
    private long positionMs;
    private int items;

    public CastDevice(Context context, String name) {
        super(context);
        IntentFilter filter = new IntentFilter();
        filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        for (String action : ACTIONS) filter.addAction(action);
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(new MediaRouteDescriptor.Builder("castdevice", name)
                .addControlFilter(filter)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setEnabled(true)
                .build()).build());
    }

    /** What the device plays (null when stopped). */
    public Uri getItem() {
        return state == MediaItemStatus.PLAYBACK_STATE_PLAYING || state == MediaItemStatus.PLAYBACK_STATE_PAUSED ? item : null;
    }

    public String getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public long getPositionMs() {
        return positionMs;
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        return new RouteController() {
            @Override
            public boolean onControlRequest(Intent intent, MediaRouter.ControlRequestCallback callback) {
                String action = intent.getAction();
                if (MediaControlIntent.ACTION_PLAY.equals(action)) {
                    item = intent.getData();
                    type = intent.getType();
                    positionMs = intent.getLongExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, 0);
                    state = MediaItemStatus.PLAYBACK_STATE_PLAYING;
                    items++;
                } else if (MediaControlIntent.ACTION_SEEK.equals(action)) {
                    positionMs = intent.getLongExtra(MediaControlIntent.EXTRA_ITEM_CONTENT_POSITION, positionMs);
                } else if (MediaControlIntent.ACTION_PAUSE.equals(action)) {
                    state = MediaItemStatus.PLAYBACK_STATE_PAUSED;
                } else if (MediaControlIntent.ACTION_RESUME.equals(action)) {
                    state = MediaItemStatus.PLAYBACK_STATE_PLAYING;
                } else if (MediaControlIntent.ACTION_STOP.equals(action)) {
                    state = MediaItemStatus.PLAYBACK_STATE_CANCELED;
                } else if (!MediaControlIntent.ACTION_GET_STATUS.equals(action)) {
                    return false;
                }
                Bundle result = new Bundle();
                result.putString(MediaControlIntent.EXTRA_SESSION_ID, "1");
                result.putBundle(MediaControlIntent.EXTRA_SESSION_STATUS,
                        new MediaSessionStatus.Builder(MediaSessionStatus.SESSION_STATE_ACTIVE).build().asBundle());
                result.putString(MediaControlIntent.EXTRA_ITEM_ID, String.valueOf(items));
                result.putBundle(MediaControlIntent.EXTRA_ITEM_STATUS,
                        new MediaItemStatus.Builder(state).setContentPosition(positionMs).build().asBundle());
                if (callback != null) callback.onResult(result);
                return true;
            }
        };
    }
}
