/*
 * Adds nothing to BaseWakeupReceiver and inherits all of its behaviour.
 */
package com.solmetor.cleaner;

import com.BaseWakeupReceiver;

public class SfWakeupReceiver extends BaseWakeupReceiver {

}
