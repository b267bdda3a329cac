/*
 * Subclass that only forwards an event name, an occurrence time and an access token unchanged to
 * its superclass constructor.
 */
package com.solmetor.cleaner;

import com.facebook.AccessToken;

class FacebookTokenEvent extends com.facebook.appevents.aC {

    FacebookTokenEvent(String eventName, String eventOccurredTime,
                 AccessToken accessToken) {
        super(eventName, eventOccurredTime, accessToken);
    }
}
