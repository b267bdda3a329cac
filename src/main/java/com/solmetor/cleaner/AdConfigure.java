/*
 * Wraps the placements object of the remote config. getPlacement turns one placement into a
 * Placement that answers whether a shortcut entry may get that ad.
 */
package com.solmetor.cleaner;

import org.json.JSONObject;

/**
 * Per-placement switches of the remote config ("placements": {key: {"enabled": bool}}).
 */
public class AdConfigure {

    private final JSONObject placements;

    public AdConfigure(JSONObject placements) {
        this.placements = placements;
    }

    /**
     * A placement the config does not list is off.
     */
    public Placement getPlacement(AdPlacement placement) {
        // A null config, a missing entry or a missing "enabled" flag all give a disabled
        // Placement. For example, with {"charging": {"enabled": true}} CHARGING is on and every
        // other placement is off.
        JSONObject entry = placements == null ? null : placements.optJSONObject(placement.getKey());
        return new Placement(placement, entry != null && entry.optBoolean("enabled", false));
    }

    public static class Placement {
        private final AdPlacement placement;
        private final boolean enabled;

        Placement(AdPlacement placement, boolean enabled) {
            this.placement = placement;
            this.enabled = enabled;
        }

        /**
         * Allowed when the placement is on and the entry belongs to it.
         */
        public boolean isAllowed(ShortcutEntry entry) {
            return enabled && entry != null && placement.getKey().equals(entry.getKey());
        }
    }
}
