/*
 * Wraps an album file for a media list. Constructors that take a file set last to false, and those
 * that take only flags leave albumFile null. editMode stays true unless a constructor passes
 * false.
 */
package com.miviro.medical.base.multitype.mode;

import com.yanzhenjie.album.AlbumFile;

public class Media {
    public AlbumFile albumFile;
    public boolean last;
    public boolean editMode = true;

    public Media(AlbumFile file) {
        this.albumFile = file;
        this.last = false;
    }

    public Media(boolean isLast) {
        this.last = isLast;
    }

    public Media(boolean isLast, boolean editMode) {
        this.last = isLast;
        this.editMode = editMode;
    }

    public Media(AlbumFile file, boolean edit) {
        this.albumFile = file;
        this.last = false;
        this.editMode = edit;
    }

    public Media() {

    }
}
