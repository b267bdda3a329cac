package com.solmetor.cleaner;

import java.util.HashSet;
import java.util.List;

/**
 * What AdvancedCleaningPresenter tells its screen.
 */
public interface AdvancedCleaningView extends ActivityProvider {

    /** The large files on storage, largest first. */
    void onLargeFilesLoaded(List<FileEntry> files);

    /** Whether any file of the list is selected. */
    void onSelectionChanged(boolean anySelected);

    /** The paths that were deleted. */
    void onDeleteSuccess(HashSet<String> deleted);
}
