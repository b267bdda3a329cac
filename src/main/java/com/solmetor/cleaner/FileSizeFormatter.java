/*
 * Formats byte counts for display and converts them to megabytes.
 */
package com.solmetor.cleaner;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Byte counts as text: "512 B", "1.5 KB", "23.4 MB", "2.0 GB".
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit is TB: 1536 gives 1.5 in KB,
        // printed "1.5 KB"; past TB the number just grows.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }

    /** Bytes in MB, rounded half up to two decimals. */
    public static double toMb(long bytes) {
        // 1572864 bytes gives 1.5; 1000000 gives 0.95.
        return new BigDecimal(bytes / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
