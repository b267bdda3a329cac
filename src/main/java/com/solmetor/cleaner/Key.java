/*
 * Value type used as a cache key: equality and hashing cover the same four fields, so keys built
 * from equal parts find the same entry.
 */
package com.solmetor.cleaner;

/**
 * Names one loaded result: where it came from (with the source's version), the size it was
 * loaded for and the transformation applied. Equal keys mean interchangeable results.
 */
public final class Key {
    private final String id;
    private final int width;
    private final int height;
    private final String transformation;

    public Key(String id, int width, int height, String transformation) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof Key)) {
            return false;
        }
        Key other = (Key) o;
        // id and transformation are dereferenced here, so both must be non-null.
        return id.equals(other.id) && width == other.width && height == other.height
                && transformation.equals(other.transformation);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        return 31 * result + transformation.hashCode();
    }

    @Override
    public String toString() {
        // For example, id "a", size 100 by 50 and transformation "blur" print as a|100x50|blur.
        return id + "|" + width + "x" + height + "|" + transformation;
    }
}
