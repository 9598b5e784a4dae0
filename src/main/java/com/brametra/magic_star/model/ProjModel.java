/*
 * Project record that links an id, a TokenInfo coin, a ProjInfo fame and a download URL, with the
 * JSON sample above showing the expected shape. Two helpers derive display text from the nested
 * objects. The Parcelable support writes the two nested objects with writeParcelable, and the
 * Parcel constructor reads them back with each type's class loader, in the same fixed order.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
{
            "id": 2,
            "coin": {
                "id": 6,
                "cname": "2",
                "cname_short": "2222"
            },
            "fame": {
                "id": 2,
                "nick_name": "3333"
            },
            "down_url": "4444"
        }*/

public class ProjModel implements Parcelable {

    public ProjModel() {

    }

    private int id;
    private TokenInfo coin;
    private ProjInfo fame;
    private String down_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TokenInfo getCoin() {
        return coin;
    }

    public void setCoin(TokenInfo coin) {
        this.coin = coin;
    }

    public ProjInfo getFame() {
        return fame;
    }

    public void setFame(ProjInfo fame) {
        this.fame = fame;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    /**
     * Returns "" when fame is null. Otherwise it returns the nick name as-is, which may itself be
     * null.
     */
    public String getVitualNick(){
        String vitualNick = "";
        if(getFame() != null){
            vitualNick = getFame().getNick_name();
        }
        return vitualNick;
    }

    /**
     * coin is read only when fame is non-null, so coin must be set whenever fame is. With fame
     * null, all parts stay "" and the result is "••". For the sample above the result is
     * "3333•2•2222", since uppercasing leaves digits unchanged. A null short name is written as
     * the text "null".
     */
    public String getVitualName(){
        String vitualName = "";
        String fameName = "";
        String coinName = "";
        String coinShortName = "";
        if(getFame() != null ){
            fameName = getFame().getNick_name();
            coinName = getCoin().getCname();
            coinShortName = getCoin().getCname_short();
        }

        if(coinShortName != null) {
            vitualName = fameName + "•" + coinName + "•" + coinShortName.toUpperCase();
        }else{
            vitualName = fameName + "•" + coinName + "•" + coinShortName;
        }
        return  vitualName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each nested object's class name along with its data, and passes the
     * same flags through. The order is id, coin, fame, down_url.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeParcelable(coin,i);
        parcel.writeParcelable(fame,i);
        parcel.writeString(down_url);
    }

    /**
     * Reads in exactly the writeToParcel order. A null coin or fame is written as null and read
     * back as null.
     */
    protected ProjModel(Parcel in) {
        id = in.readInt();
        coin = in.readParcelable(TokenInfo.class.getClassLoader());
        fame = in.readParcelable(ProjInfo.class.getClassLoader());
        down_url = in.readString();
    }

    public static final Creator<ProjModel> CREATOR = new Creator<ProjModel>() {

        @Override
        public ProjModel[] newArray(int size){
            return makeArray(size);
        }
        @Override
        public ProjModel createFromParcel(Parcel source) {
            return parseParcel(source);
        }
        public ProjModel parseParcel(Parcel source){
            return new ProjModel(source);
        }
        public ProjModel[] makeArray(int size){
            return new ProjModel[size];
        }
    };
}
