/*
 * Tag record that can be passed between Android components as a Parcelable. getIconUrl builds an
 * icon address from the tag name. writeToParcel and the protected Parcel constructor must handle
 * the same fields in the same order with the same types. A mismatch shifts every later value when
 * the object is read back.
 */
package com.brametra.magic_star.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brametra.magic_star.utils.DecimalUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * "id": 2,
 * "tag_id": 0,
 * "fa_id": 134,
 * "tag_name": "国际",
 * "create_time": 1567995041,
 * "used_times": 0
 */
@Deprecated
public class TagModel implements Parcelable {
    private int id;
    private int tag_id;
    private int fa_id;
    private String tag_name;
    private String uri;
    private long create_time;
    private int used_times;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getFa_id() {
        return fa_id;
    }

    public void setFa_id(int fa_id) {
        this.fa_id = fa_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getUsed_times() {
        return used_times;
    }

    public void setUsed_times(int used_times) {
        this.used_times = used_times;
    }

    /****************************************************序列化处理********************************************************************/
    public static final Creator<TagModel> CREATOR = new Creator<TagModel>() {
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };

    public TagModel() {
        super();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, tag_id, fa_id, tag_name, uri, create_time, used_times. A new field must
     * be added both here and in the Parcel constructor at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.tag_id);
        dest.writeInt(this.fa_id);
        dest.writeString(this.tag_name);
        dest.writeString(this.uri);
        dest.writeLong(this.create_time);
        dest.writeInt(this.used_times);

    }

    /**
     * Reads back in exactly the order writeToParcel wrote, using the matching readInt, readString
     * and readLong calls.
     */
    protected TagModel(Parcel in) {
        this.id = in.readInt();
        this.tag_id = in.readInt();
        this.fa_id = in.readInt();
        this.tag_name = in.readString();
        this.uri = in.readString();
        this.create_time = in.readLong();
        this.used_times = in.readInt();

    }


    /**
     * The tag name goes into the path unchanged unless it is non-empty and
     * DecimalUtils.needsEncoding says so. An empty or null name is concatenated as is.
     */
    public String getIconUrl() {
        String encode = getTag_name();
        if (!TextUtils.isEmpty(encode)) {
            boolean b = DecimalUtils.needsEncoding(encode);
            if (b) {
                try {
                    // URLEncoder form-encodes the name, so a space becomes "+" and non-ASCII
                    // characters become percent-escaped UTF-8 bytes. If encoding fails, the raw
                    // name is used.
                    encode = URLEncoder.encode(encode, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return "https://static.example/icon/big/" + encode + ".png";
    }
}
