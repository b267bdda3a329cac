package com.solmetor.cleaner;

/**
 * Options an ad holder may be given.
 */
public class AdOptions {
}
