package com.solmetor.cleaner;

/**
 * A renderer that a RendererFactory builds.
 */
public interface Renderer {
}
