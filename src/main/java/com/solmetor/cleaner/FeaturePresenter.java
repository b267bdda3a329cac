/*
 * Ties each feature number to a pair of preference entries, a flag and its start time. These are
 * kept in the Prefs singleton and shared by every screen that reads them. Subclasses call
 * recordFeature when a scan starts, while the static expireFeatureFlags runs without any presenter
 * instance.
 */
package com.solmetor.cleaner;

/**
 * Base of the presenters whose screens start a feature's scan: 2 memory booster, 3 CPU cooler,
 * 4 battery saver, 5 junk files. recordFeature sets the feature's Prefs flag (which makes the
 * entries open the result screen instead of a new scan) and the time it was set;
 * expireFeatureFlags clears each flag once FEATURE_INTERVAL_MS has passed since, so a later visit
 * scans again.
 */
public abstract class FeaturePresenter<V> extends BasePresenter<V> {
    public static final int FEATURE_BOOSTER = 2;
    public static final int FEATURE_COOLER = 3;
    public static final int FEATURE_BATTERY = 4;
    public static final int FEATURE_JUNK = 5;

    /** How long a started feature counts as done: 5 minutes. */
    public static final long FEATURE_INTERVAL_MS = 5 * 60 * 1000L;

    /**
     * Indexed by feature number minus 2; each flag's time is stored under its name plus "Time",
     * e.g. "memoryBoosterIntervalTime".
     */
    private static final String[] FLAGS = {
            "memoryBoosterInterval", "cpuCoolerIntercal", "batterySaverIntercal", "junkFilesIntercal"};
    private static final String TIME_SUFFIX = "Time";

    public FeaturePresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    /** Feature n (2..5) started now: sets its flag and its time. Other numbers do nothing. */
    public void recordFeature(int feature) {
        if (feature < FEATURE_BOOSTER || feature > FEATURE_JUNK) {
            return;
        }
        // Feature 4 takes index 2, "batterySaverIntercal".
        String flag = FLAGS[feature - FEATURE_BOOSTER];
        Prefs.getInstance().putBoolean(flag, true);
        Prefs.getInstance().putLong(flag + TIME_SUFFIX, System.currentTimeMillis());
    }

    /**
     * Clears every set flag whose time is FEATURE_INTERVAL_MS or more in the past (or was never
     * recorded). The home screen calls this each time it comes to the front, before its entries
     * read the flags.
     */
    public static void expireFeatureFlags() {
        long now = System.currentTimeMillis();
        for (String flag : FLAGS) {
            if (Prefs.getInstance().getBoolean(flag, false)
                    && now - Prefs.getInstance().getLong(flag + TIME_SUFFIX, 0L) >= FEATURE_INTERVAL_MS) {
                Prefs.getInstance().putBoolean(flag, false);
            }
        }
    }
}
