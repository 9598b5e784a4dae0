/*
 * Describes the header of one ranking list: its title, two display flags and the selected entry
 * index. Defaults are help shown, no area selector and the first entry selected.
 */
package com.brametra.magic_star.model.rank;

/**
 * 列表头数据
 */

public class BoardHead {


    private String title; //头的标题
    private boolean isHelp=true; //头是否有帮助,默认有
    private boolean isSelect=false; //头是否有有区域显示,默认无
    private int curSelIndex=0; //默认选中第一个
    /**
     * It has no initializer, so it stays 0 until setType is called.
     */
    private int type;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHelp() {
        return isHelp;
    }

    /**
     * The accessors follow bean naming for a boolean property called help, so the field's is
     * prefix does not appear in the setter's name.
     */
    public void setHelp(boolean help) {
        isHelp = help;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCurSelIndex() {
        return curSelIndex;
    }

    public void setCurSelIndex(int curSelIndex) {
        this.curSelIndex = curSelIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
