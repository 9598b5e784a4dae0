// Stand-in for the app's server: influencer lists, cards (buy/sell orders), services and their orders.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MarketApi {
    private final AppServer server;

    MarketApi(AppServer server) {
        this.server = server;
    }

    private static JSONObject fame(Call c, String... keys) {
        JSONObject f = c.store().fames.get(c.integer(0, keys));
        if (f == null) {
            throw Call.refuse("网红不存在");
        }
        return f;
    }

    /** Influencers matching platform, category and keyword (0 / "" = any). */
    static List<JSONObject> filter(Store s, int platformId, int classifyId, String search) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.fames.values()) {
            if ((platformId == 0 || f.getJSONArray("platfroms").contains(platformId))
                    && (classifyId == 0 || f.getIntValue("classify_id") == classifyId)
                    && (search.isEmpty() || f.getString("nick_name").contains(search) || f.getString("coin_name").contains(search)
                    || f.getString("content").contains(search))) {
                out.add(f);
            }
        }
        return out;
    }

    void register() {
        server.route("/newapi/appinit/platfromList", c -> {
            JSONArray out = new JSONArray();
            for (Integer id : c.store().platforms.keySet()) {
                out.add(c.store().platform(id));
            }
            return out;
        });
        // classifyShowUrl {root_only}: categories (ClassifyModel / AllCategoriesModel)
        server.route("/newapi/classify/show", c -> categories(c.store()));
        // homeGoodsListUrl {}: one home tab a category, goods_id = the category
        server.route("/newapi/fame_goods/getHomeGoodsList", c -> categories(c.store()));
        // advUrl {type}: banners of that type
        server.route("/api/advertisement/getAdv", c -> {
            JSONArray out = new JSONArray();
            for (Object o : c.store().seed.getJSONArray("banners")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                if (c.str("type").isEmpty() || b.getString("type").equals(c.str("type"))) {
                    b.put("img_url", c.store().img(b.getString("img_url")));
                    out.add(b);
                }
            }
            return out;
        });
        // fameByGoodsUrl {goods_id, page, limit}: influencers of a home tab (FindListModel)
        server.route("/newapi/fame_main/getFameByGoods", c ->
                c.page(c.store().fameItems(filter(c.store(), 0, c.integer(0, "goods_id"), "")), "list", 20));
        // fameNewListUrl {platfrom_id, classify_id, search, page, limit} (FameData)
        server.route("/newapi/fames/list", c ->
                c.page(c.store().fameItems(filter(c.store(), c.integer(0, "platfrom_id"), c.integer(0, "classify_id"), c.str("search"))), "fames", 10));
        // likeSearchUrl {classifys, platfroms}: influencers of the chosen categories on one of the chosen platforms
        server.route("/newapi/appinit/likeSearch", c -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray cats = ids(c, "classifys"), plats = ids(c, "platfroms");
            for (JSONObject f : c.store().fames.values()) {
                boolean onPlatform = plats.isEmpty() || !java.util.Collections.disjoint(plats, f.getJSONArray("platfroms"));
                if ((cats.isEmpty() || cats.contains(f.getIntValue("classify_id"))) && onPlatform) {
                    rows.add(c.store().fameItem(f));
                }
            }
            return UserApi.list(rows);
        });
        // setLikeUrl {classifys, platfroms, fames}: the user's picks, kept on the user
        server.route("/newapi/appinit/setlike", c -> {
            JSONObject u = c.needUser();
            for (String k : new String[]{"classifys", "platfroms", "fames"}) {
                u.put("like_" + k, ids(c, k));
            }
            u.put("has_love", true);
            return "";
        });
        // namePatternUrl {str}: names containing the text
        server.route("/newapi/fast/namePattern", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject f : filter(c.store(), 0, 0, c.str("str"))) {
                out.add(new JSONObject().fluentPut("name", f.getString("nick_name")));
            }
            return out;
        });
        // recommendListUrl {kol_id, type}: other influencers, most popular first
        server.route("/newapi/Recommend/list", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : c.store().ranked()) {
                if (f.getIntValue("id") != c.integer(0, "kol_id") && f.getIntValue("status") != 50) {
                    rows.add(c.store().fameItem(f));
                }
            }
            return c.page(rows.subList(0, Math.min(4, rows.size())), "fames", 4);
        });
        // listByMarketPriceUrl {page}: ranking by market price (RankingModel)
        server.route("/newapi/fame_main/listByMarketPrice", c -> c.page(c.store().fameItems(c.store().ranked()), "list", 20));
        // transactionListUrl {type}: index page (IndexDataModel)
        server.route("/newapi/recommend/transaction_list", c -> {
            List<JSONObject> rows = c.store().fameItems(c.store().ranked());
            double total = 0;
            for (JSONObject r : rows) {
                r.put("value", r.getString("market_price"));
                r.put("row", r.getString("rank"));
                r.put("time", Store.now());
                r.put("type", c.integer(1, "type"));
                total += r.getDoubleValue("market_price");
            }
            JSONObject o = new JSONObject(true);
            o.put("val", Store.fmt(total));
            o.put("row", String.valueOf(rows.size()));
            o.put("tommer_val", Store.fmt(total));
            o.put("tommer_row", String.valueOf(rows.size()));
            o.put("list", UserApi.list(rows));
            return o;
        });
        // fameMainNewUrl / fameMainV2Url {fame_id}: one influencer (Fame)
        server.route("/newapi/Fame_Main/getFameMain", c -> fameDetail(c));
        server.route("/api/Fame/getFameMain", c -> fameDetail(c));
        // fameTradeDetailUrl {coin_id = fame id}: my usable cards and how many I may buy
        server.route("/newapi/fame_trade/detail", c -> {
            JSONObject f = fame(c, "coin_id");
            JSONObject u = c.user();
            JSONObject o = new JSONObject(true);
            double[] h = u == null ? new double[2] : c.store().held(u.getIntValue("user_id"), f.getIntValue("id"));
            o.put("sell_limit", (int) h[0]);
            o.put("buy_limit", u == null ? 0 : buyLimit(c.store(), f, h));
            return o;
        });
        // goodsDetailsUrl {fame_id, classify_id, goods_id, page, limit}: services (TimeGoodsModel)
        server.route("/newapi/fame_goods/detailsGoods", c -> {
            List<JSONObject> rows = new ArrayList<>();
            int fameId = c.integer(0, "fame_id"), classify = c.integer(0, "classify_id");
            for (JSONObject g : c.store().goods) {
                JSONObject f = c.store().fames.get(g.getIntValue("fame_id"));
                if ((fameId == 0 || fameId == f.getIntValue("id")) && (classify == 0 || classify == f.getIntValue("classify_id"))) {
                    rows.add(c.store().goodsItem(g));
                }
            }
            return c.page(rows, "list", 20);
        });
        // determineBuyUrl {price, fame_goods_id = "[id,...]"}: pay services with cards -> order_no
        server.route("/newapi/buy_goods/DetermineBuy", c -> buyServices(c));
        // goodsOrdersListUrl {page, limit}; goodsOrderDetailsUrl {order_id}
        server.route("/newapi/Goods_Orders/getList", c -> {
            int uid = c.uid();
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : s.serviceOrders) {
                if (o.getIntValue("user_id") == uid) {
                    JSONObject f = s.fames.get(o.getIntValue("fame_id"));
                    JSONObject r = new JSONObject(true);
                    r.put("id", o.getIntValue("id"));
                    r.put("order_no", o.getString("order_no"));
                    r.put("price", o.getString("price"));
                    r.put("user_name", f.getString("nick_name"));
                    r.put("user_logo", s.img(f.getString("user_logo")));
                    r.put("created_at", o.getLongValue("created_at"));
                    rows.add(0, r);
                }
            }
            return c.page(rows, "list", 30);
        });
        server.route("/newapi/Goods_Orders/details", c -> {
            int uid = c.uid();
            for (JSONObject o : c.store().serviceOrders) {
                if (o.getIntValue("id") == c.integer(0, "order_id") && o.getIntValue("user_id") == uid) {
                    JSONArray out = new JSONArray();
                    for (Object id : o.getJSONArray("goods")) {
                        out.add(c.store().goodsItem(c.store().goodsById((Integer) id)));
                    }
                    return out;
                }
            }
            throw Call.refuse("订单不存在");
        });
        // fameTradeListUrl {coin_id, page, limit}: open sell offers (GiftOrderData)
        server.route("/newapi/fame_trade/getList", c -> {
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.offers(fame(c, "coin_id").getIntValue("id"))) {
                rows.add(offerJson(s, t));
            }
            return c.page(rows, "list", 10);
        });
        // purchaseInfoUrl {coin_id}: the cheapest offer (RedManCardModel), null when none
        server.route("/newapi/fame_main/showPurchaseInfo", c -> {
            List<JSONObject> offers = c.store().offers(fame(c, "coin_id").getIntValue("id"));
            return offers.isEmpty() ? null : offerJson(c.store(), offers.get(0));
        });
        // getCoinTradeInfo {coin_id, type}: price band and amounts for an order
        server.route("/api/fametrade/getCoinTradeInfo", c -> {
            JSONObject f = fame(c, "coin_id");
            double[] h = c.store().held(c.uid(), f.getIntValue("id"));
            double market = f.getDoubleValue("market_price");
            JSONObject o = new JSONObject(true);
            o.put("max", Store.round2(market * 1.1));
            o.put("min", Store.round2(market * 0.9));
            o.put("total_num", c.integer(20, "type") == 10 ? buyLimit(c.store(), f, h) : h[0]);
            o.put("sell_fee", f.getDoubleValue("sell_fee"));
            o.put("buy_fee", f.getDoubleValue("buy_fee"));
            return o;
        });
        // createTrade10Url {coin_id, num[, total_fee, final_price], from}: quote, or buy
        server.route("/newapi/fame_trade/create/type/10", c -> buy(c, c.integer(0, "coin_id")));
        server.route("/newapi/fame_trade/create/type/30", c -> buy(c, c.integer(0, "trade_id")));
        // createTrade20Url: a batch buy at market, answered as BatchModel
        server.route("/newapi/fame_trade/create/type/20", c -> {
            JSONObject r = buy(c, c.integer(0, "coin_id"));
            JSONObject m = new JSONObject(true);
            m.put("num", c.integer(0, "num"));
            m.put("total_fee", r.getString("total_fee"));
            m.put("final_price", r.getDoubleValue("final_price"));
            m.put("matched", new JSONObject().fluentPut("coin", new JSONObject().fluentPut("num", c.integer(0, "num"))
                    .fluentPut("price", r.getDoubleValue("price"))).fluentPut("trades", new JSONArray()));
            return m;
        });
        // createTrade40Url {coin_id, num, price}: put my cards up for sale
        server.route("/newapi/fame_trade/create/type/40", c -> sell(c));
        // closeTradeUrl {userid, trade_no}: cancel my open order
        server.route("/api/fametrade/close", c -> {
            int uid = c.uid();
            Store s = c.store();
            JSONObject t = s.tradeByNo(c.str("trade_no"));
            if (t == null || t.getIntValue("user_id") != uid) {
                throw Call.refuse("订单不存在");
            }
            if (t.getIntValue("status") != 10) {
                throw Call.refuse("订单已完成或已关闭");
            }
            double left = t.getDoubleValue("left_num");
            if (t.getIntValue("type") == 20) {
                double[] h = s.held(uid, t.getIntValue("fame_id"));
                h[1] -= left;
                h[0] += left;
            } else {
                JSONObject u = c.needUser();
                double money = Store.round2(left * t.getDoubleValue("price"));
                u.put("hcnyd", Store.round2(u.getDoubleValue("hcnyd") - money));
                s.pay(u, money, "撤单退回");
            }
            t.put("status", 50);
            t.put("update_time", Store.now());
            return "";
        });
        // fameTradeAllUrl {user_id|userid, type, status ("all" or a code), coin_id, page, limit}
        server.route("/api/Fametrade/all", c -> {
            int uid = c.uid();
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            String status = c.str("status");
            for (JSONObject t : s.trades) {
                if (t.getIntValue("user_id") == uid && (c.str("type").isEmpty() || t.getString("type").equals(c.str("type")))
                        && (status.isEmpty() || "all".equals(status) || t.getString("status").equals(status))
                        && (c.integer(0, "coin_id") == 0 || t.getIntValue("fame_id") == c.integer(0, "coin_id"))) {
                    rows.add(0, s.orderJson(t));
                }
            }
            return c.page(rows, "list", 30);
        });
        // fameTradeLogAltUrl {trade_no}: one order (OrderDetailModer)
        server.route("/api/fame/tradelog", c -> {
            JSONObject t = c.store().tradeByNo(c.str("trade_no"));
            if (t == null || t.getIntValue("user_id") != c.uid()) {
                throw Call.refuse("订单不存在");
            }
            return c.store().orderJson(t);
        });
        // fansTeamUrl {fame_id}: holders of the influencer's cards, most first
        server.route("/newapi/fames/fansteam", c -> {
            Store s = c.store();
            int fameId = fame(c, "fame_id").getIntValue("id");
            List<JSONObject> rows = new ArrayList<>();
            for (java.util.Map.Entry<String, double[]> e : s.holdings.entrySet()) {
                String[] k = e.getKey().split(":");
                double n = e.getValue()[0] + e.getValue()[1];
                if (Integer.parseInt(k[1]) == fameId && n > 0) {
                    int uid = Integer.parseInt(k[0]);
                    rows.add(new JSONObject(true).fluentPut("nick_name", s.nameOf(uid)).fluentPut("user_logo", s.logoOf(uid)).fluentPut("num", n));
                }
            }
            rows.sort((a, b) -> Double.compare(b.getDoubleValue("num"), a.getDoubleValue("num")));
            return UserApi.list(rows);
        });
        // myFansListUrl {user_id, limit}: the influencers whose cards I hold (FanTeamModel)
        server.route("/api/user/myFanslist", c -> {
            int uid = c.uid();
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.fames.values()) {
                double[] h = s.held(uid, f.getIntValue("id"));
                if (h[0] + h[1] > 0) {
                    JSONObject o = s.fameItem(f);
                    o.put("num", Store.fmt(h[0]));
                    o.put("numd", Store.fmt(h[1]));
                    o.put("platFormById", s.platform(f.getJSONArray("platfroms").getIntValue(0)).getString("platfrom_name"));
                    rows.add(o);
                }
            }
            return UserApi.list(rows.subList(0, Math.min(rows.size(), c.integer(30, "limit"))));
        });
    }

    /** A JSON array of ids sent in one field ("[1,3]"); empty when missing. */
    private static JSONArray ids(Call c, String key) {
        return JSON.parseArray("[" + c.str(key).replaceAll("[\\[\\]]", "") + "]");
    }

    private static JSONArray categories(Store s) {
        JSONArray out = new JSONArray();
        for (JSONObject cat : s.categories) {
            JSONObject o = new JSONObject(true);
            o.put("id", cat.getIntValue("id"));
            o.put("goods_id", cat.getIntValue("id"));
            o.put("classify_name", cat.getString("classify_name"));
            o.put("name", cat.getString("classify_name"));
            o.put("icon", s.img(cat.getString("icon")));
            o.put("bg_img", s.img(cat.getString("bg_img")));
            out.add(o);
        }
        return out;
    }

    /** How many cards of this influencer I may still buy: my cap less what I hold, within what is on offer. */
    static int buyLimit(Store s, JSONObject f, double[] held) {
        double offered = f.getDoubleValue("left_coin");
        for (JSONObject t : s.offers(f.getIntValue("id"))) {
            offered += t.getDoubleValue("left_num");
        }
        return (int) Math.max(0, Math.min(offered, f.getDoubleValue("user_limit") - held[0] - held[1]));
    }

    private static JSONObject offerJson(Store s, JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.put("trade_id", t.getIntValue("trade_id"));
        o.put("id", t.getIntValue("trade_id"));
        o.put("nick_name", s.nameOf(t.getIntValue("user_id")));
        o.put("price", t.getDoubleValue("price"));
        o.put("left_num", (int) t.getDoubleValue("left_num"));
        o.put("create_time", t.getLongValue("create_time"));
        return o;
    }

    private static Object fameDetail(Call c) {
        Store s = c.store();
        JSONObject f = fame(c, "fame_id");
        JSONObject coin = new JSONObject(true);
        coin.put("cname", f.getString("coin_name"));
        coin.put("cname_short", f.getString("coin_short"));
        coin.put("coin_icon", s.img(f.getString("user_logo")));
        coin.put("price", Store.fmt(f.getDoubleValue("price")));
        coin.put("market_price", f.getDoubleValue("market_price"));
        coin.put("change", Store.round2((f.getDoubleValue("market_price") - f.getDoubleValue("price")) / f.getDoubleValue("price") * 100));
        coin.put("total_coin", Store.fmt(f.getDoubleValue("total_coin")));
        coin.put("left_coin", f.getDoubleValue("left_coin"));
        coin.put("release_coin", f.getDoubleValue("total_coin") - f.getDoubleValue("left_coin"));
        coin.put("available", f.getDoubleValue("left_coin"));
        coin.put("buy_fee", f.getDoubleValue("buy_fee"));
        coin.put("sell_fee", f.getDoubleValue("sell_fee"));
        coin.put("purchase_fee", f.getDoubleValue("buy_fee"));
        coin.put("is_preorders", 0);
        int floors = s.thumbsOf(f.getString("id"), "fame").size();
        int orders = 0;
        for (JSONObject o : s.serviceOrders) {
            orders += o.getIntValue("fame_id") == f.getIntValue("id") ? 1 : 0;
        }
        JSONObject info = new JSONObject(true);
        info.put("userid", f.getIntValue("id"));
        info.put("nick_name", f.getString("nick_name"));
        info.put("user_logo", s.img(f.getString("user_logo")));
        info.put("banner", s.img(f.getString("banner")));
        info.put("content", f.getString("content"));
        info.put("goods_order_num", String.valueOf(orders));
        info.put("rank", String.valueOf(s.rankOf(f)));
        info.put("total_floor", String.valueOf(floors));
        info.put("person_tag", s.personTags(f));
        info.put("platfroms", s.platformsOf(f));
        info.put("tags", f.getJSONArray("tags"));
        List<JSONObject> ranked = s.ranked();
        int at = ranked.indexOf(f);
        JSONObject rank = new JSONObject(true);
        rank.put("top", rankEntry(s, ranked, 0));
        rank.put("current", rankEntry(s, ranked, at));
        rank.put("bottom", rankEntry(s, ranked, Math.min(at + 1, ranked.size() - 1)));
        JSONObject o = new JSONObject(true);
        o.put("coin", coin);
        o.put("fame", info);
        o.put("rank", rank);
        return o;
    }

    private static JSONObject rankEntry(Store s, List<JSONObject> ranked, int at) {
        JSONObject f = ranked.get(at);
        return new JSONObject(true).fluentPut("rank", String.valueOf(at + 1)).fluentPut("user_name", f.getString("nick_name"))
                .fluentPut("self_promotion", f.getString("self_promotion"));
    }

    private static Object buyServices(Call c) {
        JSONObject u = c.needUser();
        Store s = c.store();
        JSONArray ids;
        try {
            ids = JSON.parseArray(c.str("fame_goods_id"));
        } catch (RuntimeException e) {
            ids = null;
        }
        if (ids == null || ids.isEmpty()) {
            throw Call.refuse("请选择服务");
        }
        int total = 0, fameId = 0;
        for (Object id : ids) {
            JSONObject g = s.goodsById(Integer.parseInt(String.valueOf(id)));
            if (g == null || (fameId != 0 && fameId != g.getIntValue("fame_id"))) {
                throw Call.refuse("服务不存在");
            }
            fameId = g.getIntValue("fame_id");
            total += g.getIntValue("goods_price");
        }
        if (total != c.integer(-1, "price")) {
            throw Call.refuse("价格已变化，请刷新");
        }
        double[] h = s.held(u.getIntValue("user_id"), fameId);
        if (h[0] < total) {
            throw Call.refuse("可用数量不足");
        }
        h[0] -= total;
        JSONObject o = new JSONObject(true);
        o.put("id", s.newOrderId());
        o.put("order_no", s.serial("S"));
        o.put("user_id", u.getIntValue("user_id"));
        o.put("fame_id", fameId);
        o.put("goods", ids);
        o.put("price", String.valueOf(total));
        o.put("created_at", Store.now());
        s.serviceOrders.add(o);
        return new JSONObject().fluentPut("order_no", o.getString("order_no"));
    }

    /**
     * Buys num cards: id is a sell offer (trade id) or an influencer (fame id: at market, from the
     * cheapest offers then the issue left). Without total_fee it only quotes.
     */
    private static JSONObject buy(Call c, int id) {
        JSONObject u = c.needUser();
        Store s = c.store();
        JSONObject offer = s.trade(id);
        JSONObject f = offer != null ? s.fames.get(offer.getIntValue("fame_id")) : s.fames.get(id);
        if (f == null || (offer != null && (offer.getIntValue("type") != 20 || offer.getIntValue("status") != 10))) {
            throw Call.refuse("该卖单已成交或已关闭");
        }
        double num = c.number("请输入购买数量", "num");
        if (num <= 0 || num != Math.floor(num)) {
            throw Call.refuse("请输入正确的数量");
        }
        if (offer != null && offer.getIntValue("user_id") == u.getIntValue("user_id")) {
            throw Call.refuse("不能购买自己的卖单");
        }
        double[] h = s.held(u.getIntValue("user_id"), f.getIntValue("id"));
        // at market I may ask for up to my cap: what the offers and the issue cannot fill stays open as my buy order
        double cap = f.getDoubleValue("user_limit") - h[0] - h[1];
        double limit = offer != null ? Math.min(offer.getDoubleValue("left_num"), cap) : cap;
        if (num > limit) {
            throw Call.refuse("数量超出可买范围");
        }
        // fill plan: [offer, amount] pairs, null offer = from the issue at market price
        List<Object[]> plan = new ArrayList<>();
        double left = num, cost = 0;
        List<JSONObject> sources = new ArrayList<>();
        if (offer != null) {
            sources.add(offer);
        } else {
            for (JSONObject t : s.offers(f.getIntValue("id"))) {
                if (t.getIntValue("user_id") != u.getIntValue("user_id")) {
                    sources.add(t);
                }
            }
        }
        for (JSONObject t : sources) {
            double n = Math.min(left, t.getDoubleValue("left_num"));
            if (n > 0) {
                plan.add(new Object[]{t, n});
                cost += n * t.getDoubleValue("price");
                left -= n;
            }
        }
        double open = Math.max(0, left - f.getDoubleValue("left_coin"));
        if (left > 0) {
            plan.add(new Object[]{null, left - open});
            cost += left * f.getDoubleValue("market_price");
        }
        double fee = Store.round2(cost * f.getDoubleValue("buy_fee"));
        double total = Store.round2(cost + fee);
        double finalPrice = Store.round2(cost / num);
        // as the buy panels show them: final_price = the total to pay, total_fee = the fee in it
        JSONObject quote = new JSONObject(true);
        quote.put("total_fee", Store.fmt(fee));
        quote.put("final_price", total);
        quote.put("price", finalPrice);
        if (c.str("total_fee").isEmpty()) {
            return quote;
        }
        if (Math.abs(c.number("支付异常,稍后再试", "final_price") - total) > 0.005) {
            throw Call.refuse("价格已变化，请重新下单");
        }
        if (u.getDoubleValue("hcny") < total) {
            throw Call.refuse("魔星币余额不足");
        }
        s.pay(u, -total, "购买" + f.getString("coin_name"));
        for (Object[] p : plan) {
            double n = (Double) p[1];
            if (p[0] != null) {
                s.settle((JSONObject) p[0], u, n, 0);
            } else {
                f.put("left_coin", f.getDoubleValue("left_coin") - n);
                h[0] += n;
            }
        }
        JSONObject t = s.newTrade(u.getIntValue("user_id"), f.getIntValue("id"), 10, finalPrice, num, Store.now());
        // the open part's money stays frozen until it fills or the order is cancelled
        u.put("hcnyd", Store.round2(u.getDoubleValue("hcnyd") + open * finalPrice));
        t.put("left_num", open);
        t.put("status", open > 0 ? 10 : 20);
        t.put("fee", fee);
        t.put("update_time", Store.now());
        quote.put("trade_no", t.getString("trade_no"));
        return quote;
    }

    private static Object sell(Call c) {
        JSONObject u = c.needUser();
        Store s = c.store();
        JSONObject f = fame(c, "coin_id");
        double price = c.number("请输入价格", "price");
        double num = c.number("请输入数量", "num");
        if (price <= 0 || num <= 0) {
            throw Call.refuse("价格和数量必须大于0");
        }
        double market = f.getDoubleValue("market_price");
        if (price > Store.round2(market * 1.1) + 1e-9 || price < Store.round2(market * 0.9) - 1e-9) {
            throw Call.refuse("价格超出范围");
        }
        double[] h = s.held(u.getIntValue("user_id"), f.getIntValue("id"));
        if (h[0] < num) {
            throw Call.refuse("可用数量不足");
        }
        h[0] -= num;
        h[1] += num;
        JSONObject t = s.newTrade(u.getIntValue("user_id"), f.getIntValue("id"), 20, price, num, Store.now());
        return new JSONObject().fluentPut("trade_no", t.getString("trade_no")).fluentPut("trade_id", t.getIntValue("trade_id"));
    }
}
