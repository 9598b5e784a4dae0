/*
 * Data holder for a fame entry and its coin, with Lombok generating getters and setters for every
 * field except progress. getProgress derives a whole-number percentage from the coin_release and
 * coin_total strings and caches it after the first call. getVitualName joins the fame, coin and
 * short names into one label.
 */
package com.brametra.magic_star.model;

import android.text.TextUtils;

import com.brametra.magic_star.utils.NumberUtils;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KolFameModel {
    private String fame_logo;// --- 图片地址
    private String fame_banner;
    private String fame_content;
    private String fame_desc;

    private int fame_id;   // --- 名人ID
    private String fame_name;     // --- 名人名称
    private String coin_short_name;// --- 虚拟币短名
    private String coin_name;     // --- 虚拟币名称
    private String coin_price;    // --- 虚拟币价格
    private String coin_left;     // --- 虚拟币剩余量
    private String coin_change;
    private String coin_total;
    private String coin_release;

    private int top;
    private long create_time;
    private long update_time;
    private String coin_icon; // ---- 虚拟币图片地址
    private String coin_market_price;
    private List<TagModel> tags;
    private int liked;   // ----  是否喜欢了（1是  0否）
    private int support_count;
    private double total;
    private double amounted;

    private int status;

    private int obj_id;
    //fameId
    private int type = 1;// ---- 1 名人  2票据

    private double num;

    /**
     * coin_change starts as "0", so it is non-null until a setter replaces it.
     */
    public KolFameModel() {
        coin_change = "0";
    }


    /**
     * -1 means the progress has not been computed yet. The Lombok setter is suppressed, so only
     * getProgress assigns this field.
     */
    @Setter(AccessLevel.NONE)
    private int progress = -1;

    /**
     * The value is computed once and cached, so later changes to coin_total or coin_release do not
     * alter it. Empty strings are rewritten to "0" in the fields themselves. If either number is 0
     * the result is 0. Otherwise the divide2 quotient is multiplied by 100 and truncated: a
     * quotient of 0.25 (release 25, total 100) gives 25.
     */
    public int getProgress() {
        if (progress == -1) {
            if (TextUtils.isEmpty(coin_total)) {
                coin_total = "0";
            }
            if (TextUtils.isEmpty(coin_release)) {
                coin_release = "0";
            }
            double towal = NumberUtils.parseDouble(coin_total);
            double release = NumberUtils.parseDouble(coin_release);
            if (towal == 0 || release == 0) {
                progress = 0;
            } else {
                progress = (int) (NumberUtils.divide2(release, towal, 2) * 100);
            }
        }
        return progress;
    }


    /**
     * A non-empty short name is uppercased, so "abc" becomes "ABC" in the last segment. A null
     * short name is concatenated as the text "null".
     */
    public String getVitualName() {
        String vitualName = "";
        String shortName = getCoin_short_name();
        if (!TextUtils.isEmpty(shortName)) {
            vitualName = getFame_name() + "•" + getCoin_name() + "•" + shortName.toUpperCase();
        } else {
            vitualName = getFame_name() + "•" + getCoin_name() + "•" + shortName;
        }
        return vitualName;
    }



}
