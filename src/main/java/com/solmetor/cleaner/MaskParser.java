/*
 * Builds a Mask from the current JSON object by matching each key, and hands the animatable values
 * to AnimatableValueParser with the same composition.
 */
package com.solmetor.cleaner;

import android.util.JsonReader;

import java.io.IOException;

class MaskParser {
  /**
   * Reads the fields of an object the caller has already opened; it neither begins nor ends the
   * object. A repeated key overwrites the earlier value.
   */
  static Mask parse(JsonReader reader, Composition composition) throws IOException {
    String name = null;
    Mask.Type mask = null;
    AnimatableValue maskPath = null;
    AnimatableValue opacity = null;
    AnimatableValue expansion = null;

    while (reader.hasNext()) { //迭代提取
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "m":
          // forValue throws IllegalArgumentException on an unknown mode; being unchecked, it
          // leaves parse alongside the declared IOException.
          mask = Mask.Type.forValue(reader.nextInt());
          break;
        case "s":
          maskPath = AnimatableValueParser.parse(reader, composition, false);
          break;
        case "e":
          opacity = AnimatableValueParser.parse(reader, composition, false);
          break;
        case "o":
          expansion = AnimatableValueParser.parse(reader, composition, false);
          break;
        default://忽略没用的数据
          // Skipping keeps the reader aligned on the next name. Keys absent from the object stay
          // null.
          reader.skipValue();
      }
    }

    // The Mask is built even when keys were missing, so any of its fields can be null.
    return new Mask(name, mask, maskPath, opacity, expansion);
  }
}
