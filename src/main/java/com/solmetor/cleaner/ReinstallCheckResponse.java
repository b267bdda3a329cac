package com.solmetor.cleaner;

/**
 * The answer to a reinstall check, as an event carries it to ReinstallCheckTask.
 */
public class ReinstallCheckResponse {
}
