/*
 * Holds two string pairs, val/row and tommer_val/tommer_row, plus a list of IndexListModel
 * entries; setters store values as given and getters hand them back unchanged.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

/**
 * Today's and yesterday's index with the list behind it.
 */
public class IndexDataModel {
    private String val;
    private String row;
    private String tommer_val;
    private String tommer_row;
    /**
     * setList keeps the caller's list itself, not a copy, so later changes to it show through
     * getList; it stays null until set.
     */
    private List<IndexListModel> list;

    public IndexDataModel() {
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getTommer_val() {
        return tommer_val;
    }

    public void setTommer_val(String tommer_val) {
        this.tommer_val = tommer_val;
    }

    public String getTommer_row() {
        return tommer_row;
    }

    public void setTommer_row(String tommer_row) {
        this.tommer_row = tommer_row;
    }

    public List<IndexListModel> getList() {
        return list;
    }

    public void setList(List<IndexListModel> list) {
        this.list = list;
    }
}
