/*
 * Holds one HCNY recharge order as listed, with its trade number, amounts, status and the payee
 * details. It can turn itself into a new HcnyChargeOrder so the order can be paid again.
 */
package com.brametra.magic_star.model;

/**
 * One HCNY recharge order of the list. A pending one can be reopened as a HcnyChargeOrder to pay it.
 */
public class HcnyOrder {
    private int id;
    private String tradeno;
    /**
     * num is a double and becomes the money of the charge order; fee sits beside it but is not
     * passed on.
     */
    private double num;
    private double fee;
    /**
     * status is text and is not read inside this class.
     */
    private String status;
    private long addtime;
    /**
     * type is text here and is passed unchanged to the charge order's type.
     */
    private String type;
    private String img;
    /**
     * address, kaihuname and kaihuaddress are copied as is into the charge order, along with img.
     */
    private String address;
    private String kaihuname;
    private String kaihuaddress;

    public HcnyOrder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getKaihuname() {
        return kaihuname;
    }

    public void setKaihuname(String kaihuname) {
        this.kaihuname = kaihuname;
    }

    public String getKaihuaddress() {
        return kaihuaddress;
    }

    public void setKaihuaddress(String kaihuaddress) {
        this.kaihuaddress = kaihuaddress;
    }

    /**
     * Builds the order the confirm page pays: the same trade number and account, with num as
     * the money and the id as oid.
     */
    public HcnyChargeOrder initHcnyChargeOrder() {
        // A fresh object on each call, so changes to it leave this order untouched.
        HcnyChargeOrder order = new HcnyChargeOrder();
        // oid is a String, so the int id is turned to text, e.g. 42 becomes "42".
        order.setOid(String.valueOf(id));
        order.setTradeno(tradeno);
        order.setMoney(num);
        order.setType(type);
        order.setImg(img);
        order.setAddress(address);
        order.setKaihuname(kaihuname);
        order.setKaihuaddress(kaihuaddress);
        return order;
    }
}
