package com.solmetor.cleaner;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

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
        String text = Base64.getEncoder().encodeToString(data);
        if (secret == null || secret.isEmpty()) {
            return text;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return text + "." + Base64.getEncoder().encodeToString(mac.doFinal(data));
    }
}
