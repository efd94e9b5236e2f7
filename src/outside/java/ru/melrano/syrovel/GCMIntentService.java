/*
 * Supplies the GCM base service with its sender ID and turns each incoming message into a call to
 * generateNotification with the message's "alert" text. Error IDs reported by the base service are
 * printed to standard output.
 */
package ru.melrano.syrovel;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Callback service to receive GCM messages and to process their data.
 */
public class GCMIntentService extends GCMBaseIntentService {
    @Override
    protected String[] getSenderIds(final Context context) {
        // The array holds exactly one sender, read from the gcm_sender_id string resource, and the
        // base service registers with these IDs.
        String[] ids = new String[] { context.getResources().getString(R.string.gcm_sender_id) };
        return ids;
    }

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
    }

    @Override
    protected void onUnregistered(final Context context, final String registrationId) {
    }

    @Override
    protected void onMessage(final Context context, final Intent intent) {
        // If the intent has no "alert" extra, getStringExtra returns null, and that null is passed
        // on.
        String message = intent.getStringExtra("alert");
        generateNotification(context, message);
    }

    @Override
    protected void onError(final Context context, final String errorId) {
        System.out.println(errorId);
    }

    protected static void generateNotification(final Context context, final String message) {
    }
}
