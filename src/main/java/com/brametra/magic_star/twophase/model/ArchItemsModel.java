/*
 * Two-string bean. label and contents are independent, both null until set, and each keeps
 * whatever text it is given, an empty string included.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One label/value row of an archive.
 */
public class ArchItemsModel {
    private String label;
    private String contents;

    public ArchItemsModel() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
