/*
 * Holds one user of the MO lists, with rank, like count and follow flag. It builds a display name
 * that hides the middle of a phone-number username and leaves any other name as it is.
 */
package com.brametra.magic_star.model;

import android.text.TextUtils;
import com.brametra.magic_star.utils.RegexUtils;

/**
 * One user of the MO lists. is_favorites is 1 when followed; cusIndex overrides the shown rank.
 */
public class MoModel {
    private int id;
    private String username;
    private String userlogo;
    private String content;
    private double self_promotion;
    private int liked;
    private int rank;
    /**
     * An int flag: 1 means followed, and any other value, including an unset 0, means not
     * followed.
     */
    private int is_favorites;
    /**
     * A String, unlike the int rank, and null until setCusIndex is called.
     */
    private String cusIndex;

    public MoModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(int is_favorites) {
        this.is_favorites = is_favorites;
    }

    public String getCusIndex() {
        return cusIndex;
    }

    public void setCusIndex(String cusIndex) {
        this.cusIndex = cusIndex;
    }

    /**
     * username with a phone number masked, e.g. 12345678901 becomes 123*****901.
     */
    public String getVirtalusername() {
        // Works on a local copy of the reference, so username itself is never changed; a null or
        // empty name comes back as it is.
        String tmp = username;
        if (!TextUtils.isEmpty(tmp) && RegexUtils.isPhoneNumber(tmp)) {
            // Keeps the first three and last three characters and puts exactly five stars between
            // them, whatever the length: for an 11-character name, substring(0, 3) and
            // substring(8, 11) are joined around the stars.
            tmp = tmp.substring(0, 3) + "*****" + tmp.substring(tmp.length() - 3, tmp.length());
        }
        return tmp;
    }
}
