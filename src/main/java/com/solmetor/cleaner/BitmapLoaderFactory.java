package com.solmetor.cleaner;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

/**
 * 从输入流加载 Bitmap 时所用的解码器与编码器。
 */

public class BitmapLoaderFactory  implements LoadProvider<InputStream, Bitmap>  {
    /**
     * Decoders and encoders are built once per factory, and the getters always hand out these same
     * instances.
     */
    private final StreamBitmapDecoder fileBitmapLoader;
    private final BitmapEncoder streamLoader;
    private final FileStreamDecoder<Bitmap> bitmapEncoder;
    private final InputStreamEncoder streamEncoder = new InputStreamEncoder();
    public BitmapLoaderFactory(BitmapPool inBitmapPool , DecodeConfig decodeConfig) {
        fileBitmapLoader = new StreamBitmapDecoder(inBitmapPool,decodeConfig);
        streamLoader = new BitmapEncoder();
        // Wraps fileBitmapLoader, so that field must be assigned first. File decoding then shares
        // its BitmapPool and DecodeConfig.
        bitmapEncoder = new FileStreamDecoder<Bitmap>(fileBitmapLoader);
    }
    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return bitmapEncoder;
    }

    @Override
    public ResourceDecoder<InputStream, Bitmap> getSourceDecoder() {
        return fileBitmapLoader;
    }

    @Override
    public DataEncoder<InputStream> getSourceFetcher() {
        return streamEncoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return streamLoader;
    }
}
