/*
 * Gives DiffUtil the item rules for folder lists, so a refreshed list animates only the rows that
 * changed. areContentsTheSame is consulted only for pairs that areItemsTheSame matched. Both lists
 * are read while the diff runs, so they must not change meanwhile.
 */
package com.selvetro.hdsaxvideo.Utility;

import androidx.recyclerview.widget.DiffUtil;

import com.selvetro.hdsaxvideo.ModelClass.Folder_Model;

import java.util.List;

/**
 * Folders are the same item when their bucket ids match, and the same content when name and
 * count match too.
 */
public class FolderDiffCallback_Utils extends DiffUtil.Callback {
    private final List<Folder_Model> oldList;
    private final List<Folder_Model> newList;

    public FolderDiffCallback_Utils(List<Folder_Model> oldList, List<Folder_Model> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    public int getOldListSize() {
        return oldList.size();
    }

    public int getNewListSize() {
        return newList.size();
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getBid().equals(newList.get(newItemPosition).getBid());
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Folder_Model oldFolder = oldList.get(oldItemPosition);
        Folder_Model newFolder = newList.get(newItemPosition);
        // Example: old (1, Movies, 2) against new (1, Movies, 1) is the same item with changed
        // content, so it is updated in place rather than removed and inserted.
        return oldFolder.getBucket().equals(newFolder.getBucket()) && oldFolder.getSize() == newFolder.getSize();
    }
}
