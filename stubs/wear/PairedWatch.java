package wear;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.renvolia.utilsandroidwear.AimAndroidWearPhone;
import com.renvolia.utilsandroidwear.async.SendMessageAsyncTask;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a paired watch (a device; Google Play services' wearable link can't be had here).
 * Once paired, the phone's wear connection ({@link AimAndroidWearPhone}) is this watch, always
 * connected: it keeps the data items and messages the phone sends it, by path, and sends the phone
 * a message as the watch app does, through the phone's wear listener service.
 */
public class PairedWatch extends AimAndroidWearPhone {

    private final List<String> dataPaths = new ArrayList<>();
    private final List<Bundle> data = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();

    private PairedWatch(Context context) {
        super(context);
    }

    /**
     * Pairs a watch with the phone: from now on the phone's wear connection reaches this watch.
     */
    public static PairedWatch pair(Context context) {
        final PairedWatch watch = new PairedWatch(context);
        aimAndroidWearInstance = watch;
        mGoogleApiClient = new Link();
        return watch;
    }

    /**
     * The watch app sends the phone a message (path and payload), as Play services delivers it to
     * the phone's wear listener service.
     */
    public void send(WearableListenerService phone, final String path, final byte[] payload) {
        phone.onMessageReceived(new MessageEvent() {
            @Override
            public int getRequestId() {
                return 0;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return payload;
            }

            @Override
            public String getSourceNodeId() {
                return "watch";
            }
        });
    }

    /**
     * The data items received on a path, oldest first.
     */
    public synchronized List<Bundle> getData(String path) {
        final List<Bundle> items = new ArrayList<>();
        for (int i = 0; i < dataPaths.size(); i++) {
            if (dataPaths.get(i).equals(path)) {
                items.add(data.get(i));
            }
        }
        return items;
    }

    /**
     * The paths of the messages received, oldest first.
     */
    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    @Override
    public synchronized void sendData(String directory, Bundle bundle) {
        dataPaths.add(directory);
        data.add(new Bundle(bundle));
    }

    @Override
    public void sendMessage(String directory, final SendMessageAsyncTask.OnSendMessageResultListener listener, byte[] payload) {
        synchronized (this) {
            messages.add(directory);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSendMessageComplete(true));
        }
    }

    /**
     * The link to the watch: always connected. The wearable APIs themselves are not served over
     * it; the watch takes what the phone's connection sends.
     */
    private static class Link extends GoogleApiClient {

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @NonNull
        @Override
        public ConnectionResult blockingConnect() {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @NonNull
        @Override
        public ConnectionResult blockingConnect(long timeout, @NonNull TimeUnit unit) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @NonNull
        @Override
        public ConnectionResult getConnectionResult(@NonNull Api<?> api) {
            return ConnectionResult.RESULT_SUCCESS;
        }

        @Override
        public boolean hasConnectedApi(@NonNull Api<?> api) {
            return true;
        }

        @NonNull
        @Override
        public PendingResult<Status> clearDefaultAccountAndReconnect() {
            throw new UnsupportedOperationException("The watch link has no account");
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void reconnect() {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void stopAutoManage(@NonNull FragmentActivity activity) {
        }

        @Override
        public void registerConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
        }

        @Override
        public void unregisterConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
        }

        @Override
        public boolean isConnectionCallbacksRegistered(@NonNull ConnectionCallbacks listener) {
            return false;
        }

        @Override
        public void registerConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
        }

        @Override
        public void unregisterConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
        }

        @Override
        public boolean isConnectionFailedListenerRegistered(@NonNull OnConnectionFailedListener listener) {
            return false;
        }
    }
}
