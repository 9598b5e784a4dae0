/*
 * Stores several row lists keyed by an integer and exposes the one selected by inndex. getData
 * returns null when the map is missing or has no list under that key.
 */
package com.brametra.magic_star.model.rank;

import java.util.HashMap;
import java.util.List;

/**
 * 按地区索引的排名列表
 */

public class RankAreaBoard {

    private HashMap<Integer,List<MultipleItem<RankBoardModel>>> keyBoards;
    private int inndex;

    public int getInndex() {
        return inndex;
    }

    public void setInndex(int inndex) {
        this.inndex = inndex;
    }

    public HashMap<Integer,List<MultipleItem<RankBoardModel>>> getKeyBoards() {
        return keyBoards;
    }

    public void setKeyBoards(HashMap<Integer,List<MultipleItem<RankBoardModel>>> keyBoards) {
        this.keyBoards = keyBoards;
    }
    public List<MultipleItem<RankBoardModel>> getData(){
        if (keyBoards==null)return null;
        return keyBoards.get(inndex);
    }
}
