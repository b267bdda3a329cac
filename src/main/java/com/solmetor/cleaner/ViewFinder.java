/*
 * findRequiredViewAsType chains two steps: findRequiredView turns a null from findViewById into an
 * IllegalStateException, and castView does the same for a ClassCastException, keeping it as the
 * cause. Both messages name the id through getResourceEntryName, so failures read by resource name
 * wherever one exists.
 */
package com.solmetor.cleaner;

import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.view.View;

/**
 * Lookups for the hand-written *_ViewBinding classes. Every lookup is required: a view missing
 * from the layout, or of another type than the field, fails at bind time with the field's
 * description (such as "field 'tvOptimize'") in the message.
 */
public final class ViewFinder {

    /**
     * The private constructor means no instance can be made outside the class.
     */
    private ViewFinder() {
    }

    public static View findRequiredView(View source, @IdRes int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + getResourceEntryName(source, id)
                + "' with ID " + id + " for " + who + " was not found.");
    }

    public static <T> T findRequiredViewAsType(View source, @IdRes int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        return castView(view, id, who, cls);
    }

    public static <T> T castView(View view, @IdRes int id, String who, Class<T> cls) {
        try {
            // Class.cast performs the check, so a subclass of cls passes; for example, a
            // SwitchCompat view passes a request for CompoundButton.
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + getResourceEntryName(view, id)
                    + "' with ID " + id + " for " + who + " was of the wrong type: expected "
                    + cls.getSimpleName() + ", found " + view.getClass().getSimpleName() + ".", e);
        }
    }

    /**
     * The id's name in the resources, or the number itself when the id has no name there.
     */
    private static String getResourceEntryName(View view, @IdRes int id) {
        try {
            // Ids with no resource entry, such as ones generated at run time, throw
            // NotFoundException here, and the fallback lets the error message still be built.
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
