/*
 * Groups junk rows under a titled file group and keeps the group's own selection in step with its
 * children.
 */
package com.solmetor.cleaner;

import java.util.ArrayList;

/**
 * A junk group with its children.
 */
public class JunkGroup extends FileGroup {
    private final ArrayList<JunkChild> children = new ArrayList<>();

    public JunkGroup(String title) {
        super(title);
    }

    /**
     * The live list is returned, so a caller that changes it changes the group.
     */
    public ArrayList<JunkChild> getChildren() {
        return children;
    }

    public JunkChild getChild(int index) {
        return children.get(index);
    }

    public void addChild(JunkChild child) {
        children.add(child);
    }

    /** Selects or deselects the group and every child in it. */
    public void setChildrenSelected(boolean selected) {
        setSelected(selected);
        for (JunkChild child : children) {
            child.setSelected(selected);
        }
    }
}
