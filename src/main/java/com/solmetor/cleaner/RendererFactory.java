/*
 * Builds an array of Renderer objects from a Handler and from the video, audio, text and metadata
 * outputs passed to it.
 */
package com.solmetor.cleaner;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createComponents(Handler handler, VideoRendererListener videoListener,
            AudioRendererListener audioListener, TextRenderer.Output textOutput,
            MetadataRenderer.Output metadataOutput);
}
