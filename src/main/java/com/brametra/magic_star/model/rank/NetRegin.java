/*
 * Holds one region of a ranking: its name and its list of NetItemData entries. It converts those
 * entries into ShenModel or MoModel lists by copying fields one by one. When a NetRankData is
 * passed in, it also attaches the matching position label from that object's sort index array.
 * Both converters return a new list, which is empty when there are no entries.
 */
package com.brametra.magic_star.model.rank;

import com.brametra.magic_star.model.MoModel;
import com.brametra.magic_star.model.ShenModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于排名最外层信息
 */
public class NetRegin {

    private String name;//地区名称
    private List<NetItemData> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NetItemData> getList() {
        return list;
    }

    public void setList(List<NetItemData> list) {
        this.list = list;
    }

    /**
     * 获取Shen的Model
     */
    public List<ShenModel> getShenData(NetRankData rankData){
        List<ShenModel> models=new ArrayList<>();
        if (list==null||list.size()==0){
            return models;
        }else {
            NetItemData data;
            ShenModel model;
            for (int a=0;a<list.size();a++){
                data=list.get(a);
                model=new ShenModel();
                model.setId(data.getId());
                model.setIs_favorites(data.getIs_favorites());
                model.setChange(data.getChange());
                model.setUser_name(data.getUser_name());
                model.setUser_logo(data.getUser_logo());
                model.setMarket_price(data.getMarket_price());
                model.setSelf_promotion(data.getSelf_promotion());
                model.setLiked(data.getLiked());
                model.setContent(data.getContent());
                model.setCname(data.getCname());
                model.setCname_short(data.getCname_short());
                // A label is attached only to positions covered by the sort array. For example, a
                // three-label array with five entries leaves entries 3 and 4 without cusIndex. A
                // null rankData skips labels entirely.
                if (rankData!=null&&rankData.getSortIndexArray()!=null&&a<rankData.getSortIndexArray().length){
                    model.setCusIndex(rankData.getSortIndexArray()[a]);
                }
                models.add(model);
            }
            return models;
        }
    }

    /**
     * 获取Mo的Model
     */
    public List<MoModel> getMoData(NetRankData rankData){
        List<MoModel> models=new ArrayList<>();
        if (list==null||list.size()==0){
            return models;
        }else {
            NetItemData data;
            MoModel model;
            for (int a=0;a<list.size();a++){
                data=list.get(a);
                model=new MoModel();
                model.setId(data.getId());
                model.setIs_favorites(data.getIs_favorites());
                // The MoModel takes its name from the username key but its logo from the user_logo
                // key.
                model.setUsername(data.getUsername());
                model.setUserlogo(data.getUser_logo());
                model.setSelf_promotion(data.getSelf_promotion());
                model.setLiked(data.getLiked());
                model.setContent(data.getContent());
                // Uses the same position-to-label rule as getShenData.
                if (rankData!=null&&rankData.getSortIndexArray()!=null&&a<rankData.getSortIndexArray().length){
                    model.setCusIndex(rankData.getSortIndexArray()[a]);
                }
                models.add(model);
            }
            return models;
        }
    }
}
