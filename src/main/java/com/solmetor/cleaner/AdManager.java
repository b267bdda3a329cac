/*
 * Records which ad placements have been requested and which are active, in two enum sets that
 * change only under this object's lock. Its getters never hand back an ad.
 */
package com.solmetor.cleaner;

import android.view.View;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for the ad engine, which cannot be had here. It keeps track of which placements were
 * asked for and which are active, but no ad ever arrives: every ad and ad view is null.
 */
public class AdManager {

    private final Set<AdPlacement> requested = EnumSet.noneOf(AdPlacement.class);
    private final Set<AdPlacement> active = EnumSet.noneOf(AdPlacement.class);

    /**
     * Asks for an ad for placement; nothing is loaded.
     */
    public synchronized void loadAd(AdPlacement placement) {
        requested.add(placement);
    }

    /**
     * The ad view loaded for placement: always null.
     */
    public View getAdView(AdPlacement placement) {
        // Callers must cope with null here and from getAd, since neither method ever returns an
        // ad.
        return null;
    }

    /**
     * The ad object (an InterstitialAd, AdCloser or OuterAd) loaded for placement: always null.
     */
    public Object getAd(AdPlacement placement) {
        return null;
    }

    public synchronized void releaseAd(AdPlacement placement) {
        // Releasing drops only the request; a placement stays active until deactivate is called.
        requested.remove(placement);
    }

    public synchronized void activate(AdPlacement placement) {
        active.add(placement);
    }

    public synchronized void deactivate(AdPlacement placement) {
        active.remove(placement);
    }
}
