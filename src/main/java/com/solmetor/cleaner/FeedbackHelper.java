/*
 * Shows a rating dialog on the given activity. Its positive button sends a view intent for the
 * store page of the app's own package, and a device with no store app gets a log entry instead of
 * a crash. The single instance holds no state.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.phone.clean.tools.research.R;

/**
 * Asks the user to rate the app. The positive button opens the app's page in the store, the
 * negative one only closes the dialog.
 */
public class FeedbackHelper {

    private static final FeedbackHelper INSTANCE = new FeedbackHelper();

    public static FeedbackHelper getInstance() {
        return INSTANCE;
    }

    public void show(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_title)
                .setMessage(R.string.feedback_message)
                .setPositiveButton(R.string.feedback_rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(activity);
                    }
                })
                .setNegativeButton(R.string.feedback_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; nothing is recorded.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void openStorePage(Activity activity) {
        // The "market" scheme with the running package's own name, so the link follows whichever
        // package the app is built as.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        // A device without a store app has nothing to open the page with.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
