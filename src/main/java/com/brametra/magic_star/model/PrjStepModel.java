/*
 * A project step record on top of BaseStepModel. getStep maps the inherited cert_step text to a
 * numeric step code. Its Parcelable support writes and reads this class's seven fields plus
 * cert_step in one fixed order. Of the seven, six are strings and bill is an int. CREATOR rebuilds
 * instances through the protected Parcel constructor.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrjStepModel extends BaseStepModel implements Parcelable {

    private String apply_no;
    private String apply_id;
    private String pay_status;
    private String status;
    private String price;
    private int bill;
    private String bill_price;

    public String getApply_no() {
        return apply_no;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getBill() {
        return bill;
    }

    public void setBill(int bill) {
        this.bill = bill;
    }

    public String getBill_price() {
        return bill_price;
    }

    public void setBill_price(String bill_price) {
        this.bill_price = bill_price;
    }
     // 0: 待申请 1:待提交 2:待支付 3:支付中  4:待审核 5:审核中 6:审核失败 7:项目通过 8:待完善
    @Override
    public int getStep(){
        // The literals are the receivers and cert_step is the argument, so cert_step must be
        // non-null here. A null argument makes contentEquals throw. The match is exact and
        // case-sensitive: "two" gives 8, while "Two", "" or any other text falls through to 6.
        if("one".contentEquals(cert_step)){//pay
            return 3;
        }else if("two".contentEquals(cert_step)){//待完善
            return 8;
        }else if("done".contentEquals(cert_step)){//pass
            return 7;
        }else{
            return 6;
        }
    }
    /**
     * Always returns 0, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This class's fields are written, followed by the inherited cert_step.
        // bill_price comes before bill, and the constructor must read them in that same order.
        parcel.writeString(apply_no);
        parcel.writeString(apply_id);
        parcel.writeString(pay_status);
        parcel.writeString(status);
        parcel.writeString(price);
        parcel.writeString(bill_price);
        parcel.writeInt(bill);
        parcel.writeString(cert_step);
    }

    public PrjStepModel() {
    }

    /**
     * Used only by CREATOR. bill is read with readInt between two readString calls, matching the
     * writeInt position in writeToParcel.
     */
    protected PrjStepModel(Parcel in) {
        apply_no = in.readString();
        apply_id = in.readString();
        pay_status = in.readString();
        status = in.readString();
        price = in.readString();
        bill_price = in.readString();
        bill = in.readInt();
        cert_step = in.readString();
    }

    /**
     * parseParcel and makeArray simply wrap the constructor and the array allocation that the
     * Creator methods need.
     */
    public static final Creator<PrjStepModel> CREATOR = new Creator<PrjStepModel>() {

        @Override
        public PrjStepModel[] newArray(int size){
            return makeArray(size);
        }

        @Override
        public PrjStepModel createFromParcel(Parcel source) {
            return parseParcel(source);
        }
        public PrjStepModel parseParcel(Parcel source){
            return new PrjStepModel(source);
        }
        public PrjStepModel[] makeArray(int size){
            return new PrjStepModel[size];
        }


    };
}
