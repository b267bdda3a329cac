/*
 * Hands out one shared instance holding the platform's default bold and regular typefaces. It is
 * created lazily under a lock, so concurrent callers get the same one.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the charging screen: the system's bold and regular faces.
 */
public class FontManager {

    private static FontManager instance;

    private final Typeface bold;
    private final Typeface regular;

    private FontManager() {
        bold = Typeface.DEFAULT_BOLD;
        regular = Typeface.DEFAULT;
    }

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public Typeface getBoldTypeface() {
        return bold;
    }

    public Typeface getRegularTypeface() {
        return regular;
    }
}
