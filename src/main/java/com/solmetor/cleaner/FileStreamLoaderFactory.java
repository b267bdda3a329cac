package com.solmetor.cleaner;

import java.io.File;
import java.io.InputStream;

/**
 * Loader settings for file-backed images. Decoding from a File is supported; decoding straight
 * from an InputStream is not.
 */
public class FileStreamLoaderFactory implements LoadProvider<InputStream, File> {
    private static final StreamFileDecoder streamDecoder = new StreamFileDecoder();
    private final ResourceDecoder<File, File> fileResourceDecoder = new FileResourceDecoder();
    private final DataEncoder<InputStream> streamEncoder = new InputStreamEncoder();

    /**
     * Returns decoder from {@link java.io.File} to {@link java.io.File}.
     */
    @Override
    public ResourceDecoder<File, File> getFileDecoder() {
        return fileResourceDecoder;
    }

    /**
     * Returns decoder from {@link java.io.InputStream} to {@link java.io.File}.
     *
     * Note: the returned decoder throws an error when asked to decode.
     */
    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return streamDecoder;
    }

    /**
     * Returns encoder that can encode an {@link java.io.InputStream}.
     */
    @Override
    public DataEncoder<InputStream> getSourceEncoder() {
        return streamEncoder;
    }

    /**
     * Returns encoder that can encode a {@link java.io.File}
     */
    @Override
    public ResourceEncoder<File> getEncoder() {
        return DefaultEncoder.get();
    }

    /**
     * Any decode call fails, so callers must pick a cache strategy or decoder that never routes a
     * stream here.
     */
    static class StreamFileDecoder implements ResourceDecoder<InputStream, File> {
        private StreamFileDecoder() {}

        @Override
        public Resource<File> decode(InputStream source, int width, int height) {
            // Throws Error rather than Exception, so ordinary catch (Exception) blocks let it
            // pass.
            throw new Error("You cannot decode a File from an InputStream by default, try either"
                    + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or #decoder(ResourceDecoder)"
                    + " to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
