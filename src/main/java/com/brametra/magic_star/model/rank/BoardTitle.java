package com.brametra.magic_star.model.rank;

import java.util.List;

/**
 * The column titles of a rank board.
 */
public class BoardTitle {
    private List<String> titles;

    public BoardTitle() {
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
