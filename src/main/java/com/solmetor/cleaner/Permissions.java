/*
 * Checks which permissions are missing, asks the system for them (optionally after an explanatory
 * dialog), and later splits the system's result arrays into granted and denied lists for
 * listeners. requestPermissions starts a request. The activity must forward the system's answer to
 * onRequestPermissionsResult with the same request code. The activity gets direct callbacks only
 * when it implements PermissionListener.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions through ActivityCompat, reported to a PermissionListener as the lists of
 * granted and denied permissions.
 */
public class Permissions {

    public interface PermissionListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Asks for perms. When all are held, an activity that is a PermissionListener hears at once
     * that they are granted. A non-null rationale is shown first when the user refused before.
     */
    public static void requestPermissions(final Activity activity, String rationale,
                                          final int requestCode, final String[] perms) {
        // An empty perms array leaves allGranted true, so success is reported with an empty list.
        boolean allGranted = true;
        boolean showRationale = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // The rationale flag is OR-ed over the missing permissions only, so one previously
                // refused permission is enough to show the dialog.
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        if (allGranted) {
            if (activity instanceof PermissionListener) {
                ((PermissionListener) activity).onPermissionsGranted(requestCode, Arrays.asList(perms));
            }
            return;
        }
        // Without rationale text, or when no missing permission needs one, the request goes
        // straight to the system.
        if (rationale != null && showRationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK asks for the whole perms array again, including permissions
                            // already held.
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel reports every requested permission as denied, even held ones,
                            // and no system request is made.
                            if (activity instanceof PermissionListener) {
                                ((PermissionListener) activity).onPermissionsDenied(requestCode, Arrays.asList(perms));
                            }
                        }
                    })
                    .show();
            return;
        }
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /**
     * Splits the result into granted and denied lists; each listener hears each non-empty list.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionListener... listeners) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Bounding by both lengths guards against mismatched arrays; an interrupted request can
        // arrive with empty arrays and then calls no listener.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Every listener gets the same list objects, with granted reported before denied.
        for (PermissionListener listener : listeners) {
            if (!granted.isEmpty()) {
                listener.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                listener.onPermissionsDenied(requestCode, denied);
            }
        }
    }
}
