/*
 * Coin details whose amounts arrive as strings, made Parcelable so they can move between screens.
 * getProgress derives an issuance percentage from release_coin over total_coin and caches it in
 * progress. Because progress is part of the parcel, a rebuilt copy keeps the sender's cached
 * value, or -1 if the sender never computed it. is_preorders and available are not written to the
 * parcel, so they come back as 0 after a round trip.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brametra.magic_star.utils.NumberUtils;

public class TokenInfo implements Parcelable {
    /**
     * "cname":"卡拉OK币",
     * "cname_short":"RDT",
     * "price":"10",
     * "market_price":"11",
     * "total_coin":"10000000000",
     * "release_coin":"1827955497",
     * "change":"-0.0105",
     * "coin_icon":"..."
     */

    private String cname;
    private String cname_short;
    private String price;
    private String market_price;
    private String release_coin;//已发行
    private String change;
    private String total_coin;//总发行
    private String coin_icon;//币种图标
    private long back_begin_time;
    private long back_end_time;
    private float purchase_fee;
    private long recycle_time;
    /** 购买后是否可以买入*/
    private int is_back = 10;

    public long getBack_begin_time() {
        return back_begin_time;
    }

    public void setBack_begin_time(long back_begin_time) {
        this.back_begin_time = back_begin_time;
    }

    public long getBack_end_time() {
        return back_end_time;
    }

    public void setBack_end_time(long back_end_time) {
        this.back_end_time = back_end_time;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getCname_short() {
        return cname_short;
    }

    public void setCname_short(String cname_short) {
        this.cname_short = cname_short;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public String getCoin_icon() {
        return coin_icon;
    }

    public void setCoin_icon(String coin_icon) {
        this.coin_icon = coin_icon;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getRelease_coin() {
        return release_coin;
    }

    public void setRelease_coin(String release_coin) {
        this.release_coin = release_coin;
    }

    public String getChange() {
        return change;
    }

    public int getIs_back() {
        return is_back;
    }

    public void setIs_back(int is_back) {
        this.is_back = is_back;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public long getRecycle_time() {
        return recycle_time;
    }

    public void setRecycle_time(long recycle_time) {
        this.recycle_time = recycle_time;
    }

    public float getPurchase_fee() {
        return purchase_fee;
    }

    public void setPurchase_fee(float purchase_fee) {
        this.purchase_fee = purchase_fee;
    }

    /**
     * 场外交易标志，0或1  0代表禁止交易，中场且无手续费   1代表待交易
     */
    private int is_preorders;

    public int getIs_preorders() {
        return is_preorders;
    }

    public void setIs_preorders(int is_preorders) {
        this.is_preorders = is_preorders;
    }

    /**
     * 回收相关：返回可用数量
     */
    private double available;

    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    /**
     * 发行进度*
     */
    private int progress = -1;

    /**
     * Once computed, the value is not refreshed. Changing total_coin or release_coin afterwards
     * leaves the old percentage in place.
     */
    public int getProgress() {
        if (progress == -1) {
            // Empty amounts are replaced by "0" in the fields themselves. After this call,
            // getTotal_coin and getRelease_coin return "0" instead of an empty or null value.
            if (TextUtils.isEmpty(total_coin)) {
                total_coin = "0";
            }
            if (TextUtils.isEmpty(release_coin)) {
                release_coin = "0";
            }
            double totalD = NumberUtils.parseDouble(total_coin);
            double releaseD = NumberUtils.parseDouble(release_coin);
            // A zero total or zero release gives 0 directly, which also avoids dividing by a zero
            // total.
            if (totalD == 0 || releaseD == 0) {
                /** 总量为0 或者 已发行为0 */
                progress = 0;
            } else {
                /** 计算百分比 */
                progress = (int) (NumberUtils.divide2
                        (releaseD, totalD, 2) * 100);
            }
        }
        return progress;
    }

    /****************************************************序列化处理********************************************************************/
    public static final Parcelable.Creator<TokenInfo> CREATOR = new Parcelable.Creator<TokenInfo>() {
        public TokenInfo createFromParcel(Parcel source) {
            return new TokenInfo(source);
        }

        public TokenInfo[] newArray(int size) {
            return new TokenInfo[size];
        }
    };

    public TokenInfo() {
        super();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Write order for the 14 fields written here. The Parcel constructor must read the same types
     * in the same order, or every later field is shifted.
     */
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(cname);
        dest.writeString(cname_short);
        dest.writeString(price);
        dest.writeString(market_price);
        dest.writeString(release_coin);
        dest.writeString(change);
        dest.writeString(total_coin);
        dest.writeString(coin_icon);
        dest.writeInt(this.progress);
        dest.writeInt(this.is_back);
        dest.writeLong(this.recycle_time);
        dest.writeLong(this.back_begin_time);
        dest.writeLong(this.back_end_time);
        dest.writeFloat(this.purchase_fee);

    }

    /**
     * Mirrors writeToParcel field for field. Fields not written there keep their declared defaults
     * on the rebuilt object.
     */
    protected TokenInfo(Parcel in) {
        this.cname = in.readString();
        this.cname_short = in.readString();
        this.price = in.readString();
        this.market_price = in.readString();
        this.release_coin = in.readString();
        this.change = in.readString();
        this.total_coin = in.readString();
        this.coin_icon = in.readString();
        this.progress = in.readInt();
        this.is_back = in.readInt();
        this.recycle_time = in.readLong();
        this.back_begin_time = in.readLong();
        this.back_end_time = in.readLong();
        this.purchase_fee = in.readFloat();
    }
}
