/*
 * Contract for checking, selecting, deselecting and toggling Selectable items. The deselect and
 * toggle methods return booleans.
 */
package com.solmetor.cleaner;

// 管理所有选择的项目
public interface SelectionManager {
    boolean hasSelectedItems();
    //设置选中的item
    void selectItem(Selectable item);
    boolean deselectItem(Selectable item);
    boolean toggleItem(Selectable item);
}
