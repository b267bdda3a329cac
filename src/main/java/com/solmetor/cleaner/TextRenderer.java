/*
 * Extends Renderer and nests Output, an interface with no members.
 */
package com.solmetor.cleaner;

/**
 * A renderer of text; its output receives the text.
 */
public interface TextRenderer extends Renderer {

    interface Output {
    }
}
