package com.solmetor.cleaner;

/**
 * Base of the data types that events carry.
 */
public class BaseData {
}
