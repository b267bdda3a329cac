/*
 * Rationale that shows a modal alert before the permission flow continues: the positive button
 * proceeds and the negative one cancels.
 */
package com.solmetor.cleaner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.phone.clean.tools.research.R;

public class RationaleDialog implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, RationaleCallback callback) {
        // Not cancelable, so neither back nor an outside tap dismisses it; the user must pick a
        // button, and that button gives the callback its one answer.
        new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setCancelable(false)
                .setTitle(R.string.hu)
                .setMessage(R.string.dl)
                .setPositiveButton(R.string.fi,
                        (DialogInterface dialog, int which) -> {
                            callback.proceed();
                        })
                .setNegativeButton(R.string.aw,
                        (DialogInterface dialog, int which) -> {
                            callback.cancel();
                        })
                .show();
    }
}
