// Stand-in for the app's server: the state it keeps in memory, started from seed.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows. Only touched while holding the Store's monitor (AppServer runs
 * every handler inside synchronized(store)). Records are fastjson objects with the field names of
 * the answers; ids count up from fixed starts so influencer ids (seed, small) and trade ids
 * (from 1001) never meet.
 */
class Store {
    final String baseUrl;
    final JSONObject seed;
    final Map<Integer, JSONObject> fames = new LinkedHashMap<>();
    final Map<Integer, JSONObject> platforms = new LinkedHashMap<>();
    final List<JSONObject> categories = new ArrayList<>();
    final List<JSONObject> goods = new ArrayList<>();
    final List<JSONObject> articles = new ArrayList<>();
    final List<JSONObject> users = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** "user:fame" -> {usable, frozen} cards. */
    final Map<String, double[]> holdings = new LinkedHashMap<>();
    final List<JSONObject> trades = new ArrayList<>();
    final List<JSONObject> favorites = new ArrayList<>();
    final List<JSONObject> thumbs = new ArrayList<>();
    final List<JSONObject> comments = new ArrayList<>();
    final List<JSONObject> serviceOrders = new ArrayList<>();
    final List<JSONObject> accounts = new ArrayList<>();
    final List<JSONObject> bills = new ArrayList<>();
    final List<JSONObject> ledger = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> kolApplies = new ArrayList<>();
    final List<JSONObject> visits = new ArrayList<>();
    final List<JSONObject> likes = new ArrayList<>();
    final List<JSONObject> notices = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final String secret = Long.toHexString(new java.security.SecureRandom().nextLong());
    private int nextUser = 10001, nextTrade = 1001, nextComment = 501, nextOrder = 1, nextAccount = 1, nextBill = 1;
    private final java.util.Random random = new java.security.SecureRandom();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        seed = JSON.parseObject(readSeed());
        for (Object o : seed.getJSONArray("platforms")) {
            JSONObject p = (JSONObject) o;
            platforms.put(p.getInteger("id"), p);
        }
        for (Object o : seed.getJSONArray("fames")) {
            JSONObject f = (JSONObject) o;
            fames.put(f.getInteger("id"), f);
        }
        addAll(categories, seed.getJSONArray("categories"));
        addAll(goods, seed.getJSONArray("goods"));
        addAll(articles, seed.getJSONArray("articles"));
        for (Object o : seed.getJSONArray("people")) {
            JSONObject p = (JSONObject) ((JSONObject) o).clone();
            p.put("hcny", 10000);
            p.put("hcnyd", 0);
            users.add(p);
        }
        for (Object o : seed.getJSONArray("holdings")) {
            JSONObject h = (JSONObject) o;
            held(h.getIntValue("user_id"), h.getIntValue("fame_id"))[0] += h.getDoubleValue("num");
        }
        long now = now();
        for (Object o : seed.getJSONArray("offers")) {
            JSONObject h = (JSONObject) o;
            double[] c = held(h.getIntValue("user_id"), h.getIntValue("fame_id"));
            c[0] -= h.getDoubleValue("num");
            c[1] += h.getDoubleValue("num");
            newTrade(h.getIntValue("user_id"), h.getIntValue("fame_id"), 20, h.getDoubleValue("price"), h.getDoubleValue("num"), now - 3600);
        }
        for (Object o : seed.getJSONArray("comments")) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put("comment_id", nextComment++);
            comments.add(c);
        }
        for (Object o : seed.getJSONArray("floors")) {
            JSONObject t = (JSONObject) o;
            thumb(t.getIntValue("user_id"), t.getString("fame_id"), "fame");
        }
        for (JSONObject a : articles) {
            a.put("comments_num", commentsOf(a.getIntValue("id")).size());
        }
    }

    private static void addAll(List<JSONObject> into, JSONArray from) {
        for (Object o : from) {
            into.add((JSONObject) o);
        }
    }

    private static String readSeed() {
        try {
            InputStream in = AppServer.class.getResourceAsStream("/server/seed.json");
            if (in == null) {
                File f = new File("stubs/server/seed.json");
                if (!f.exists()) {
                    f = new File("/work/main/stubs/server/seed.json");
                }
                in = new FileInputStream(f);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("seed.json of the stand-in server not found", e);
        }
    }

    Map<String, List<JSONObject>> tables() {
        Map<String, List<JSONObject>> t = new LinkedHashMap<>();
        t.put("users", users);
        t.put("trades", trades);
        t.put("favorites", favorites);
        t.put("thumbs", thumbs);
        t.put("comments", comments);
        t.put("serviceOrders", serviceOrders);
        t.put("accounts", accounts);
        t.put("bills", bills);
        t.put("ledger", ledger);
        t.put("feedback", feedback);
        t.put("kolApplies", kolApplies);
        t.put("visits", visits);
        t.put("likes", likes);
        t.put("notices", notices);
        t.put("articles", articles);
        return t;
    }

    static List<JSONObject> copies(Collection<JSONObject> from) {
        List<JSONObject> out = new ArrayList<>();
        if (from != null) {
            for (JSONObject o : from) {
                out.add((JSONObject) o.clone());
            }
        }
        return out;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    String random6() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String serial(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + String.format("%04d", random.nextInt(10000));
    }

    // ---- users ----

    JSONObject userById(int id) {
        for (JSONObject u : users) {
            if (u.getIntValue("user_id") == id) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) {
            if (phone != null && phone.equals(u.getString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    JSONObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    JSONObject newUser(String phone) {
        JSONObject u = new JSONObject(true);
        int id = nextUser++;
        u.put("user_id", id);
        u.put("mobile", phone);
        u.put("nick_name", "魔星" + phone.substring(phone.length() - 4));
        u.put("user_logo", "/img/user" + id + ".png");
        u.put("hcny", seed.getDoubleValue("start_balance"));
        u.put("hcnyd", 0.0);
        u.put("sex", 0);
        u.put("age", "");
        u.put("region", "");
        u.put("introduce", "");
        u.put("is_kol", false);
        u.put("register_time", now());
        users.add(u);
        return u;
    }

    String newToken(JSONObject u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getIntValue("user_id"));
        return token;
    }

    /** Name and picture of anyone (user or seed person). */
    String nameOf(int uid) {
        JSONObject u = userById(uid);
        return u == null ? "用户" + uid : u.getString("nick_name");
    }

    String logoOf(int uid) {
        JSONObject u = userById(uid);
        return img(u == null ? "/img/user" + uid + ".png" : u.getString("user_logo"));
    }

    /** Changes a user's available balance and writes the statement line. */
    void pay(JSONObject u, double change, String mark) {
        double after = round2(u.getDoubleValue("hcny") + change);
        u.put("hcny", after);
        JSONObject line = new JSONObject(true);
        line.put("user_id", u.getIntValue("user_id"));
        line.put("add_time", now());
        line.put("change", fmt(Math.abs(change)));
        line.put("mum", fmt(after));
        line.put("mark", mark);
        line.put("type", change >= 0 ? 1 : 2);
        ledger.add(0, line);
    }

    // ---- cards and trades ----

    double[] held(int uid, int fameId) {
        String key = uid + ":" + fameId;
        double[] c = holdings.get(key);
        if (c == null) {
            c = new double[2];
            holdings.put(key, c);
        }
        return c;
    }

    JSONObject newTrade(int uid, int fameId, int type, double price, double num, long time) {
        JSONObject t = new JSONObject(true);
        t.put("trade_id", nextTrade++);
        t.put("trade_no", serial("T") + t.getIntValue("trade_id"));
        t.put("user_id", uid);
        t.put("fame_id", fameId);
        t.put("type", type);
        t.put("status", 10);
        t.put("price", round2(price));
        t.put("num", num);
        t.put("left_num", num);
        t.put("fee", 0.0);
        t.put("create_time", time);
        t.put("update_time", 0);
        trades.add(t);
        return t;
    }

    JSONObject trade(int tradeId) {
        for (JSONObject t : trades) {
            if (t.getIntValue("trade_id") == tradeId) {
                return t;
            }
        }
        return null;
    }

    JSONObject tradeByNo(String no) {
        for (JSONObject t : trades) {
            if (t.getString("trade_no").equals(no)) {
                return t;
            }
        }
        return null;
    }

    /** Open sell orders of one influencer, cheapest first. */
    List<JSONObject> offers(int fameId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : trades) {
            if (t.getIntValue("fame_id") == fameId && t.getIntValue("type") == 20 && t.getIntValue("status") == 10) {
                out.add(t);
            }
        }
        out.sort((a, b) -> Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price")));
        return out;
    }

    /** Moves num cards of a trade between buyer and seller and books both sides. */
    void settle(JSONObject sell, JSONObject buyer, double num, double fee) {
        double price = sell.getDoubleValue("price");
        int fameId = sell.getIntValue("fame_id");
        int sellerId = sell.getIntValue("user_id");
        held(sellerId, fameId)[1] -= num;
        held(buyer.getIntValue("user_id"), fameId)[0] += num;
        JSONObject seller = userById(sellerId);
        JSONObject fame = fames.get(fameId);
        if (seller != null) {
            pay(seller, round2(price * num * (1 - fame.getDoubleValue("sell_fee"))), "出售" + fame.getString("coin_name"));
        }
        sell.put("left_num", sell.getDoubleValue("left_num") - num);
        sell.put("update_time", now());
        if (sell.getDoubleValue("left_num") <= 0) {
            sell.put("status", 20);
        }
        fame.put("market_price", round2(price));
    }

    /** The order as OrderModel / OrderDetailModer read it. */
    JSONObject orderJson(JSONObject t) {
        JSONObject f = fames.get(t.getIntValue("fame_id"));
        JSONObject o = new JSONObject(true);
        o.put("trade_no", t.getString("trade_no"));
        o.put("trade_id", t.getIntValue("trade_id"));
        o.put("type", t.getIntValue("type"));
        o.put("status", t.getIntValue("status"));
        o.put("price", fmt(t.getDoubleValue("price")));
        o.put("num", fmt(t.getDoubleValue("num")));
        o.put("mnum", fmt(round2(t.getDoubleValue("price") * t.getDoubleValue("num"))));
        o.put("fee", fmt(t.getDoubleValue("fee")));
        o.put("coin_name", f.getString("coin_name"));
        o.put("cname", f.getString("coin_name"));
        o.put("vitualName", f.getString("coin_name"));
        o.put("point_coin_name", "魔星币");
        o.put("coin_logo", img(f.getString("user_logo")));
        o.put("coin_icon", img(f.getString("user_logo")));
        o.put("create_time", t.getLongValue("create_time"));
        o.put("update_time", t.getLongValue("update_time"));
        return o;
    }

    // ---- likes, comments ----

    List<JSONObject> thumbsOf(String objId, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : thumbs) {
            if (t.getString("obj_id").equals(objId) && t.getString("obj_type").equals(type)) {
                out.add(t);
            }
        }
        return out;
    }

    JSONObject thumbOf(int uid, String objId, String type) {
        for (JSONObject t : thumbsOf(objId, type)) {
            if (t.getIntValue("user_id") == uid) {
                return t;
            }
        }
        return null;
    }

    JSONObject thumb(int uid, String objId, String type) {
        JSONObject t = new JSONObject(true);
        t.put("user_id", uid);
        t.put("obj_id", objId);
        t.put("obj_type", type);
        t.put("floor", thumbsOf(objId, type).size() + 1);
        t.put("create_time", now());
        thumbs.add(t);
        return t;
    }

    List<JSONObject> commentsOf(int articleId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : comments) {
            if (c.getIntValue("article_id") == articleId) {
                out.add(c);
            }
        }
        return out;
    }

    JSONObject article(int id) {
        for (JSONObject a : articles) {
            if (a.getIntValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    int newCommentId() {
        return nextComment++;
    }

    int newOrderId() {
        return nextOrder++;
    }

    int newAccountId() {
        return nextAccount++;
    }

    int newBillId() {
        return nextBill++;
    }

    JSONObject favorite(int uid, String objId, String type) {
        for (JSONObject f : favorites) {
            if (f.getIntValue("user_id") == uid && f.getString("obj_id").equals(objId) && f.getString("obj_type").equals(type)) {
                return f;
            }
        }
        return null;
    }

    List<JSONObject> billsOf(int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : bills) {
            if (b.getIntValue("user_id") == uid) {
                out.add(b);
            }
        }
        return out;
    }

    // ---- views of seed data ----

    String img(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? path : baseUrl + path;
    }

    JSONObject platform(int id) {
        JSONObject p = (JSONObject) platforms.get(id).clone();
        p.put("platfrom_logo", img(p.getString("platfrom_logo")));
        p.put("logo", p.get("platfrom_logo"));
        p.put("url", p.get("platfrom_value"));
        return p;
    }

    JSONArray platformsOf(JSONObject fame) {
        JSONArray out = new JSONArray();
        for (Object id : fame.getJSONArray("platfroms")) {
            out.add(platform((Integer) id));
        }
        return out;
    }

    JSONArray personTags(JSONObject fame) {
        JSONArray out = new JSONArray();
        for (Object t : fame.getJSONArray("person_tag")) {
            out.add(new JSONObject().fluentPut("tag_name", t));
        }
        return out;
    }

    JSONObject category(int id) {
        for (JSONObject c : categories) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    /** Influencers ranked by market price, best first. */
    List<JSONObject> ranked() {
        List<JSONObject> out = new ArrayList<>(fames.values());
        out.sort((a, b) -> Double.compare(b.getDoubleValue("market_price"), a.getDoubleValue("market_price")));
        return out;
    }

    int rankOf(JSONObject fame) {
        return ranked().indexOf(fame) + 1;
    }

    /** One influencer as the list models read it (FameModel, FindRedModel, RankingListModel...). */
    JSONObject fameItem(JSONObject f) {
        JSONObject o = new JSONObject(true);
        int id = f.getIntValue("id");
        o.put("id", id);
        o.put("fame_id", id);
        o.put("nick_name", f.getString("nick_name"));
        o.put("user_name", f.getString("nick_name"));
        o.put("moName", f.getString("nick_name"));
        o.put("user_logo", img(f.getString("user_logo")));
        o.put("logo", img(f.getString("user_logo")));
        o.put("userlogo", img(f.getString("user_logo")));
        o.put("content", f.getString("content"));
        o.put("user_desc", f.getString("content"));
        o.put("coin_name", f.getString("coin_name"));
        o.put("price", fmt(f.getDoubleValue("price")));
        o.put("market_price", fmt(f.getDoubleValue("market_price")));
        o.put("left_coin", f.getDoubleValue("left_coin"));
        o.put("total_coin", f.getDoubleValue("total_coin"));
        o.put("release_coin_over", f.getDoubleValue("total_coin") - f.getDoubleValue("left_coin"));
        o.put("progress", (int) (100 * (f.getDoubleValue("total_coin") - f.getDoubleValue("left_coin")) / f.getDoubleValue("total_coin")));
        o.put("hot", f.getString("hot"));
        o.put("self_promotion", f.getString("self_promotion"));
        o.put("status", f.getIntValue("status"));
        o.put("mark_type", f.getIntValue("status") == 50 ? 2 : 1);
        JSONArray plats = platformsOf(f);
        o.put("platfroms", plats);
        o.put("platfrom", plats.getJSONObject(0).getIntValue("id"));
        o.put("platfrom_logo", plats.getJSONObject(0).getString("platfrom_logo"));
        o.put("person_tag", personTags(f));
        o.put("tags", f.getJSONArray("tags"));
        o.put("rank", rankOf(f));
        o.put("mp_rank", rankOf(f));
        return o;
    }

    List<JSONObject> fameItems(List<JSONObject> from) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : from) {
            out.add(fameItem(f));
        }
        return out;
    }

    /** A service (TimeGoodsListModel). */
    JSONObject goodsItem(JSONObject g) {
        JSONObject f = fames.get(g.getIntValue("fame_id"));
        JSONObject o = new JSONObject(true);
        o.put("id", g.getIntValue("id"));
        o.put("goods_id", g.getIntValue("id"));
        o.put("fame_id", g.getIntValue("fame_id"));
        o.put("goods_name", g.getString("goods_name"));
        o.put("goods_desc", g.getString("goods_desc"));
        o.put("goods_image", img(g.getString("goods_image")));
        o.put("goods_price", g.getIntValue("goods_price"));
        o.put("user_name", f.getString("nick_name"));
        o.put("self_promotion", f.getString("self_promotion"));
        o.put("platforms", platformsOf(f));
        return o;
    }

    JSONObject goodsById(int id) {
        for (JSONObject g : goods) {
            if (g.getIntValue("id") == id) {
                return g;
            }
        }
        return null;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String fmt(double v) {
        return new java.math.BigDecimal(String.valueOf(round2(v))).stripTrailingZeros().toPlainString();
    }
}
