package com.brametra.magic_star.model;

/**
 * One entry of a home classify tab page.
 */
public class HomeClassifyListModel {

    public HomeClassifyListModel() {
    }
}
