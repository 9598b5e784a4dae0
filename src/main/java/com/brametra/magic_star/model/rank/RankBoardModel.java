/*
 * Carries the payload of one MultipleItem row. Which field is used depends on the row's type:
 * NetRankData sets only dynicItemJson, on each CHILD_ITEM_DYNIC row, and leaves its head, title
 * and foot rows without data. Unset fields stay null.
 */
package com.brametra.magic_star.model.rank;

public class RankBoardModel {

    private BoardHead head;
    private BoardItem item;
    private BoardTitle title;
    private String promptInfo;
    private NetItemData dynicItemJson;

    public BoardHead getHead() {
        return head;
    }

    public void setHead(BoardHead head) {
        this.head = head;
    }

    public BoardItem getItem() {
        return item;
    }

    public void setItem(BoardItem item) {
        this.item = item;
    }

    public BoardTitle getTitle() {
        return title;
    }

    public void setTitle(BoardTitle title) {
        this.title = title;
    }

    public String getPromptInfo() {
        return promptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        this.promptInfo = promptInfo;
    }

    public NetItemData getDynicItemJson() {
        return dynicItemJson;
    }

    public void setDynicItemJson(NetItemData dynicItemJson) {
        this.dynicItemJson = dynicItemJson;
    }
}
