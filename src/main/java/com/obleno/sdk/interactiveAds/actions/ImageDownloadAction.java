/*
 * Downloads an ad image through the system DownloadManager into the public Downloads directory
 * and, once it completes, opens it in an image viewer. perform registers downloadReceiver for
 * download-complete broadcasts, enqueues the request and stores its id in downloadId. The receiver
 * compares each broadcast's id with downloadId and queries the download's status. It then reports
 * "downloaded" and opens the file, or reports "failed". Finally it unregisters itself and finishes
 * the action.
 */
package com.obleno.sdk.interactiveAds.actions;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.obleno.sdk.csapi.adinfo.vo.actions.InteractiveFinishedAction;
import com.obleno.sdk.debug.Logger;
import com.obleno.sdk.debug.LoggingBehavior;
import com.obleno.sdk.interactiveAds.actions.base.InteractiveAction;

public final class ImageDownloadAction extends InteractiveAction {

    /**
     * Written by perform after enqueue and read by the receiver to pick out this download's
     * completion broadcast.
     */
    long downloadId;
    DownloadManager downloadManager;

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // -1 is used when the broadcast carries no download id extra.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == id) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = downloadManager.query(query);
                    // The query is filtered to one id, so the first row, if any, is this download.
                    cursor.moveToFirst();

                    // Both start at -1 so that if the column reads fail, the switch below matches
                    // neither case and only the finish happens.
                    int columnIndex = -1;
                    int status = -1;
                    try {
                        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // columnIndex receives the download's reason code, which the failure log
                        // prints.
                        columnIndex = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    } catch (Throwable throwable) {
                        Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Image download BroadcastReceiver cursor with reason: " + throwable.getClass().getSimpleName() + ": " + throwable.getMessage());
                    }
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            reportEvent("downloaded");
                            // getUriForDownloadedFile can return null, in which case the image is
                            // reported as downloaded but not shown.
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                            if (uri != null) {
                                Intent mediaIntent = new Intent();
                                // The read grant lets the viewer app open the downloaded content
                                // uri, and NEW_TASK allows starting an activity from a context
                                // that is not an Activity.
                                mediaIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                mediaIntent.setAction(Intent.ACTION_VIEW);
                                mediaIntent.setDataAndType(uri, "image/*");
                                context.startActivity(mediaIntent);
                            }
                            break;
                        case DownloadManager.STATUS_FAILED:
                            reportEvent("failed");
                            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Image download failed with reason: " + columnIndex);
                            break;
                    }
                }
            } catch (Throwable throwable) {
                Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "Image download BroadcastReceiver error with reason: " + throwable.getClass().getSimpleName() + ": " + throwable.getLocalizedMessage());
            } finally {
                // The finally block runs whatever happens inside the try, so on this path the
                // receiver is always unregistered and the action finished.
                context.unregisterReceiver(this);
                notifyFinished();
            }
        }
    };

    public ImageDownloadAction(InteractiveFinishedAction aAdInteraction) {
        super(aAdInteraction);
    }

    /**
     * downloads the image url to external storage and starts an implicit intent to an imageviewer
     */
    @Override
    public final void perform(Context aContext) {
        // Two param shapes are accepted. When passFileURL is present, as in the fallback from
        // PassFileAction, fallbackImageURL must exist; otherwise imageURL must exist.
        if ((adInteraction.params.containsKey("passFileURL") && !adInteraction.params.containsKey("fallbackImageURL")) ||
                (!adInteraction.params.containsKey("passFileURL") && !adInteraction.params.containsKey("imageURL"))) {
            Logger.log(LoggingBehavior.ERRORS, "InteractiveAds", "imageURL missing");
            failAndFinish();
            return;
        }
        String imageUrl = adInteraction.params.containsKey("passFileURL") ? adInteraction.params.get("fallbackImageURL") : adInteraction.params.get("imageURL");
        Uri uri = Uri.parse(imageUrl);
        // The last path segment serves as both the file name in Downloads and the title when
        // imageTitle is absent. Example: a url ending in /promo/banner.png gives "banner.png".
        String filename = uri.getLastPathSegment();

        try {
            // The receiver is registered before enqueue so that a quick completion broadcast is
            // not missed.
            aContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadManager = (DownloadManager) aContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            if (adInteraction.params.containsKey("imageTitle")) {
                request.setTitle(adInteraction.params.get("imageTitle"));
            } else {
                request.setTitle(filename);
            }
            if (adInteraction.params.containsKey("imageDescription")) {
                request.setDescription(adInteraction.params.get("imageDescription"));
            }
            downloadId = downloadManager.enqueue(request);
            reportEvent("started");
        } catch (Exception e) {
            Logger.log(LoggingBehavior.DEVELOPER_ERRORS, "InteractiveAds", "Missing permission: android.permission.WRITE_EXTERNAL_STORAGE");
            failAndFinish();
        }
    }
}
