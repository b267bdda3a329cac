package com.solmetor.cleaner;

/**
 * Dispatcher of the ad layer's events; a ComponentRegistry makes a new one on each request.
 */
public class EventDispatcher {
}
