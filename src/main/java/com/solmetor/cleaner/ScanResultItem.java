/*
 * Concrete CleanItem subclass that declares no members of its own.
 */
package com.solmetor.cleaner;

public class ScanResultItem extends CleanItem {
}
