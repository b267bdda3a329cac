/*
 * Holds one eagerly created AdHelper and, through it, the single AdManager that every caller of
 * getAdManager shares.
 */
package com.solmetor.cleaner;

/**
 * Gives the screens the app's one ad manager.
 */
public class AdHelper {

    private static final AdHelper INSTANCE = new AdHelper();

    private final AdManager adManager = new AdManager();

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    public AdManager getAdManager() {
        return adManager;
    }
}
