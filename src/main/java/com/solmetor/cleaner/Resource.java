package com.solmetor.cleaner;

/**
 * Wraps a value of type {@code Z}.
 *
 * @param <Z> The type of the wrapped value.
 */
public interface Resource<Z> {
    /**
     * Size of the wrapped value; each implementation defines the units.
     */
    int getSize();

    void recycle();

    Z get();
}
