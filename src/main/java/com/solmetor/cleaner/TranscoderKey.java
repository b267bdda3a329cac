/*
 * Equality and hashing use both classes in order, so a class pair can key a map; one instance can
 * be refilled through set and reused to look up entries without allocating a new key each time.
 */
package com.solmetor.cleaner;

/**
 * A decoded class and transcoded class pair, usable as a map key. {@link #set} lets one instance
 * be reused for lookups.
 */
public class TranscoderKey {
    private Class<?> decodedClass;
    private Class<?> transcodedClass;

    public TranscoderKey() {
    }

    public TranscoderKey(Class<?> decodedClass, Class<?> transcodedClass) {
        set(decodedClass, transcodedClass);
    }

    /**
     * Overwrites both classes in place; a key already stored in a hash map must not be changed,
     * since its hash would no longer match the bucket it was filed under.
     */
    public void set(Class<?> decodedClass, Class<?> transcodedClass) {
        this.decodedClass = decodedClass;
        this.transcodedClass = transcodedClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TranscoderKey)) {
            return false;
        }
        TranscoderKey other = (TranscoderKey) o;
        return decodedClass.equals(other.decodedClass)
                && transcodedClass.equals(other.transcodedClass);
    }

    @Override
    public int hashCode() {
        // Order matters: the first class is weighted by 31, so the pairs (A, B) and (B, A)
        // generally hash differently.
        return 31 * decodedClass.hashCode() + transcodedClass.hashCode();
    }

    @Override
    public String toString() {
        return "TranscoderKey{" + decodedClass + ", " + transcodedClass + "}";
    }
}
