/*
 * Empty class with no members; it serves only as a type.
 */
package com.solmetor.cleaner;

public class Marker {
}
