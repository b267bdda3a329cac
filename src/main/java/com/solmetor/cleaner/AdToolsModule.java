/*
 * Owns one ReinstallChecker, made with the module, that keeps only the newest
 * ReinstallCheckResponse handed to it.
 */
package com.solmetor.cleaner;

/**
 * The "adtools_module": holds the reinstall checker.
 */
public class AdToolsModule {

    private final ReinstallChecker reinstallChecker = new ReinstallChecker();

    public ReinstallChecker getReinstallChecker() {
        return reinstallChecker;
    }

    /**
     * Keeps the latest reinstall check response it was handed.
     */
    public static class ReinstallChecker {

        /**
         * Null until the first response. Each handleResponse replaces it, and the lock makes the
         * newest one visible to other threads.
         */
        private ReinstallCheckResponse lastResponse;

        public synchronized void handleResponse(ReinstallCheckResponse response) {
            lastResponse = response;
        }

        public synchronized ReinstallCheckResponse getLastResponse() {
            return lastResponse;
        }
    }
}
