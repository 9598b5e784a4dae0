/*
 * Holds one post's data (ids, text, counters, flags, time and two image strings) so it can be
 * shown in a list and passed between Android components. It implements Parcelable: writeToParcel
 * and the protected Parcel constructor must handle the same fields in the same order, and CREATOR
 * rebuilds objects through that constructor. It also implements MultiItemEntity, so a multi-type
 * list adapter asks getItemType which layout to use for each post.
 */
package com.brametra.magic_star.twophase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PostingsModel implements Parcelable,MultiItemEntity {
    private int article_id;  //帖子id
    private String title; //标题
    private String content; //内容
    private int comments_num; //评论数
    private int likes_num; //点赞数
    /**
     * Both flags are plain ints, not booleans, so they keep whatever number the data source sends.
     */
    private int is_top; //是否置顶
    private int is_hot;  //是否热帖
    private int is_thumbsup;
    private long create_time; //创建时间
    private String userLogo;
    private String logo;
    /**
     * Defaults to 0, so a post that never had setItemType called uses view type 0; the value is
     * also parcelled, so a copy keeps its layout choice.
     */
    private int itemType=0;

    public PostingsModel() {
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_thumbsup() {
        return is_thumbsup;
    }

    public void setIs_thumbsup(int is_thumbsup) {
        this.is_thumbsup = is_thumbsup;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.article_id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.comments_num);
        dest.writeInt(this.likes_num);
        dest.writeInt(this.is_top);
        dest.writeInt(this.is_hot);
        dest.writeInt(this.is_thumbsup);
        // create_time is a long and needs writeLong and readLong; using an int on one side would
        // shift every later read.
        dest.writeLong(this.create_time);
        dest.writeString(this.userLogo);
        dest.writeString(this.logo);
        dest.writeInt(this.itemType);
    }

    /**
     * Reads values back in the same order writeToParcel wrote them, ending with itemType.
     */
    protected PostingsModel(Parcel in) {
        this.article_id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.comments_num = in.readInt();
        this.likes_num = in.readInt();
        this.is_top = in.readInt();
        this.is_hot = in.readInt();
        this.is_thumbsup = in.readInt();
        this.create_time = in.readLong();
        this.userLogo = in.readString();
        this.logo = in.readString();
        this.itemType = in.readInt();
    }

    /**
     * Android finds this field by its name CREATOR when it unparcels the class; newArray returns
     * an array of nulls.
     */
    public static final Creator<PostingsModel> CREATOR = new Creator<PostingsModel>() {
        @Override
        public PostingsModel createFromParcel(Parcel source) {
            return new PostingsModel(source);
        }

        @Override
        public PostingsModel[] newArray(int size) {
            return new PostingsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
