/*
 * Bean for one comment: two int ids, the author's name, logo and text as Strings, and create_time
 * as a long.
 */
package com.brametra.magic_star.twophase.model;

/**
 * One comment; create_time is in seconds.
 */
public class CommentModel {
    /**
     * comment_id and user_id are separate ints, and both read 0 until set.
     */
    private int comment_id;
    private int user_id;
    private String nick_name;
    private String logo;
    private String content;
    /**
     * Millisecond-based APIs need create_time * 1000. The long type keeps that product from
     * overflowing: 1,500,000,000 * 1000 = 1,500,000,000,000, far beyond the int limit of about
     * 2,147,483,647.
     */
    private long create_time;

    public CommentModel() {
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
