/*
 * Holds a page of FameModel entries in fames; getData returns that same list, so setFames replaces
 * what both accessors return.
 */
package com.brametra.magic_star.twophase.model;

import com.brametra.magic_star.model.PageBaseData;

import java.util.Collection;
import java.util.List;

public class FameData extends PageBaseData {
    private List<FameModel> fames;

    @Override
    public Collection getData() {
        return fames;
    }

    public List<FameModel> getFames() {
        return fames;
    }

    public void setFames(List<FameModel> fames) {
        this.fames = fames;
    }
}
