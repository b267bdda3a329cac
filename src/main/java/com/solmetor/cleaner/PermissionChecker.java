/*
 * Request collects the rationale and two result actions. start either reports at once or, after
 * the rationale proceeds, adds a headless RequestFragment that opens the overlay settings screen.
 * When that screen returns, or cannot be opened, the fragment checks hasPermission itself, removes
 * itself and calls back the Request it was handed. The outcome therefore always comes from the
 * current permission state, not from a result code. An action left unset is skipped.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Asks for the special permission the app's pop-up screens need: drawing over other apps
 * (SYSTEM_ALERT_WINDOW). Usage: with(activity).request().rationale(r).onGranted(a).onDenied(a)
 * .start().
 */
public class PermissionChecker {

    /**
     * Tag of the headless fragment in the activity's fragment manager.
     */
    static final String FRAGMENT_TAG = "permission_checker";
    /**
     * Matched in onActivityResult to pick out the settings screen's return.
     */
    static final int REQUEST_CODE = 0x5A1;

    private final FragmentActivity activity;

    private PermissionChecker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionChecker with(FragmentActivity activity) {
        return new PermissionChecker(activity);
    }

    /**
     * Below API 23 the permission is granted at install.
     */
    public static boolean hasPermission(Context context) {
        // canDrawOverlays exists only from API 23, so the version test comes first.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || android.provider.Settings.canDrawOverlays(context);
    }

    public Request request() {
        return new Request(activity);
    }

    public static class Request {
        private final FragmentActivity activity;
        /**
         * Defaults to EmptyRationale, so rationale need not be set.
         */
        private Rationale<Void> rationale = new EmptyRationale();
        private ResultAction<Void> granted;
        private ResultAction<Void> denied;

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request rationale(Rationale<Void> rationale) {
            this.rationale = rationale;
            return this;
        }

        public Request onGranted(ResultAction<Void> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(ResultAction<Void> denied) {
            this.denied = denied;
            return this;
        }

        /**
         * Held already: granted at once. Otherwise the rationale is shown; proceeding opens the
         * system screen for the permission, and the outcome is read when the user comes back.
         */
        public void start() {
            if (hasPermission(activity)) {
                // Delivered synchronously inside start, before any rationale is shown.
                deliver(true);
                return;
            }
            rationale.showRationale(activity, null, new RationaleCallback() {
                @Override
                public void proceed() {
                    RequestFragment fragment = new RequestFragment();
                    // Handed over through a field rather than arguments, so a fragment the system
                    // re-creates has a null request.
                    fragment.request = Request.this;
                    // commitAllowingStateLoss lets the fragment be added even after the activity's
                    // state was saved.
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(fragment, FRAGMENT_TAG)
                            .commitAllowingStateLoss();
                }

                @Override
                public void cancel() {
                    // Declining the rationale counts as denied without opening settings.
                    deliver(false);
                }
            });
        }

        void deliver(boolean isGranted) {
            ResultAction<Void> action = isGranted ? granted : denied;
            if (action != null) {
                action.onResult(null);
            }
        }
    }

    /**
     * Headless fragment that opens the overlay settings screen and reports on return.
     */
    public static class RequestFragment extends Fragment {
        Request request;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Re-created by the system after the request was lost.
                removeSelf();
                return;
            }
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            try {
                // If no activity handles the intent, the error is logged and finish reports the
                // current state at once.
                startActivityForResult(intent, REQUEST_CODE);
            } catch (Exception e) {
                ErrorLogger.log(e);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // resultCode is ignored; finish reads the permission state directly.
            if (requestCode == REQUEST_CODE) {
                finish();
            }
        }

        private void finish() {
            Request done = request;
            // Cleared first, so a second finish cannot deliver again.
            request = null;
            // Read before removing, while the fragment is still attached to its activity.
            boolean isGranted = hasPermission(getActivity());
            removeSelf();
            if (done != null) {
                // Delivered after the removal is scheduled, so the action runs with the fragment
                // already on its way out.
                done.deliver(isGranted);
            }
        }

        private void removeSelf() {
            // getFragmentManager is null once the fragment is detached; there is then nothing to
            // remove it from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
