/*
 * Reads a float property from JSON into an AnimatableFloatValue. parse finds the value, bare or
 * under "k". parseValue decides between one static keyframe and a keyframe list, then links each
 * keyframe to the next. parseKeyframe reads one keyframe object and readFloat reads one number.
 * The reader must sit at the value's start and is left just past it.
 */
package com.solmetor.cleaner;

import android.content.res.Resources;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AnimatableValueParser {
    private AnimatableValueParser() {
    }

    /**
     * Reads a value that is either static (a number, or an array whose first number counts) or
     * keyframed (an array of {"t": frame, "s": start, "e": end} objects), bare or under "k" in an
     * object whose other keys are skipped. A keyframe without "e" ends at the next one's start; a
     * last keyframe without "s" only marks where the one before it ends. isDp scales values by the
     * screen density.
     */
    static AnimatableFloatValue parse(JsonReader reader, Composition composition, boolean isDp) throws IOException {
        // With isDp, a value of 12 on a density-2.0 screen becomes 24; frames are never scaled.
        float scale = isDp ? Resources.getSystem().getDisplayMetrics().density : 1f;
        List<Keyframe<Float>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("k")) {
                    parseValue(reader, composition, scale, keyframes);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            parseValue(reader, composition, scale, keyframes);
        }
        return new AnimatableFloatValue(keyframes);
    }

    private static void parseValue(JsonReader reader, Composition composition, float scale,
            List<Keyframe<Float>> keyframes) throws IOException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            // Only the first element is peeked: an object makes the array a keyframe list, and
            // anything else makes it a static value.
            boolean keyframed = reader.peek() == JsonToken.BEGIN_OBJECT;
            while (keyframed && reader.hasNext()) {
                keyframes.add(parseKeyframe(reader, composition, scale));
            }
            if (!keyframed) {
                // A static value is one keyframe whose start and end are the same number. For
                // example, [5, 7] gives 5 at frame 0.
                float value = (float) reader.nextDouble() * scale;
                keyframes.add(new Keyframe<Float>().set(0f, 0f, value, value, 0f, 0f, 0f));
            }
            // Skips whatever a static array holds after its first number; after a keyframe list
            // nothing is left to skip.
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
        } else {
            float value = (float) reader.nextDouble() * scale;
            keyframes.add(new Keyframe<Float>().set(0f, 0f, value, value, 0f, 0f, 0f));
        }
        // Each keyframe ends where the next one starts, and the last ends at its own start frame.
        // For [{"t":0,"s":5},{"t":10,"s":8}], the first runs from frame 0 to 10 and from 5 to 8,
        // and the last keeps 8 as both ends.
        for (int i = 0; i < keyframes.size(); i++) {
            Keyframe<Float> keyframe = keyframes.get(i);
            Keyframe<Float> next = i + 1 < keyframes.size() ? keyframes.get(i + 1) : keyframe;
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null) {
                keyframe.endValue = next.startValue;
            }
        }
        int last = keyframes.size() - 1;
        // A trailing keyframe with no start, as in [{"t":0,"s":5,"e":9},{"t":30}], only supplied
        // frame 30 as the first one's end and is dropped. A sole keyframe is kept.
        if (last > 0 && keyframes.get(last).startValue == null) {
            keyframes.remove(last);
        }
    }

    private static Keyframe<Float> parseKeyframe(JsonReader reader, Composition composition, float scale)
            throws IOException {
        float frame = 0f;
        Float start = null;
        Float end = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    frame = (float) reader.nextDouble();
                    break;
                case "s":
                    // "s" and "e" may be arrays; readFloat takes their first number before
                    // scaling.
                    start = readFloat(reader) * scale;
                    break;
                case "e":
                    end = readFloat(reader) * scale;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        Keyframe<Float> keyframe = new Keyframe<Float>().set(frame, frame, start, end, 0f, 0f, 0f);
        // startProgress comes from the composition's mapping of the frame.
        keyframe.startProgress = composition.getProgress(frame);
        return keyframe;
    }

    /** A number, or the first number of an array. */
    private static float readFloat(JsonReader reader) throws IOException {
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            return (float) reader.nextDouble();
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
