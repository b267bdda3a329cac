/*
 * The contract each network's native ad meets: texts and image URLs to fill a layout, a media
 * view, view registration for clicks, a view listener, and destroy. load is a hook that subclasses
 * call through super before requesting.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad of one ad network: its texts and images, its views and its loading.
 */
public abstract class BaseNativeAd {

    public abstract String getPlacementId();

    public abstract String getSource();

    public abstract String getTitle() throws AdException;

    public abstract String getIconUrl() throws AdException;

    public abstract String getDescription() throws AdException;

    public abstract String getCallToAction() throws AdException;

    public abstract int getRating() throws AdException;

    public abstract String getImageUrl() throws AdException;

    public abstract void destroy() throws AdException;

    public abstract View getMediaView(Context context) throws AdException;

    public abstract void registerView(View view) throws AdException;

    public abstract void registerView(View mainImageLayout, List<View> clickable) throws AdException;

    public abstract void setAdViewListener(AdViewListener listener) throws AdException;

    /**
     * Subclasses call this first and then ask their network for the ad; nothing is done here.
     */
    public void load() throws AdException {
    }
}
