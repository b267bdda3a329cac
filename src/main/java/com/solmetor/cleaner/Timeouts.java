/*
 * Supplies a fixed timeout value of 60 through a static getter.
 */
package com.solmetor.cleaner;

public class Timeouts {
    public static int getTimeout() {
        return 60;
    }
}
