/*
 * Loads a JSON settings asset once in the constructor and exposes the active-check flag and the ad
 * placement settings derived from it.
 */
package com.solmetor.cleaner;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Settings that would come from a server. No server exists, so they are read from
 * assets/remote_config.json, which ships with the app.
 */
public class RemoteConfig {

    static final String FILE_NAME = "remote_config.json";

    private final AdConfigure adConfigure;
    private final boolean ready;
    private final boolean activeCheckEnabled;

    public RemoteConfig(Context context) {
        JSONObject json = null;
        // The whole stream is buffered as bytes and decoded as UTF-8 at the end, so a multi-byte
        // character split between reads is not garbled.
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            // A missing asset or malformed JSON is logged and leaves json null, so ready and the
            // flag are false and AdConfigure receives null.
            ErrorLogger.log(e);
        }
        ready = json != null;
        activeCheckEnabled = json != null && json.optBoolean("active_check", false);
        adConfigure = new AdConfigure(json == null ? null : json.optJSONObject("placements"));
    }

    /**
     * True once the settings file was read.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean isActiveCheckEnabled() {
        return activeCheckEnabled;
    }

    public AdConfigure getAdConfigure() {
        return adConfigure;
    }
}
