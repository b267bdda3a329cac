package com.solmetor.cleaner;

/**
 * Base of the components a ComponentRegistry keeps.
 */
public class BaseComponent {
}
