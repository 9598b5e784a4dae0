/*
 * Bundles everything one ranking detail screen shows in a single object: a KolFameModel, a list of
 * RankServiceModel entries, board rows, a RankAreaBoard and the raw NetRankData. It is a plain
 * holder with getters and setters and no logic of its own, so every field stays null until a
 * caller sets it.
 */
package com.brametra.magic_star.model.rank;

import com.brametra.magic_star.model.KolFameModel;

import java.util.List;

/**
 * Kol详情接口：
 * 返回普通的Kol数据 KolFameModel
 * 服务推荐数据 RankServiceModel
 * 返回排名元数据
 * 返回排名地区元数据
 */
public class BaseRankModel {

    private KolFameModel kol;
    private List<RankServiceModel> services;
    /**
     * Each board row is wrapped in a MultipleItem, so a list adapter can pick the row's layout
     * from getItemType.
     */
    private List<MultipleItem<RankBoardModel>> boards;
    /**
     * RankAreaBoard returns one row list at a time, chosen by its own inndex key.
     */
    private RankAreaBoard areaBoard;
    private NetRankData netRankData;

    public KolFameModel getKol() {
        return kol;
    }

    public void setKol(KolFameModel kol) {
        this.kol = kol;
    }

    public List<RankServiceModel> getServices() {
        return services;
    }

    public void setServices(List<RankServiceModel> services) {
        this.services = services;
    }

    public List<MultipleItem<RankBoardModel>> getBoards() {
        return boards;
    }

    public void setBoards(List<MultipleItem<RankBoardModel>> boards) {
        this.boards = boards;
    }

    public RankAreaBoard getAreaBoard() {
        return areaBoard;
    }

    public void setAreaBoard(RankAreaBoard areaBoard) {
        this.areaBoard = areaBoard;
    }

    public NetRankData getNetRankData() {
        return netRankData;
    }

    public void setNetRankData(NetRankData netRankData) {
        this.netRankData = netRankData;
    }


}
