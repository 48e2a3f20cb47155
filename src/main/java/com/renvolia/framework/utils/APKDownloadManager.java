package com.renvolia.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK (or any file) over HTTP on a background thread into a folder (the app's
 * external files, else its cache, when none is given). Observers are told on the main thread: the
 * percentage done (an Integer, with setUpdateProgress), then the File, or the IOException.
 */
public class APKDownloadManager extends Observable {

    private final Context context;
    private final File folder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Call> downloads = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private boolean updateProgress;
    private boolean overwriteExisting;

    public APKDownloadManager(Context context, File folder) {
        this.context = context.getApplicationContext();
        this.folder = folder;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public void setOverwriteExisting(boolean overwriteExisting) {
        this.overwriteExisting = overwriteExisting;
    }

    public void startDownload(final String url) {
        if (Utils.isEmpty(url)) {
            return;
        }
        final Call call = client.newCall(new Request.Builder().url(url).build());
        synchronized (downloads) {
            downloads.put(url, call);
        }
        new Thread(() -> {
            try {
                notifyOnMain(download(url, call));
            } catch (IOException e) {
                notifyOnMain(e);
            } finally {
                synchronized (downloads) {
                    downloads.remove(url);
                }
            }
        }, "APKDownload").start();
    }

    public void cancelDownload(String url) {
        final Call call;
        synchronized (downloads) {
            call = downloads.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }

    private File download(String url, Call call) throws IOException {
        File dir = folder != null ? folder : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        String name = Uri.parse(url).getLastPathSegment();
        final File file = new File(dir, name != null ? name : "download.apk");
        if (file.exists() && !overwriteExisting) {
            return file;
        }
        try (Response response = call.execute()) {
            final ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + ": " + url);
            }
            final long length = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (updateProgress && length > 0) {
                        final int percent = (int) (done * 100 / length);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            notifyOnMain(percent);
                        }
                    }
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        }
        return file;
    }

    private void notifyOnMain(final Object data) {
        handler.post(() -> {
            setChanged();
            notifyObservers(data);
        });
    }
}
