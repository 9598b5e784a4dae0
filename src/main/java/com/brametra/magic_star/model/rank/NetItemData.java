/*
 * Holds one ranked entry parsed from JSON, where the JSONField annotations map the server keys
 * onto fields, and adds values derived for display. Two name getters mask phone-number-like names,
 * and getVirtalname joins a masked name with the cname parts. getLocalKeyline turns the kline
 * series into chart points on a background executor and hands them to a ResultCallback. The points
 * list is the only state shared across threads: it is volatile, and the synchronized initPoints
 * builds it once and caches it.
 */
package com.brametra.magic_star.model.rank;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.model.KolLineData;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;

import java.util.ArrayList;
import java.util.List;

/**

 "id",
 "user_logo",
 "user_name",
 "total",
 "change",
 "rank",
 "userid",
 "username",
 "userLogo",
 "fames":[NetFame],
 "self_promotion",
 "support",
 "liked"
 *
 */
public class NetItemData {

    private int id;
    @JSONField(name="user_name")
    private String user_name;
    @JSONField(name="user_logo")
    private String user_logo;
    private String cname;
    private String cname_short;
    private int userid;
    @JSONField(name="username")
    private String username;
    @JSONField(name="userLogo")
    private String userLogo;

    private double total;
    private double change;

    private int rank;
    private double self_promotion;
    //点赞数
    private int support;
    private int liked;

    private String content;
    private double market_price;

    private int is_favorites;

    private double totalPrice;

    private List<KolLineData> kline;
    private List<NetFame> fames;

    /**
     * It is volatile so that a list assigned by initPoints on an executor thread is visible to
     * callers. It is null until the first getLocalKeyline call.
     */
    private volatile List<BoardPoint> points;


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

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public List<KolLineData> getKline() {
        return kline;
    }

    public void setKline(List<KolLineData> kline) {
        this.kline = kline;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<NetFame> getFames() {
        return fames;
    }

    public void setFames(List<NetFame> fames) {
        this.fames = fames;
    }

    public double getSelf_promotion() {
        return self_promotion;
    }

    public void setSelf_promotion(double self_promotion) {
        this.self_promotion = self_promotion;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public int getIs_favorites() {
        return is_favorites;
    }

    public void setIs_favorites(int is_favorites) {
        this.is_favorites = is_favorites;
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

    /**
     * 获取虚拟名字
     */
    public String getVirtalUser_name(){
        // A null or empty value comes back unchanged.
        String tmp=user_name;
        if (TextUtils.isEmpty(tmp)){
            return tmp;
        }else {
            if (RegexUtils.isPhoneNumber(tmp)){
                // Keeps the first three and last three characters and puts five stars between
                // them. For example, ABCDEFGHIJK becomes ABC*****IJK. This only happens when
                // RegexUtils.isPhoneNumber accepts the value.
                tmp=tmp.substring(0, 3) + "*****" + tmp.substring(tmp.length() - 3, tmp.length());
            }
        }
        return tmp;
    }

    public String getVirtalusername(){
        // This applies the same masking as getVirtalUser_name, but to the value read from the
        // username JSON key.
        String tmp=username;
        if (TextUtils.isEmpty(tmp)){
            return tmp;
        }else {
            if (RegexUtils.isPhoneNumber(tmp)){
                tmp=tmp.substring(0, 3) + "*****" + tmp.substring(tmp.length() - 3, tmp.length());
            }
        }
        return tmp;
    }

    /**
     * 虚拟名字
     */
    public String getVirtalname() {
        String nm = "";
        if (!TextUtils.isEmpty(getCname())||!TextUtils.isEmpty(getCname_short())){
            // The suffix is added when either cname part is non-empty. For example, cname A with
            // cname_short ab gives •A•AB, and a null cname_short adds nothing after the second
            // dot.
            nm = "•" + getCname() + "•" + (getCname_short() == null ? "" : getCname_short().toUpperCase());
        }
        String tmp;
        tmp=getVirtalUser_name();
        // Falls back to the masked username when the masked user_name is empty. The cname suffix
        // is then appended to whichever name was chosen.
        if (TextUtils.isEmpty(tmp)){
            tmp=getVirtalusername();
        }
        return tmp + nm;
    }


    /**
     * 获取本地拟合的坐标点数据
     */
    public List<BoardPoint> getLocalKeyline(final ResultCallback callback) {
        // Creates an empty placeholder on first use, so the caller always gets a non-null list.
        if (points==null){
            points=new ArrayList<>();
        }
        // A cached result is returned at once, and the callback runs synchronously on the caller's
        // thread.
        if (points.size()>0){
            if (callback!=null){
                callback.onResult(points);
            }
            return points;
        }

        // Otherwise the points are built on the executor. The list returned here is the earlier
        // empty one, because initPoints assigns a new list instead of filling this one, so the
        // filled points arrive only through the callback, on the executor thread.
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initPoints();
                if (callback!=null){
                    callback.onResult(points);
                }
            }
        });
        return points;
    }

    /**
     * The early return, together with synchronized, lets concurrent tasks build the list only
     * once.
     */
    private synchronized void initPoints(){
        if (points != null && points.size() > 0) {
            return;
        }
        List<BoardPoint> list = new ArrayList<>();
        // With no kline data, it draws ten flat points at half the pixel height of 40dp, at x = 0,
        // 20, …, 180.
        if (kline == null || kline.size() == 0) {
            for (int i = 0; i < 10; i++) {
                BoardPoint point = new BoardPoint();
                point.setY(DensityUtils.dp2px(40) / 2);
                point.setX(i * (20));
                list.add(point);
            }
        }
        else {

            //确定最大值，最小值
            float maxY = 0;
            float minY = 0;
            for (int i = 0; i < kline.size(); i++) {
                // maxY starts at 0, so it never drops below 0.
                if (kline.get(i).getEntry().getY() > maxY) {
                    maxY = kline.get(i).getEntry().getY();
                }

                if (minY==0){
                    minY=kline.get(i).getEntry().getY();
                }
                if (kline.get(i).getEntry().getY() < minY) {
                    minY = kline.get(i).getEntry().getY();
                }
            }
            // This is the pixel height of 40dp as a string, parsed back to a double in the loop.
            String k = String.valueOf(DensityUtils.dp2px(40));
            // Spreads the points over a width of 200 using integer division. For example, 8 points
            // give a step of 25, so x = 0, 25, …, 175, and more than 200 points give a step of 0.
            int stepX = 200 / kline.size();
            int startX = 0;
            for (int i = 0; i < kline.size(); i++) {
                double oldY = NumberUtils.parseDouble(kline.get(i).getEntry().getY() + "");
                //按最大值与40dp高度的比例换算纵坐标
                double newY = NumberUtils.divide2(oldY * Double.parseDouble(k), NumberUtils.parseDouble(maxY + ""), 2);
                BoardPoint point = new BoardPoint();
                point.setY((int)newY);
                point.setX(startX);
                list.add(point);
                startX+=stepX;
            }
        }
        // The list is published only once complete, so readers of the volatile field never see it
        // partly filled.
        points = list;
    }

}
