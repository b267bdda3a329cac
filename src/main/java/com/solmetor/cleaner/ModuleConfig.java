package com.solmetor.cleaner;

/**
 * Settings that a module task is given.
 */
public class ModuleConfig {
}
