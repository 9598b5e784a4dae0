/*
 * Holds one goods item tied to a star, with price, text, image string and a list of platforms,
 * plus a public isSelect flag for the screen's selection state. It implements Parcelable:
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order, and the nested platform list is written and rebuilt with PlatFromListModel's own CREATOR.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimeGoodsListModel implements Parcelable {

    private int id;
    private int fame_id; //明星id
    private int goods_id;  // 商品id
    private String goods_name; // 商品名称
    private String goods_image; // 商品图片
    private String goods_desc; // 商品描述
    /**
     * Price is an int, so it can hold no fractional part.
     */
    private int goods_price; // 商品价格
    private String user_name; // 明星姓名
    private String self_promotion;  // 商品推广文案
    private List<PlatFromListModel> platforms;
    /**
     * Public and mutable so list code can flip it directly; it is parcelled too, so a copy keeps
     * the selection.
     */
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public int getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(int goods_price) {
        this.goods_price = goods_price;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(String self_promotion) {
        this.self_promotion = self_promotion;
    }

    public List<PlatFromListModel> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<PlatFromListModel> platforms) {
        this.platforms = platforms;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.fame_id);
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_image);
        dest.writeString(this.goods_desc);
        dest.writeInt(this.goods_price);
        dest.writeString(this.user_name);
        dest.writeString(this.self_promotion);
        // writeTypedList calls each element's writeToParcel; a null list is written as a marker
        // that createTypedArrayList reads back as null.
        dest.writeTypedList(this.platforms);
        // A boolean is stored as a byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public TimeGoodsListModel() {

    }

    /**
     * Reads fields back in the same order writeToParcel used, so the two methods must change
     * together.
     */
    protected TimeGoodsListModel(Parcel in) {
        this.id = in.readInt();
        this.fame_id = in.readInt();
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_image = in.readString();
        this.goods_desc = in.readString();
        this.goods_price = in.readInt();
        this.user_name = in.readString();
        this.self_promotion = in.readString();
        // Needs PlatFromListModel.CREATOR to rebuild each element.
        this.platforms = in.createTypedArrayList(PlatFromListModel.CREATOR);
        // Any non-zero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<TimeGoodsListModel> CREATOR = new Creator<TimeGoodsListModel>() {
        @Override
        public TimeGoodsListModel createFromParcel(Parcel source) {
            return new TimeGoodsListModel(source);
        }

        @Override
        public TimeGoodsListModel[] newArray(int size) {
            return new TimeGoodsListModel[size];
        }
    };

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                '}';
    }
}
