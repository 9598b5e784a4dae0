/*
 * Represents one fame entry, holding its ids, name and logo strings, price strings, coin totals
 * and three nested lists, and lets it travel between Android components as a Parcelable.
 * getProgress derives a whole percentage from left_coin and total_coin. writeToParcel and the
 * protected constructor move the scalar and string fields in one shared order, and CREATOR ties
 * that constructor to Android's unparceling. toString prints only id, nick_name, coin_name and
 * logo.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brametra.magic_star.utils.NumberUtils;

import java.util.List;

public class FameModel implements Parcelable {
    private int id; //名人id
    private int fame_id;
    private String nick_name; //名人昵称
    private String coin_name; //币种名
    private String logo; //头像
    /**
     * price and market_price are strings here, while FameCoin holds market_price as a double.
     */
    private String price;
    private String market_price;
    private double release_coin_over;
    private String content; //内容
    private String hot; //热度
    private double total_coin; //总币数
    private double left_coin; //剩余币
    private int platfrom; //平台
    /**
     * The three list fields, tags, person_tag and platfroms, are not written by writeToParcel, so
     * an instance rebuilt from a parcel has all three null.
     */
    private List<TagModel> tags;
    private List<PersonTagModel> person_tag;
    private String user_logo;  //头像
    private int mark_type;
    private String platfrom_logo;
    private List<PlatFromModel> platfroms;
    private String self_promotion;


    public String getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(String self_promotion) {
        this.self_promotion = self_promotion;
    }

    public double getRelease_coin_over() {
        return release_coin_over;
    }

    public void setRelease_coin_over(double release_coin_over) {
        this.release_coin_over = release_coin_over;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHot() {
        return hot;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public double getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(double total_coin) {
        this.total_coin = total_coin;
    }

    public double getLeft_coin() {
        return left_coin;
    }

    public void setLeft_coin(double left_coin) {
        this.left_coin = left_coin;
    }

    public int getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(int platfrom) {
        this.platfrom = platfrom;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public List<PersonTagModel> getPerson_tag() {
        return person_tag;
    }

    public void setPerson_tag(List<PersonTagModel> person_tag) {
        this.person_tag = person_tag;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }


    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public int getMark_type() {
        return mark_type;
    }

    public void setMark_type(int mark_type) {
        this.mark_type = mark_type;
    }

    public String getPlatfrom_logo() {
        return platfrom_logo;
    }

    public void setPlatfrom_logo(String platfrom_logo) {
        this.platfrom_logo = platfrom_logo;
    }

    public List<PlatFromModel> getPlatfroms() {
        return platfroms;
    }

    public void setPlatfroms(List<PlatFromModel> platfroms) {
        this.platfroms = platfroms;
    }

    public int getFame_id() {
        return fame_id;
    }

    public void setFame_id(int fame_id) {
        this.fame_id = fame_id;
    }

    /**
     * Returns the share of total coins no longer left, as a whole number from 100 minus the
     * left-to-total ratio.
     */
    public int getProgress() {
        double totalCoin = NumberUtils.toPlainDouble(total_coin);
        // Checking for zero first keeps divide2 from being asked to divide by an empty total; the
        // method then reports 0.
        if (totalCoin == 0) {
            return 0;
        }
        // The ratio from divide2 is scaled by 100 and cast to int, which truncates. With 40 left
        // of 100 the ratio 0.4 becomes 40 and progress 60; a ratio of 0.333 would give 33.3, then
        // 33, then 67.
        return 100 - (int) (NumberUtils.divide2(NumberUtils.toPlainDouble(left_coin), NumberUtils.toPlainDouble(total_coin), 2) * 100);
    }

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", nick_name='" + nick_name + '\'' +
                ", coin_name='" + coin_name + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }

    /*
     * 添加实现序列化接口实现Parcelable的方法实现
     * 序列化原理:将类中的数据转换成2进制数据流去传递
     * */
    public static final Creator<FameModel> CREATOR = new Creator<FameModel>() {
        // Delegates to the protected constructor, which must read the parcel in the order
        // writeToParcel wrote it.
        @Override
        public FameModel createFromParcel(Parcel parcel) {
            return new FameModel(parcel);
        }

        @Override
        public FameModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable array
            // creation expects.
            return new FameModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only ints,
        // doubles and strings are written.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.fame_id);
        parcel.writeString(this.nick_name);
        parcel.writeString(this.coin_name);
        parcel.writeString(this.logo);
        parcel.writeString(this.price);
        parcel.writeString(this.market_price);
        parcel.writeDouble(this.release_coin_over);
        parcel.writeString(this.content);
        parcel.writeString(this.hot);
        parcel.writeDouble(this.total_coin);
        parcel.writeDouble(this.left_coin);
        parcel.writeInt(this.platfrom);
        parcel.writeString(this.platfrom_logo);
        parcel.writeString(this.user_logo);
        parcel.writeString(this.self_promotion);
        parcel.writeInt(this.mark_type);
    }

    /**
     * Needed because declaring the parcel constructor removes Java's implicit no-argument one; it
     * leaves every field at its default.
     */
    public FameModel() {
    }

    /**
     * Reads the same seventeen values in the order writeToParcel wrote them. Moving or dropping
     * one read shifts every later value into the wrong field or type.
     */
    protected FameModel(Parcel parcel) {//注意创建对象的顺序
        this.id = parcel.readInt();
        this.fame_id = parcel.readInt();
        this.nick_name = parcel.readString();
        this.coin_name = parcel.readString();
        this.logo = parcel.readString();
        this.price = parcel.readString();
        this.market_price = parcel.readString();
        this.release_coin_over = parcel.readDouble();
        this.content = parcel.readString();
        this.hot = parcel.readString();
        this.total_coin = parcel.readDouble();
        this.left_coin = parcel.readDouble();
        this.platfrom = parcel.readInt();
        this.platfrom_logo = parcel.readString();
        this.user_logo = parcel.readString();
        this.self_promotion = parcel.readString();
        this.mark_type = parcel.readInt();

    }
}
