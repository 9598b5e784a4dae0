/*
 * Holds one ranking board from the server: texts, fields, a list of regions with their ranked
 * items, the selected region index and sort settings. getReginsData turns the selected region's
 * items into adapter rows: a head row, one CHILD_ITEM_DYNIC row per item and a foot row. The
 * variant without a callback also adds a dynamic title row and returns a fresh list. The callback
 * variant caches its list per selIndex in uiMaxMap, returns the first max items at once and sends
 * the remaining items to the callback in groups of ten from the executor. getSortIndexArray lazily
 * splits sort_value into per-position labels.
 */
package com.brametra.magic_star.model.rank;

import android.text.TextUtils;

import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NetRankData {

    //条目头名称
    private String title;
    //主要描述
    private String content;
    //排名描述
    private String desc;
    //当前排名条目
    private List<NetField> fields;
    //地区列表
    private List<NetRegin> region;
    //类型
    private int type;
    private String sort_value;
    //排序类型
    private int sort_type;
    private int index;
    //当前选中的地区
    private int selIndex=0;

    /**
     * 可以展示的排名数据
     */
    private List<MultipleItem<RankBoardModel>> uiItemData=new ArrayList<>();

    private List<MultipleItem<RankBoardModel>> uiMaxData=new ArrayList<>();

    /**
     * Keyed by selIndex. getTempList hands out this map when a callback is given.
     */
    private HashMap<Integer,List<MultipleItem<RankBoardModel>>> uiMaxMap=new HashMap<>();
    /**
     * Keyed by selIndex. getTempList hands out this map when the callback is null.
     */
    private HashMap<Integer,List<MultipleItem<RankBoardModel>>> uiAllMap=new HashMap<>();


    /**
     * Holds the split of sort_value. Once set, it is returned as is even if sort_value changes
     * later.
     */
    private String [] sortIndexArray=null;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<NetField> getFields() {
        return fields;
    }

    public void setFields(List<NetField> fields) {
        this.fields = fields;
    }

    public List<NetRegin> getRegion() {
        return region;
    }

    public void setRegion(List<NetRegin> region) {
        this.region = region;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort_type() {
        return sort_type;
    }

    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }

    public String getSort_value() {
        return sort_value;
    }

    public void setSort_value(String sort_value) {
        this.sort_value = sort_value;
    }

    public void setSelIndex(int selIndex) {
        this.selIndex = selIndex;
    }

    public int getSelIndex() {
        return selIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public NetRegin getCurNetRegion(){
        // Has no guard: region must be non-null and selIndex must be within its size.
        return region.get(selIndex);
    }

    public List<MultipleItem<RankBoardModel>> getReginsData(){
       // A value of -1 means no limit, because the loop only stops early when max is positive.
       return getReginsData(-1);
    }

    /**
     * 获取对应地区数据
     */
    public List<MultipleItem<RankBoardModel>> getReginsData(int max) {
            // The list always starts with head and dynamic-title rows and ends with a foot row, so
            // a missing region still gives three rows. For example, five items with max 3 give
            // head, title, three item rows and foot, which is six rows.
            List<MultipleItem<RankBoardModel>> tmp = new ArrayList<>();
        tmp.add(new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_HEAD));
        tmp.add(new MultipleItem<RankBoardModel>(MultipleItem.CHILD_TITLE_DYNIC));
        // The size check keeps selIndex inside the region list before it is read.
        if (region!=null&&region.size()>selIndex){

            NetRegin curModel=region.get(selIndex);
            if (curModel!=null){
                if (curModel.getList()!=null&&curModel.getList().size()>0){
                    List<NetItemData> items=curModel.getList();
                    MultipleItem<RankBoardModel> ttmp;
                    RankBoardModel boardModel;
                    NetItemData data;
                    for (int offset=0;offset<items.size();offset++){
                        if (max>0&&offset>=max){
                            break;
                        }
                        data=items.get(offset);
                        ttmp=new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_DYNIC);
                        boardModel=new RankBoardModel();
                        boardModel.setDynicItemJson(data);
                        ttmp.setData(boardModel);

                        tmp.add(ttmp);
                    }
                }
            }

        }
        tmp.add(new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_FOOT));
        return tmp;
    }

    /**
     * 获取对应地区数据,填充到map里,其余数据在后台分批回调
     */
    public List<MultipleItem<RankBoardModel>> getReginsData(final int max, final ResultCallback callback) {
            List<MultipleItem<RankBoardModel>> tmp = null;

       // getTempList creates an empty entry for selIndex if none exists, so get never returns null
       // here. A cached list is reused only when its size is max+3, for example 13 rows for max
       // 10. On reuse, the remaining items are still sent to the background task again.
       if (getTempList(callback).get(selIndex).size()==max+3) {
           doBackground(max,callback);
           return getTempList(callback).get(selIndex);
       }

        tmp = new ArrayList<>();
        // Unlike the variant without a callback, this list has no dynamic-title row: it is the
        // head row, up to max item rows and the foot row.
        tmp.add(new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_HEAD));
        if (region != null && region.size() > selIndex) {
            NetRegin curModel = region.get(selIndex);
            if (curModel != null) {
                if (curModel.getList() != null && curModel.getList().size() > 0) {
                    List<NetItemData> items = curModel.getList();
                    MultipleItem<RankBoardModel> ttmp;
                    RankBoardModel boardModel;
                    NetItemData data;
                    for (int offset = 0; offset < items.size(); offset++) {
                        if (max > 0 && offset >= max) {
                            break;
                        }
                        data = items.get(offset);
                        ttmp = new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_DYNIC);
                        boardModel = new RankBoardModel();
                        boardModel.setDynicItemJson(data);
                        ttmp.setData(boardModel);

                        tmp.add(ttmp);
                    }
                    // The background task starts only when the region has items, and it handles
                    // the items from index max onward.
                    doBackground(max,callback);
                }
            }

        }
        tmp.add(new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_FOOT));
        // Replaces any earlier list for this region, and the list returned is the one stored in
        // the map.
        getTempList(callback).put(selIndex,tmp);
        return getTempList(callback).get(selIndex);
    }

    private void doBackground(final int firstMax, final ResultCallback callback) {
        if (callback!=null){
            final int regionIndex = selIndex;
            TaskExecutorHolder.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // selIndex is read when the task is scheduled, not when it runs.
                    NetRegin curModel = region.get(regionIndex);
                    if (curModel !=null &&curModel.getList()!=null&& curModel.getList().size()>0){
                        List<NetItemData> items = curModel.getList();
                    MultipleItem<RankBoardModel> ttmp;
                    RankBoardModel boardModel;
                    NetItemData data;


                    //每10条一组
                    List<List<MultipleItem<RankBoardModel>>> lists=new ArrayList<>();
                    List<MultipleItem<RankBoardModel>> listsOne=new ArrayList<>();
                    // Groups the rest into batches of ten. For example, 25 items with firstMax 3
                    // give 22 rows in groups of 10, 10 and 2.
                    for (int offset = firstMax; offset < items.size(); offset++) {

                            data = items.get(offset);
                            ttmp = new MultipleItem<RankBoardModel>(MultipleItem.CHILD_ITEM_DYNIC);
                            boardModel = new RankBoardModel();
                            boardModel.setDynicItemJson(data);
                            ttmp.setData(boardModel);
                            listsOne.add(ttmp);


                        if (listsOne.size()==10){
                            lists.add(listsOne);
                            listsOne=new ArrayList<>();
                        }
                    }
                        if (listsOne.size()>0){
                            lists.add(listsOne);
                        }
                        // The groups go only to the callback, on the executor thread. They are not
                        // added to the cached list, and no call is made when nothing lies past
                        // firstMax.
                        if (callback!=null&&lists.size()>0){
                            callback.onResult(lists);
                        }

                }}
            });

        }
    }

    /**
     * The callback only decides which map is used and is never invoked here. The current selIndex
     * always gets a list, empty if new, before the map is returned.
     */
    public HashMap<Integer,List<MultipleItem<RankBoardModel>>> getTempList(ResultCallback callback){
        if (callback==null){
            if (uiAllMap.get(selIndex)==null){
                List<MultipleItem<RankBoardModel>> lis=new ArrayList<>();
                uiAllMap.put(selIndex,lis);
            }
            return uiAllMap;
        }else {
            if (uiMaxMap.get(selIndex)==null){
                List<MultipleItem<RankBoardModel>> lis=new ArrayList<>();
                uiMaxMap.put(selIndex,lis);
            }

            return uiMaxMap;
        }

    }

    public String[] getSortIndexArray() {
        if (!TextUtils.isEmpty(sort_value)) {
            // The split happens only when sort_type is 20 and sort_value is non-empty. For
            // example, 3,1,2 becomes three strings. Otherwise the method returns the earlier
            // array, or null.
            if (sort_type == 20) {
                if (!TextUtils.isEmpty(sort_value)) {
                    if (sortIndexArray == null) {
                        sortIndexArray = sort_value.split(",");
                    }
                }
            }
        }
        return sortIndexArray;
    }


}
