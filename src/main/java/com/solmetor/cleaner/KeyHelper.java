/*
 * Derives a per-app identifier by hashing the package name, so one app always gets the same
 * 64-character hex string.
 */
package com.solmetor.cleaner;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KeyHelper {

    private KeyHelper() {
    }

    /**
     * The app's key: the SHA-256 of its package name, in hex.
     */
    public static String getKey(Context context) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and prints negative bytes as unsigned, so a byte of -1
                // becomes ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this checked exception is rethrown as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
