package com.brametra.magic_star.model;

/**
 * One destroy application. status is the text shown to the user; create_time is in seconds.
 */
public class DestroyModel {
    private int id;
    private String num;
    private String status;
    private long create_time;

    public DestroyModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Only a pending application can still be cancelled.
     */
    public boolean checkCanCancle() {
        return status != null && status.contentEquals("待处理");
    }
}
