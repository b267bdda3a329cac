/*
 * Base for one network's ad holder: subclasses give the unit id, the provider name, options and
 * release, and call load through super before requesting.
 */
package com.solmetor.cleaner;

/**
 * Holds one ad of one ad network under its ad unit id.
 */
public abstract class BaseAdHolder {

    public abstract String getAdUnitId();

    public abstract String getProviderName();

    public abstract void setOptions(AdOptions options);

    public abstract void release() throws AdException;

    /**
     * Subclasses call this first and then ask their network for the ad; nothing is done here.
     */
    public void load() throws AdException {
    }
}
