package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no Maven registry serves. Errors
 * are not uploaded anywhere.
 */
public class MobclickAgent {

    public static void reportError(Context context, Throwable e) {
    }
}
