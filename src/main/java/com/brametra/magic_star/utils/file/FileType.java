package com.brametra.magic_star.utils.file;

/**
 * Kinds of app files; each kind has its own folder under the app directory.
 */
public enum FileType {
    TYPE_IMAGE("image"),
    TYPE_AUDIO("audio");

    final String dirName;

    FileType(String dirName) {
        this.dirName = dirName;
    }
}
