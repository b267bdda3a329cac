/*
 * Single-method supplier of the log items waiting for upload.
 */
package com.solmetor.cleaner;

import java.util.List;

/**
 * Where the logs to upload come from.
 */
public interface LogSource {

    List<LogItem> getItems();
}
