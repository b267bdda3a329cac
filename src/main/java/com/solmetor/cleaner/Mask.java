/*
 * Value holder for one parsed mask, built by MaskParser. Type turns the integer mode from the JSON
 * into ADD, SUBTRACT or INTERSECT. The three animatable values are kept with wildcard types, so
 * users must cast them to the types they expect.
 */
package com.solmetor.cleaner;

/** A mask read from JSON: its name, how it combines, and its path, opacity and expansion values. */
class Mask {
    enum Type {
        ADD, SUBTRACT, INTERSECT;

        /** 1 add, 2 subtract, 3 intersect. */
        static Type forValue(int value) {
            switch (value) {
                case 1:
                    return ADD;
                case 2:
                    return SUBTRACT;
                case 3:
                    return INTERSECT;
                default:
                    // Any other number throws, which aborts parsing of the whole mask.
                    throw new IllegalArgumentException("Unknown mask type " + value);
            }
        }
    }

    /**
     * Set once by the constructor, which takes every argument without checks.
     */
    final String name;
    final Type type;
    final AnimatableValue<?, ?> maskPath;
    final AnimatableValue<?, ?> opacity;
    final AnimatableValue<?, ?> expansion;

    Mask(String name, Type type, AnimatableValue<?, ?> maskPath, AnimatableValue<?, ?> opacity,
            AnimatableValue<?, ?> expansion) {
        this.name = name;
        this.type = type;
        this.maskPath = maskPath;
        this.opacity = opacity;
        this.expansion = expansion;
    }
}
