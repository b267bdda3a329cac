package com.solmetor.cleaner;

/**
 * Base of the registries that hand out the ad layer's shared components.
 */
public class AdRegistry {
}
