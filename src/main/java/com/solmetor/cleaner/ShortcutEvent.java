package com.solmetor.cleaner;

/**
 * Posted once per process when the first screen has set up the launcher shortcut.
 */
public class ShortcutEvent {
}
