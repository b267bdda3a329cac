/*
 * Seals data with AES-GCM under a key derived by hashing the app key joined with a secret. The
 * output is the IV followed by the ciphertext and tag, returned as raw bytes or as Base64 for
 * text. Both public methods share one private routine.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts logs for upload with AES-GCM. The key is the first 16 bytes of the SHA-256 of the app
 * key and the secret; each result starts with its random 12-byte IV.
 */
public class LogEncryptor {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private final String appKey;
    private final SecureRandom random = new SecureRandom();

    public LogEncryptor(Context app) {
        // The app key is computed once per instance.
        this.appKey = KeyHelper.getKey(app);
    }

    /**
     * Binary data, under the app key alone.
     */
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return encrypt(data, "");
    }

    /**
     * Text as UTF-8, under the app key and secret; the result is Base64.
     */
    public String encrypt(String text, String secret) {
        try {
            return Base64.encodeToString(
                    encrypt(text.getBytes(StandardCharsets.UTF_8), secret), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] encrypt(byte[] data, String secret) throws GeneralSecurityException {
        // The secret is simply appended to the 64-character app key before hashing.
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((appKey + secret).getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on each call keeps a key and IV pair from repeating, which GCM
        // requires.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Only the first 16 hash bytes are used, which gives an AES-128 key.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"),
                new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(data);
        // The layout is a 12-byte IV, then the ciphertext, then a 16-byte tag, so a 5-byte input
        // gives 33 bytes.
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }
}
