/*
 * Trims an Android Path in place with PathMeasure. The trim's start, end and offset fractions
 * become distances along the path, and the span is split in two when it wraps past the end.
 */
package com.solmetor.cleaner;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.annotation.Nullable;

final class PathUtils {
    private PathUtils() {
    }

    /**
     * Cuts the path (its first contour) down to the trim's span; a span pushed past either end by
     * the offset wraps round to the other end. No trim, or one covering the whole length, leaves the
     * path as it is. The fill type is kept.
     */
    static void applyTrimPath(Path path, @Nullable TrimPath trimPath) {
        if (trimPath == null) {
            return;
        }
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        float start = trimPath.getStart().getValue();
        float end = trimPath.getEnd().getValue();
        // A zero-length path has nothing to cut; a span of a full length or more keeps everything.
        if (length == 0f || Math.abs(end - start) >= 1f) {
            return;
        }
        float offset = trimPath.getOffset().getValue() * length;
        // Start and end may come in either order. With length 100, start 0.2, end 0.6 and offset
        // 0.5, newStart is 70 and newEnd 110.
        float newStart = Math.min(start, end) * length + offset;
        float newEnd = Math.max(start, end) * length + offset;
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // Moves the span so that it starts within [0, length).
        float shift = (float) Math.floor(newStart / length) * length;
        // A span of 110 to 140 shifts by 100 to 10 to 40; a span of -10 to 20 shifts by -100 to 90
        // to 120.
        newStart -= shift;
        newEnd -= shift;

        Path trimmed = new Path();
        trimmed.setFillType(path.getFillType());
        measure.getSegment(newStart, Math.min(newEnd, length), trimmed, true);
        // From the example above, 70 to 110 becomes 70 to 100 plus 0 to 10 at the path's start.
        if (newEnd > length) {
            Path wrapped = new Path();
            measure.getSegment(0f, newEnd - length, wrapped, true);
            trimmed.addPath(wrapped);
        }
        // The caller's Path object is overwritten, so any reference to it sees the trimmed
        // outline.
        path.set(trimmed);
    }
}
