package uk.co.eldavan.base.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * JobIntentService for updating the app indexing for the app.
 */
public class RadioplayerAppIndexingUpdateService extends JobIntentService {

    /** Permanently unique ID for this JobIntentService job, used when scheduled this service. */
    private static final int UNIQUE_JOB_ID = 42;

    /**
     * Enqueues a call onto the service to do some work.
     *
     * @param context component of the application (ie activity).
     */
    public static void enqueueWork(Context context) {
        // The job id must stay the same for this service; JobIntentService expects one fixed id
        // per service class.
        enqueueWork(context, RadioplayerAppIndexingUpdateService.class, UNIQUE_JOB_ID, new Intent());
    }

    /**
     * @see JobIntentService#onHandleWork(Intent).
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    }
}
