/*
 * Immutable value built by MediaQuery_Utility.getfolderList. FolderDiffCallback_Utils compares it
 * field by field: bid decides identity, while bucket and size decide whether a row changed.
 */
package com.selvetro.hdsaxvideo.ModelClass;

/**
 * One video folder of the media store: its bucket id, its name and how many videos it holds.
 */
public class Folder_Model {
    private final String bid;
    private final String bucket;
    private final int size;

    public Folder_Model(String bid, String bucket, int size) {
        this.bid = bid;
        this.bucket = bucket;
        this.size = size;
    }

    public String getBid() {
        return bid;
    }

    public String getBucket() {
        return bucket;
    }

    public int getSize() {
        return size;
    }
}
