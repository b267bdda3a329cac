package com.solmetor.cleaner;

/**
 * The component a ComponentRegistry keeps once per registry.
 */
public class SingletonHolder extends BaseComponent {
}
