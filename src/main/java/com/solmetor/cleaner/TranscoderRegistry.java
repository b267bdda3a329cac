/*
 * Maps a pair of classes (decoded and transcoded) to a registered transcoder. A request where both
 * classes are the same gets the unit transcoder without any lookup. Other requests are answered
 * from the map, and if nothing is registered for the pair, an exception is thrown.
 */
package com.solmetor.cleaner;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
  /**
   * A single static key, shared by all registries, is refilled for each lookup instead of
   * allocating one per call, so its use is synchronized.
   */
  private static final TranscoderKey lookupKey = new TranscoderKey();

  private final Map<TranscoderKey, Transcoder<?, ?>> transcoders = new HashMap<>();

  public <Z, R> void register(
          Class<Z> decodedClass, Class<R> transcodedClass, Transcoder<Z, R> transcoder) {
    // Registering the same class pair again replaces the earlier transcoder.
    transcoders.put(new TranscoderKey(decodedClass, transcodedClass), transcoder);
  }

  @SuppressWarnings("unchecked")
  public <Z, R> Transcoder<Z, R> get(
          Class<Z> decodedClass, Class<R> transcodedClass) {
    // Identical classes need no registration; for example, a request for String to String returns
    // the unit transcoder.
    if (decodedClass.equals(transcodedClass)) {
      return (Transcoder<Z, R>) UnitTranscoder.getInstance();
    }

    final Transcoder<Z, R> result;
    synchronized (lookupKey) {
      lookupKey.set(decodedClass, transcodedClass);
      result = (Transcoder<Z, R>) transcoders.get(lookupKey);
    }

    if (result == null) {
      throw new IllegalArgumentException(
              "No transcoder registered for " + decodedClass + " and " + transcodedClass);
    }
    return result;
  }
}
