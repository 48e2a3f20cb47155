/*
 * Registers the device with Google Cloud Messaging on a background AsyncTask and stores the
 * returned registration id in R1PushConfig. getGcmManager hands out one static instance and must
 * run first, so that the shared application context is set before register reads it. register
 * starts a task only when a sender id is configured, push is enabled, the Play Services check
 * passes and no earlier task is still pending or running.
 */
package com.valdedex.emitter.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.valdedex.emitter.push.R1PushConfig;
import com.valdedex.emitter.push.R1PushPreferences;
import com.valdedex.emitter.utils.Utils;

/**
 * Manager which serves to register device to GCM service
 */
public class R1GCMManager {

    private static Context applicationContext;
    private static R1GCMManager gcmManager;
    private static GoogleCloudMessaging gcm;
    private static AsyncTask<Void, Void, Boolean> registerAsyncTask;

    static {
        gcmManager = new R1GCMManager();
    }

    /**
     * Keeps the first caller's application context for all later calls; contexts passed afterwards
     * are ignored.
     */
    public static R1GCMManager getGcmManager(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
        }
        return gcmManager;
    }

    /**
     * Service register method, call to register device at GCM service
     */
    public void register() {
        if (R1PushConfig.getInstance(applicationContext).getSenderId() != null) {
            if (R1PushPreferences.getInstance(applicationContext).isPushEnabled()) {
                if (Utils.checkPlayServices(applicationContext)) {
                    // A new task is created only when none exists or the last one was cancelled or
                    // has finished, so repeated calls while a registration is in flight do
                    // nothing.
                    if ((registerAsyncTask == null) || registerAsyncTask.isCancelled() || registerAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                        registerAsyncTask = new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... params) {
                                String gcmId = null;

                                try {
                                    // Push enablement is read again on the worker thread, so
                                    // switching it off between scheduling and running skips
                                    // registration.
                                    if (R1PushPreferences.getInstance(applicationContext).isPushEnabled()) {
                                        gcm = GoogleCloudMessaging.getInstance(applicationContext);
                                        String emailAddress = R1PushConfig.getInstance(applicationContext).getSenderId();
                                        if (android.text.TextUtils.isEmpty(emailAddress)) {
                                            Log.e("{R1Emitter}", "R1Connect: YOU MUST SET sender_id IN r1connect.properties");
                                        }else{
                                            gcmId = gcm.register(emailAddress);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A missing or empty id from a skipped or failed registration
                                // leaves any stored id unchanged; the task returns true in every
                                // case.
                                if (!android.text.TextUtils.isEmpty(gcmId)) {
                                    R1PushConfig.getInstance(applicationContext).setGCMRegistrationId(gcmId);
                                }
                                return true;
                            }
                        };
                        // executeOnExecutor exists from API 11, so newer devices run the task on
                        // the thread pool and older ones fall back to execute.
                        if(android.os.Build.VERSION.SDK_INT > 10) {
                            registerAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
                        }else{
                            registerAsyncTask.execute(null, null, null);
                        }
                    }
                }
            }
        }
    }
}
