package com.solmetor.cleaner;

/**
 * Runner of the ad layer's tasks; a ComponentRegistry makes a new one on each request.
 */
public class TaskRunner {
}
