/*
 * Requests are built only through PayloadBuilder, which collects pairs in insertion order and
 * passes them, with the tag, to the private constructor.
 */
package com.solmetor.cleaner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A log upload: the task's tag and the payload's key/value pairs.
 */
public class UploadRequest {

    private final String tag;
    private final Map<String, String> payload;

    private UploadRequest(String tag, Map<String, String> payload) {
        this.tag = tag;
        // The builder's map is copied before it is wrapped read-only, so later puts on the builder
        // never change a built request; a repeated key keeps its first position but takes the last
        // value.
        this.payload = Collections.unmodifiableMap(new LinkedHashMap<>(payload));
    }

    public String getTag() {
        return tag;
    }

    public Map<String, String> getPayload() {
        return payload;
    }

    public static class PayloadBuilder {

        private final String tag;
        private final Map<String, String> payload = new LinkedHashMap<>();

        public PayloadBuilder(String tag) {
            this.tag = tag;
        }

        public PayloadBuilder put(String key, String value) {
            payload.put(key, value);
            return this;
        }

        /**
         * Each build takes a fresh snapshot, so one builder can produce several requests as it
         * grows.
         */
        public UploadRequest build() {
            return new UploadRequest(tag, payload);
        }
    }
}
