/*
 * A Parcelable holding three strings: order_info, subject and money. writeToParcel writes them in
 * that order, and the Parcel constructor reads them back in the same order. CREATOR delegates to
 * parseParcel and makeArray to build instances and arrays. PayOrder fills only order_info.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PrjPayModel implements Parcelable{
    private String order_info;
    private String subject;
    private String money;


    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused, because all three fields are plain strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(order_info);
        parcel.writeString(subject);
        parcel.writeString(money);
    }

    public PrjPayModel() {
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel, or the values will
     * land in the wrong fields.
     */
    protected PrjPayModel(Parcel in) {
        order_info = in.readString();
        subject = in.readString();
        money = in.readString();
    }

    /**
     * createFromParcel and newArray simply forward to the helper methods below. Those helpers add
     * no behaviour of their own.
     */
    public static final Creator<PrjPayModel> CREATOR = new Creator<PrjPayModel>() {

        @Override
        public PrjPayModel[] newArray(int size){
            return makeArray(size);
        }

        @Override
        public PrjPayModel createFromParcel(Parcel source) {
            return parseParcel(source);
        }
        public PrjPayModel parseParcel(Parcel source){
            return new PrjPayModel(source);
        }
        public PrjPayModel[] makeArray(int size){
            return new PrjPayModel[size];
        }


    };
}
