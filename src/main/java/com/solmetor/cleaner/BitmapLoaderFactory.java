/*
 * Supplies the four codecs that a LoadProvider from InputStream to Bitmap needs. Stream decoding
 * uses the given bitmap pool and decode config, and file decoding wraps that same stream decoder.
 * A Bitmap encoder and an InputStream encoder complete the set. Each codec is created once in the
 * constructor or a field initialiser, and every getter returns that one shared instance.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

/**
 * 从输入流加载 Bitmap 时所用的解码器与编码器。
 */

public class BitmapLoaderFactory  implements LoadProvider<InputStream, Bitmap>  {
    private final StreamBitmapDecoder sourceDecoder;
    private final BitmapEncoder encoder;
    private final FileStreamDecoder<Bitmap> fileDecoder;
    private final InputStreamEncoder streamEncoder = new InputStreamEncoder();
    public BitmapLoaderFactory(BitmapPool inBitmapPool , DecodeConfig decodeConfig) {
        sourceDecoder = new StreamBitmapDecoder(inBitmapPool,decodeConfig);
        encoder = new BitmapEncoder();
        // Wraps sourceDecoder, so that field must be assigned first. File decoding then shares
        // its BitmapPool and DecodeConfig.
        fileDecoder = new FileStreamDecoder<Bitmap>(sourceDecoder);
    }
    @Override
    public ResourceDecoder<File, Bitmap> getFileDecoder() {
        return fileDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, Bitmap> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public DataEncoder<InputStream> getSourceEncoder() {
        return streamEncoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return encoder;
    }
}
