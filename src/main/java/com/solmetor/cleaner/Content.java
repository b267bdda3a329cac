/*
 * Interface for a drawable shape piece: a name, a Path, and a setContents hook that receives its
 * group's models on both sides.
 */
package com.solmetor.cleaner;

import android.graphics.Path;

import java.util.List;

/** A live shape element: its name, the path it draws, and the neighbours that may change it. */
public interface Content {
    String getName();

    /** Hands the content the models listed before and after it in its group. */
    void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter);

    Path getPath();
}
