/*
 * Logs a page view to the module named "logger_module" as a "page" entry carrying the context's
 * simple class name and the page id as text; without that module nothing is logged.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * Records which page was shown, in the logger module.
 */
public class EventHelper {

    public static void reportPageId(Context context, int pageId) {
        LoggerModule logger = (LoggerModule) ModuleManager.getInstance().getModule("logger_module");
        if (logger == null) {
            return;
        }
        LogEntry entry = new LogEntry();
        entry.setCategory("page");
        entry.setEvent(context.getClass().getSimpleName());
        entry.setPayload(String.valueOf(pageId));
        logger.log(entry);
    }
}
