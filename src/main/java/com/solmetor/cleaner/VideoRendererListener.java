package com.solmetor.cleaner;

/**
 * Listener of the video renderers a RendererFactory builds.
 */
public interface VideoRendererListener {
}
