/*
 * Lists the ad placements with their lower-case keys. AdConfigure looks placements up by key, and
 * the key is sent as the "entrance_type" intent extra.
 */
package com.solmetor.cleaner;

/**
 * The ad placements the screens name. The key is what intents and the remote config carry.
 */
public enum AdPlacement {
    /**
     * Keys differ from the constant names: APP_INSTALL has the key "app_install". Code must use
     * getKey or getName, not name(), to match the config.
     */
    APP_INSTALL("app_install"),
    APP_INSTALL_CLOSE("app_install_close"),
    APP_OUTER_AD("app_outer_ad"),
    APP_UNINSTALL("app_uninstall"),
    APP_UNINSTALL_CLOSE("app_uninstall_close"),
    AUTO_CLEAN("auto_clean"),
    AUTO_CLEAN_CLOSE("auto_clean_close"),
    CHARGING("charging"),
    FUNCTION_SHORTCUT("function_shortcut"),
    HOME_BOOST_COMPLETED("home_boost_completed"),
    HOME_BOOST_INTERSTITIAL("home_boost_interstitial"),
    HOME_CPU_COMPLETED("home_cpu_completed"),
    HOME_CPU_INTERSTITIAL("home_cpu_interstitial"),
    HOME_POWER_COMPLETED("home_power_completed"),
    HOME_POWER_INTERSTITIAL("home_power_interstitial"),
    HOME_SLIDE_CARD_COMPLETED("home_slide_card_completed"),
    HOME_TRASH_COMPLETED("home_trash_completed"),
    HOME_TRASH_INTERSTITIAL("home_trash_interstitial"),
    SWIPE_CLOSE("swipe_close"),
    SWIPE_CLOSE_OLD("swipe_close_old");

    private final String key;

    AdPlacement(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * The name screens compare with their "entrance_type" extra; the same as the key.
     */
    public String getName() {
        // Returns the key itself, so getName and getKey never differ.
        return key;
    }
}
