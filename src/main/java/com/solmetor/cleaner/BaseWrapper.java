/*
 * Adds nothing to BaseComponent; it serves only as a separate type.
 */
package com.solmetor.cleaner;

public class BaseWrapper extends BaseComponent {

}
