/*
 * Pairs a list of TodayModel items with a single TopModel. Unlike the paged wrappers here, it does
 * not extend PageBaseData.
 */
package com.brametra.magic_star.twophase.model;

import java.util.List;

public class InformationDataModel {
    private List<TodayModel> today;
    private TopModel top;

    public List<TodayModel> getToday() {
        return today;
    }

    public void setToday(List<TodayModel> today) {
        this.today = today;
    }

    public TopModel getTop() {
        return top;
    }

    public void setTop(TopModel top) {
        this.top = top;
    }


}
