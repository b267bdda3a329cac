/*
 * Immutable bundle of a channel key, a secret and a boolean flag, fixed at construction and read
 * back only through getters; none of the values are checked.
 */
package com.solmetor.cleaner;

/**
 * Settings of the log upload: the key text logs go under, the secret they are encrypted with,
 * and whether text is compressed.
 */
public class LogConfig {

    private final String channelKey;
    private final String secret;
    private final boolean enabled;

    public LogConfig(String channelKey, String secret, boolean enabled) {
        this.channelKey = channelKey;
        this.secret = secret;
        this.enabled = enabled;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
