package com.solmetor.cleaner;

/**
 * The outcome that a ResultCallback receives when its operation completes.
 */
public class CallbackResult {
}
