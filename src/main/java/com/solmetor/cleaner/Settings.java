/*
 * Each call reads the flag through CLApplication's remote config; nothing is cached in this class.
 */
package com.solmetor.cleaner;

/**
 * Switches of the app that come from the remote config.
 */
public class Settings {

    /**
     * Whether the screen-off heartbeat is logged ("active_check" in the remote config).
     */
    public static boolean isActiveCheckEnabled() {
        return CLApplication.getInstance().getRemoteConfig().isActiveCheckEnabled();
    }
}
