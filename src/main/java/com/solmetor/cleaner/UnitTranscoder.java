/*
 * Identity transcoder kept as a singleton: the private constructor and the single static instance
 * mean every getInstance call, for any Z, returns the same object.
 */
package com.solmetor.cleaner;

/**
 * The transcoder for a class pair whose two classes are the same: it returns the resource it is
 * given. One instance serves every type.
 */
public final class UnitTranscoder<Z> implements Transcoder<Z, Z> {
    private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> Transcoder<Z, Z> getInstance() {
        // The unchecked cast holds for any Z, because transcode hands back its argument untouched
        // and the class stores nothing of type Z.
        return (Transcoder<Z, Z>) UNIT_TRANSCODER;
    }

    private UnitTranscoder() {
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
        return toTranscode;
    }

    @Override
    public String getId() {
        return "";
    }
}
