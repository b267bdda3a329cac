/*
 * Buffers entries in memory until flush, then appends each as one line of tab-separated text to a
 * file in app-private storage. Both methods lock the instance, so entries logged during a flush
 * wait for it to finish.
 */
package com.solmetor.cleaner;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The "logger_module": queues log entries and on flush appends them to a local file. Nothing is
 * uploaded.
 */
public class LoggerModule {

    static final String FILE_NAME = "events.log";

    private final File file;
    private final List<LogEntry> pending = new ArrayList<>();

    public LoggerModule(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    public synchronized void log(LogEntry entry) {
        pending.add(entry);
    }

    /**
     * A failed write throws and keeps the entries for the next flush.
     */
    public synchronized void flush() {
        if (pending.isEmpty()) {
            // With nothing queued, the file is never opened.
            return;
        }
        // Append mode keeps earlier flushes; the writer closes before the queue is cleared.
        try (Writer writer = new FileWriter(file, true)) {
            for (LogEntry entry : pending) {
                writer.write(entry.toString());
                writer.write('\n');
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        pending.clear();
    }
}
