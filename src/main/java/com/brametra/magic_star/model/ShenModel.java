/*
 * Holds one listing entry (user, coin name and price figures) and turns its kline series into
 * screen points for a small chart. getVirtalusername builds a display label and masks user names
 * that look like phone numbers. getLocalKeyline hands out one shared, synchronized point list. The
 * first call fills it on a background executor through initPoints and reports it through the
 * callback, and later calls reuse the filled list. The first call returns that list before it is
 * filled, so callers should take the points from the callback rather than from the return value.
 */
package com.brametra.magic_star.model;

import android.text.TextUtils;

import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.model.rank.BoardPoint;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShenModel {

    private int id;
    private String user_name;
    private String user_logo;
    private int liked;
    private double self_promotion;
    private double market_price;
    private double change;
    private String region;
    private String content;
    private String cname;
    private String cname_short;
    private int is_favorites;
    private String cusIndex;
    private int rank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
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

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public List<KolLineData> getKline() {
        return kline;
    }

    public void setKline(List<KolLineData> kline) {
        this.kline = kline;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
     * 脱敏用户名，后接 •币种名称•币种简称（简称全部大写）
     */
    public String getVirtalusername() {
        /** 大写的币种简称 */
        String cname_shor = getCname_short();
        if (!TextUtils.isEmpty(cname_shor)) {
            cname_shor = cname_shor.toUpperCase();
        }
        // Joins the coin part with bullet separators, for example cname "Alpha" and short name
        // "abc" give "•Alpha•ABC". A null cname or short name is concatenated as the text "null",
        // and an empty short name is kept as is.
        String coinName = "\u2022" + getCname() + "\u2022" + cname_shor;

        // For an empty name only the coin part is left. Java concatenation turns a null name into
        // the text "null" in front of it.
        if (TextUtils.isEmpty(user_name)) {
            return user_name + coinName;
        }

        /** 如果是手机号，脱敏手机号 */
        if (RegexUtils.isPhoneNumber(user_name)) {
            // Keeps the first three and last three characters with five asterisks between them, so
            // "13812345678" becomes "138*****678".
            String id = user_name.substring(0, 3) + "*****" + user_name.substring(user_name.length() - 3, user_name.length());
            return id + coinName;
        }
        return user_name + coinName;
    }

    /**
     * Lazily created cache of chart points. It is filled in place by initPoints and handed to
     * every caller as the same instance.
     */
    private List<BoardPoint> points;
    /**
     * Input series for the chart, set through setKline. Each entry's getEntry().getY() is the
     * value that gets scaled.
     */
    private List<KolLineData> kline;

    /**
     * 绘制模型
     */
    public List<BoardPoint> getLocalKeyline(final ResultCallback callback) {
        if (points == null) {
            // Wrapped as a synchronized list because the background task adds points while the
            // caller may already hold and read the same list.
            points = Collections.synchronizedList(new ArrayList<BoardPoint>());
        }
        // A non-empty list means the points were already built. The callback then runs at once on
        // the caller's thread.
        if (points.size() > 0) {
            /***回调 */
            if (callback != null) {
                callback.onResult(points);
            }
            return points;
        } else {
            // In this branch the callback runs on the executor's thread, not the caller's, so UI
            // work inside it needs its own hand-off.
            TaskExecutorHolder.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    initPoints();
                    /***回调 */
                    if (callback != null) {
                        callback.onResult(points);
                    }
                }
            });
            // Returns the same list object, which may still be empty here and is filled in place
            // once the task runs.
            return points;
        }
    }

    /**
     * Synchronized, and rechecks the size on entry. Repeated calls that each start a task before
     * the first one finishes therefore build the points only once instead of appending duplicates.
     */
    private synchronized void initPoints() {
        if (points.size() > 0) {
            return;
        }
        // With no series it draws a flat placeholder: ten points at half the 40dp height, with x
        // at 0, 20, … 180.
        if (kline == null || kline.size() == 0) {
            /**处理空数据，展示默认数据*/
            int x = 0;
            for (int i = 0; i < 10; i++) {
                BoardPoint point = new BoardPoint();
                point.setY(DensityUtils.dpToPx(40.0F) / 2);
                point.setX(x);
                points.add(point);
                x = x + 20;
            }
        } else {
            /**有数据且有点*/
            float maxValue = 0;
            float minValue = 0;
            for (int i = 0; i < kline.size(); i++) {
                if (kline.get(i).getEntry().getY() > maxValue) {
                    maxValue = kline.get(i).getEntry().getY();
                }
                if (minValue == 0) {
                    minValue = kline.get(i).getEntry().getY();
                }
                if (kline.get(i).getEntry().getY() < minValue) {
                    minValue = kline.get(i).getEntry().getY();
                }
            }
            /**以40dp为基准高度*/
            String s = String.valueOf(DensityUtils.dpToPx(40.0F));
            // Horizontal step from integer division. For example, 8 points give a step of 25 and x
            // runs 0 to 175. With more than 200 points the step is 0 and every x is 0.
            int i1 = 200 / kline.size();
            int x = 0;
            for (int i = 0; i < kline.size(); i++) {
                /**默认放大或者缩小*/
                double smalltoMax = NumberUtils.divide2(Double.valueOf(NumberUtils.parseDouble(
                        String.valueOf(kline.get(i).getEntry().getY())))
                                * Double.valueOf(Double.parseDouble(s)),
                        Double.valueOf(NumberUtils.parseDouble(
                                String.valueOf(maxValue))), 2);
                BoardPoint point = new BoardPoint();
                point.setY((int) smalltoMax);
                point.setX(x);
                points.add(point);
                x = x + i1;
            }
        }
    }

}
