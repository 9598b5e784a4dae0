package com.brametra.magic_star.model;

import java.util.Collection;
import java.util.List;

/**
 * One page of KOL notices.
 */
public class NoticeData extends PageBaseData {
    private List<NoticeModel> notice;

    public NoticeData() {
    }

    /**
     * Hands the same notice list to PageBaseData as a raw Collection. It is null until
     * setNotice is called.
     */
    @Override
    public Collection getData() {
        return notice;
    }

    public List<NoticeModel> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeModel> notice) {
        this.notice = notice;
    }
}
