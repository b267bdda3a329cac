/*
 * Marker interface: it adds no methods to Renderer, and Output declares none either.
 */
package com.solmetor.cleaner;

/**
 * A renderer of metadata; its output receives the metadata.
 */
public interface MetadataRenderer extends Renderer {

    interface Output {
    }
}
