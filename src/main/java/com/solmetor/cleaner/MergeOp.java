/*
 * Non-instantiable holder; the nested Mode enum is its only content.
 */
package com.solmetor.cleaner;

/** How a trim acts on the paths of its group. */
public final class MergeOp {
    private MergeOp() {
    }

    public enum Mode {
        /** One trim over each path, all at the same time. */
        Simultaneously,
        /** One trim across the paths one after another. */
        Individually
    }
}
