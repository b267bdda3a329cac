package com.facebook.appevents;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's app event class that FacebookTokenEvent extends. It keeps the
 * event's name, time and token; nothing is sent.
 */
public class aC {

    private final String eventName;
    private final String eventOccurredTime;
    private final AccessToken accessToken;

    public aC(String eventName, String eventOccurredTime, AccessToken accessToken) {
        this.eventName = eventName;
        this.eventOccurredTime = eventOccurredTime;
        this.accessToken = accessToken;
    }
}
