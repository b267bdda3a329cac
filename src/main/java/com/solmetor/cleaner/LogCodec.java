/*
 * Encodes bytes as single-line Base64 and, when a secret is given, appends an HMAC-SHA256 tag so a
 * reader with the same secret can check the data.
 */
package com.solmetor.cleaner;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LogCodec {

    private LogCodec() {
    }

    /**
     * Base64 of data; with a non-empty secret, followed by "." and the Base64 of its
     * HMAC-SHA256 under the secret.
     */
    public static String encode(byte[] data, String secret) throws GeneralSecurityException {
        String text = Base64.encodeToString(data, Base64.NO_WRAP);
        // With a null or empty secret the result is plain Base64 without a dot.
        if (secret == null || secret.isEmpty()) {
            return text;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The MAC covers the raw bytes, not their Base64 text.
        return text + "." + Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
    }
}
