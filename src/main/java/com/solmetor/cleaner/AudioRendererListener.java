package com.solmetor.cleaner;

/**
 * Listener of the audio renderers a RendererFactory builds.
 */
public interface AudioRendererListener {
}
