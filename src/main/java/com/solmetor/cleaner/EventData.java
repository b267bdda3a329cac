/*
 * Event payload type with no members beyond those of BaseData.
 */
package com.solmetor.cleaner;

public class EventData extends BaseData {
}
