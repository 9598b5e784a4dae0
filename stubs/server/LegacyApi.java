// Stand-in for the app's server: the older /api/... endpoints of the older (KOL token) screens, answered from the same state.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the older /api/... routes from the shared Store; register() must run before any of them
 * exist, since it binds each path to a handler on the AppServer. Each handler takes a Call, reads
 * its params and the token's user, reads or changes the Store's users, fames, trades, likes,
 * notices, bills and ledger, and returns JSON or throws a refusal. oldUser, kolFame and project
 * copy store records into the older field names. createTrade forwards to the newer trade route,
 * and for a buy it calls that route twice so the quoted total_fee and final_price go back in.
 * Password resets work only after checkMoble sets reset_ok, which reset then clears.
 */
class LegacyApi {
    private static final double PROJECT_FEE = 500;
    private final AppServer server;

    LegacyApi(AppServer server) {
        this.server = server;
    }

    /** The older screens name the user by userid / uid / user_id; the token decides. */
    private static JSONObject me(Call c) {
        return c.needUser();
    }

    /** Old model.User. */
    static JSONObject oldUser(Store s, JSONObject u) {
        JSONObject o = new JSONObject(true);
        int uid = u.getIntValue("user_id");
        o.put("id", uid);
        o.put("username", u.getString("nick_name"));
        o.put("userlogo", s.img(u.getString("user_logo")));
        o.put("headUrl", s.img(u.getString("user_logo")));
        o.put("moble", u.getString("mobile"));
        o.put("content", u.getString("introduce"));
        o.put("desc", u.getString("introduce"));
        o.put("has_pay", u.containsKey("dealpwd"));
        o.put("dealType", u.getIntValue("dealType"));
        o.put("invitCode", "MX" + uid);
        o.put("self_promotion", u.getDoubleValue("price"));
        o.put("liked", likes(s, uid));
        // places on the fans' boards, as their headers read them: rank by valuation, diamond by diamonds
        o.put("diamond", fans(s, true).indexOf(u) + 1);
        o.put("rank", fans(s, false).indexOf(u) + 1);
        return o;
    }

    /** KolFameModel / ShenModel / SupportKolModel / CoinChiyouModel fields of one influencer. */
    static JSONObject kolFame(Store s, JSONObject f, int uid) {
        JSONObject o = s.fameItem(f);
        o.put("fame_name", f.getString("nick_name"));
        o.put("fame_logo", s.img(f.getString("user_logo")));
        o.put("fame_banner", s.img(f.getString("banner")));
        o.put("fame_content", f.getString("content"));
        o.put("fame_desc", f.getString("content"));
        o.put("coin_short_name", f.getString("coin_short"));
        o.put("cname", f.getString("coin_name"));
        o.put("cname_short", f.getString("coin_short"));
        o.put("coin_price", Store.fmt(f.getDoubleValue("price")));
        o.put("coin_market_price", Store.fmt(f.getDoubleValue("market_price")));
        o.put("coin_left", Store.fmt(f.getDoubleValue("left_coin")));
        o.put("coin_total", Store.fmt(f.getDoubleValue("total_coin")));
        o.put("coin_icon", s.img(f.getString("user_logo")));
        o.put("change", Store.round2((f.getDoubleValue("market_price") - f.getDoubleValue("price")) / f.getDoubleValue("price") * 100));
        o.put("coin_change", o.get("change"));
        o.put("vitualName", f.getString("coin_name"));
        o.put("is_favorites", uid != 0 && s.favorite(uid, f.getString("id"), "1") != null ? 1 : 0);
        int liked = 0;
        for (JSONObject l : s.likes) {
            liked += l.getIntValue("liked_id") == f.getIntValue("id") ? 1 : 0;
        }
        o.put("liked", liked);
        double[] h = uid == 0 ? new double[2] : s.held(uid, f.getIntValue("id"));
        o.put("num", h[0] + h[1]);
        o.put("total", Store.round2((h[0] + h[1]) * f.getDoubleValue("market_price")));
        return o;
    }

    private static List<JSONObject> kolFames(Call c) {
        JSONObject u = c.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : c.store().ranked()) {
            rows.add(kolFame(c.store(), f, u == null ? 0 : u.getIntValue("user_id")));
        }
        return rows;
    }

    /** ProjModel of an influencer (apply_id / fame id). */
    private static JSONObject project(Call c, JSONObject f) {
        Store s = c.store();
        JSONObject coin = new JSONObject(true);
        coin.put("cname", f.getString("coin_name"));
        coin.put("cname_short", f.getString("coin_short"));
        // an application's coin picture as chosen in step 1 (apply_two's coin_icon), a listed influencer's own picture
        coin.put("coin_icon", s.img(f.getString(f.containsKey("coin_icon") ? "coin_icon" : "user_logo")));
        coin.put("price", Store.fmt(f.getDoubleValue("price")));
        coin.put("market_price", Store.fmt(f.getDoubleValue("market_price")));
        coin.put("total_coin", Store.fmt(f.getDoubleValue("total_coin")));
        coin.put("release_coin", Store.fmt(f.getDoubleValue("total_coin") - f.getDoubleValue("left_coin")));
        coin.put("available", f.getDoubleValue("left_coin"));
        coin.put("change", Store.round2((f.getDoubleValue("market_price") - f.getDoubleValue("price")) / f.getDoubleValue("price") * 100));
        coin.put("purchase_fee", f.getDoubleValue("buy_fee"));
        // buy-back: 10 = open (TokenInfo reads a missing is_back as 10), with its period in seconds
        coin.put("is_back", f.getBooleanValue("is_back") ? 10 : 20);
        coin.put("back_begin_time", f.getLongValue("back_begin_time"));
        coin.put("back_end_time", f.getLongValue("back_end_time"));
        JSONObject fame = new JSONObject(true);
        fame.put("userid", f.getIntValue("id"));
        fame.put("nick_name", f.getString("nick_name"));
        fame.put("user_logo", s.img(f.getString("user_logo")));
        fame.put("banner", s.img(f.getString("banner")));
        fame.put("content", f.getString("content"));
        fame.put("desc", f.getString(f.containsKey("desc") ? "desc" : "content"));
        fame.put("rank", s.rankOf(f));
        fame.put("user_price", f.getDoubleValue("market_price"));
        // contact ways: an application's as typed (apply_three's info, URL-encoded JSON), a listed influencer's from the seed
        JSONObject contact = f.containsKey("info") ? JSON.parseObject(decoded(f.getString("info"))) : f;
        for (String k : new String[]{"qq", "weixin", "phone", "address", "other"}) {
            fame.put(k, contact.getString(k));
        }
        JSONObject o = new JSONObject(true);
        o.put("id", f.getIntValue("id"));
        o.put("coin", coin);
        o.put("fame", fame);
        o.put("down_url", s.baseUrl + "/app.apk");
        return o;
    }

    private static JSONObject fameOf(Call c, String... keys) {
        JSONObject f = c.store().fames.get(c.integer(0, keys));
        if (f == null) {
            throw Call.refuse("项目不存在");
        }
        return f;
    }

    /** Buy-back is open and now lies in its period. */
    private static boolean backOpen(JSONObject f) {
        return f.getBooleanValue("is_back") && Store.now() >= f.getLongValue("back_begin_time") && Store.now() <= f.getLongValue("back_end_time");
    }

    private static JSONObject flag(String key, boolean on) {
        return new JSONObject().fluentPut(key, on ? 1 : 0);
    }

    void register() {
        server.route("/api/user/getUserInfo", c -> {
            JSONObject u = c.store().userById(c.integer(0, "userid"));
            return oldUser(c.store(), u != null ? u : me(c));
        });
        // passwords: the older login/trade passwords kept on the user
        server.route("/api/user/checkMoble", c -> {
            UserApi.checkCode(c.store(), c.str("moble"), c.str("code"));
            if (c.store().userByPhone(c.str("moble")) == null) {
                throw Call.refuse("该手机号未注册");
            }
            c.store().userByPhone(c.str("moble")).put("reset_ok", true);
            return new JSONObject();
        });
        server.route("/api/user/forgotPwd", c -> reset(c, "pwd", "pwd"));
        server.route("/api/user/forgotDealPwd", c -> reset(c, "dealpwd", "dealpwd"));
        server.route("/api/user/modifyPwd", c -> modify(c, "pwd", "pwd"));
        server.route("/api/user/modifyDealPwd", c -> modify(c, "dealpwd", "dealpwd"));
        server.route("/api/user/modifyDealType", c -> {
            JSONObject u = me(c);
            if (!c.str("dealpwd").equals(u.getString("dealpwd"))) {
                throw Call.refuse("交易密码错误");
            }
            u.put("dealType", c.integer(0, "type"));
            return "";
        });
        server.route("/api/user/updatePrice", c -> {
            JSONObject u = me(c);
            u.put("price", c.number("请完成测评", "price"));
            return oldUser(c.store(), u);
        });
        server.route("/api/user/getPrice", c -> {
            JSONObject u = c.store().userById(c.integer(0, "userid"));
            u = u != null ? u : me(c);
            JSONObject o = new JSONObject(true);
            o.put("user_price", u.getDoubleValue("price"));
            o.put("self_promotion", u.getDoubleValue("price"));
            o.put("user_forecast", u.containsKey("price") ? "已估值" : "未估值");
            return o;
        });
        server.route("/api/updateApp/updateApp", c -> new AppServer.Raw(new JSONObject(true).fluentPut("id", 1)
                .fluentPut("isNeedUpdate", false).fluentPut("isForceUpdate", false).fluentPut("newVersion", "")
                .fluentPut("downUrl", "").fluentPut("description", "").fluentPut("appSize", "0")));
        // coins and markets
        // coinListUrl {type}: the markets the user can pay from, 魔星币 and each influencer coin held
        server.route("/api/coin/getCoinlist", c -> {
            JSONArray out = new JSONArray().fluentAdd(new JSONObject().fluentPut("en_name", "hcny").fluentPut("nick_name", "魔星币"));
            for (JSONObject f : c.store().fames.values()) {
                double[] h = c.store().held(me(c).getIntValue("user_id"), f.getIntValue("id"));
                if (h[0] + h[1] > 0) {
                    out.add(new JSONObject().fluentPut("en_name", f.getString("coin_short")).fluentPut("nick_name", f.getString("coin_name")));
                }
            }
            return out;
        });
        // marketByCoinUrl {coin = a market's nick_name}: the other coins, priced in that market's coin
        server.route("/api/market/getMarketByCoin", c -> {
            JSONArray out = new JSONArray();
            double quote = 1;
            for (JSONObject f : c.store().fames.values()) {
                quote = f.getString("coin_name").equals(c.str("coin")) ? f.getDoubleValue("market_price") : quote;
            }
            for (JSONObject f : c.store().fames.values()) {
                if (f.getString("coin_name").equals(c.str("coin"))) {
                    continue;
                }
                JSONObject o = new JSONObject(true);
                o.put("id", f.getIntValue("id"));
                o.put("coinName", f.getString("coin_short"));
                o.put("coinNickName", f.getString("coin_name"));
                o.put("market", c.str("coin"));
                o.put("price", Math.round(f.getDoubleValue("market_price") / quote * 10000) / 10000.0);
                o.put("priceCny", f.getDoubleValue("market_price"));
                o.put("change", Store.round2((f.getDoubleValue("market_price") - f.getDoubleValue("price")) / f.getDoubleValue("price") * 100));
                o.put("img", c.store().img(f.getString("user_logo")));
                o.put("volume", f.getDoubleValue("total_coin") - f.getDoubleValue("left_coin"));
                out.add(o);
            }
            return out;
        });
        server.route("/api/Fame/getFameList", c -> c.page(kolFames(c), "list", 10));
        server.route("/api/fame_tags/getRelations", c -> {
            List<JSONObject> rows = kolFames(c);
            rows.removeIf(r -> r.getIntValue("fame_id") == c.integer(0, "fame_id"));
            return UserApi.list(rows.subList(0, Math.min(rows.size(), c.integer(4, "limit"))));
        });
        server.route("/api/Fame/getFameInfo", c -> project(c, applied(c, "apply_id") != null ? applied(c, "apply_id") : fameOf(c, "apply_id")));
        server.route("/api/fame_tags/getTags", c -> applied(c, "fame_id") != null ? pickedTags(c, applied(c, "fame_id")) : tags(c, fameOf(c, "fame_id")));
        server.route("/api/tags/getAllTags", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : c.store().fames.values()) {
                rows.addAll(tags(c, f));
            }
            return c.page(rows, "list", 50);
        });
        server.route("/api/Notic/getNotic", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject n : c.store().notices) {
                if (n.getIntValue("fame_id") == c.integer(0, "coin_id")) {
                    out.add(n.getString("content"));
                }
            }
            return out;
        });
        server.route("/api/FameNotice/noticeList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : c.store().notices) {
                if (n.getIntValue("fame_id") == c.integer(0, "fame_id")) {
                    rows.add(n);
                }
            }
            return c.page(rows, "notice", 5);
        });
        server.route("/api/FameNotice/addNotice", c -> {
            me(c);
            if (c.str("content").isEmpty()) {
                throw Call.refuse("请输入公告内容");
            }
            c.store().notices.add(new JSONObject(true).fluentPut("fame_id", c.integer(0, "fame_id"))
                    .fluentPut("content", c.str("content")).fluentPut("release_time", c.integer((int) Store.now(), "release_time")));
            return "";
        });
        // fameTradeKLineUrl {coin_id, begin_time, end_time}: the issue price at the start, each deal in the time
        // asked for once (a done buy, at the price paid), the market price at the end
        server.route("/api/fame_trade_json/kLine", c -> {
            JSONObject f = fameOf(c, "coin_id");
            JSONArray out = new JSONArray();
            out.add(new JSONObject(true).fluentPut("time", c.integer((int) Store.now(), "begin_time")).fluentPut("price", f.getDoubleValue("price")));
            for (JSONObject t : c.store().trades) {
                long time = t.getLongValue("update_time");
                if (t.getIntValue("fame_id") == f.getIntValue("id") && t.getIntValue("type") == 10 && t.getIntValue("status") == 20
                        && time >= c.integer(0, "begin_time") && time <= c.integer((int) Store.now(), "end_time")) {
                    out.add(new JSONObject(true).fluentPut("time", time).fluentPut("price", t.getDoubleValue("price")));
                }
            }
            out.add(new JSONObject(true).fluentPut("time", c.integer((int) Store.now(), "end_time")).fluentPut("price", f.getDoubleValue("market_price")));
            return out;
        });
        server.route("/api/fame_coin/all", c -> {
            JSONArray coins = new JSONArray();
            for (JSONObject f : c.store().fames.values()) {
                coins.add(new JSONObject(true).fluentPut("id", f.getIntValue("id")).fluentPut("name", f.getString("coin_name")));
            }
            return new JSONArray().fluentAdd(new JSONObject().fluentPut("data", coins));
        });
        // trading in the older screens: the same order book as the new ones
        server.route("/api/Fametrade/createTrade", c -> {
            c.params.put("coin_id", c.str("coin"));
            if (c.integer(10, "type") == 20) {
                return server.forward("/newapi/fame_trade/create/type/40", c);
            }
            JSONObject quote = (JSONObject) server.forward("/newapi/fame_trade/create/type/10", c);
            c.params.put("total_fee", quote.getString("total_fee"));
            c.params.put("final_price", quote.getString("final_price"));
            return server.forward("/newapi/fame_trade/create/type/10", c);
        });
        // famePurchaseUrl {coin_id, pay_password, price, num, total_price, fee}: subscribe to the issue
        // left at its release price; the price, fee and total the sheet showed must be these
        server.route("/api/fame_purchase/purchase", c -> {
            JSONObject u = me(c);
            JSONObject f = fameOf(c, "coin_id");
            double num = c.number("请输入数量", "num");
            double[] h = c.store().held(u.getIntValue("user_id"), f.getIntValue("id"));
            if (num <= 0 || num > f.getDoubleValue("left_coin") || num > f.getDoubleValue("user_limit") - h[0] - h[1]) {
                throw Call.refuse("数量超出可买范围");
            }
            double cost = Store.round2(num * f.getDoubleValue("price"));
            double fee = Store.round2(cost * f.getDoubleValue("buy_fee"));
            sentAmounts(c, f.getDoubleValue("price"), fee, cost + fee, "total_price");
            dealPwd(c, u);
            if (u.getDoubleValue("hcny") < cost + fee) {
                throw Call.refuse("魔星币余额不足");
            }
            c.store().pay(u, -(cost + fee), "申购" + f.getString("coin_name"));
            f.put("left_coin", f.getDoubleValue("left_coin") - num);
            h[0] += num;
            JSONObject t = c.store().newTrade(u.getIntValue("user_id"), f.getIntValue("id"), 10, f.getDoubleValue("price"), num, Store.now());
            t.put("status", 20);
            t.put("left_num", 0);
            t.put("fee", fee);
            t.put("update_time", Store.now());
            return new JSONObject().fluentPut("trade_no", t.getString("trade_no"));
        });
        server.route("/api/fame_trade_log/all", c -> server.forward("/api/Fametrade/all", c));
        server.route("/api/fame/getFameTradeLog", c -> {
            c.params.remove("type");
            return server.forward("/api/Fametrade/all", c);
        });
        server.route("/api/fame_trade_log/incomeList", c -> ledgerPage(c, true));
        server.route("/api/CoinFreeze/getFreezeList", c -> {
            int uid = me(c).getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : c.store().trades) {
                if (t.getIntValue("user_id") == uid && t.getIntValue("status") == 10) {
                    rows.add(new JSONObject(true).fluentPut("num", Store.fmt(t.getDoubleValue("left_num")))
                            .fluentPut("mark", c.store().fames.get(t.getIntValue("fame_id")).getString("coin_name") + "挂单冻结")
                            .fluentPut("create_time", t.getLongValue("create_time")).fluentPut("release_time", 0));
                }
            }
            return c.page(rows, "list", 30);
        });
        server.route("/api/finance/getSupperCoinList", c -> ledgerPage(c, false));
        for (String p : new String[]{"/api/bonuslog/getTradeBonusLog", "/api/bonuslog/getHoldBonusLog",
                "/api/bonuslog/getClickBonusLog", "/api/bonuslog/getRIBonusLog"}) {
            server.route(p, c -> ledgerPage(c, true));
        }
        server.route("/api/user/getCoinDetail", c -> WalletApi.balance(me(c)));
        server.route("/api/user/getUserSuperCoin", c -> new JSONObject().fluentPut("nums", Store.fmt(me(c).getDoubleValue("hcny"))));
        server.route("/api/user_coin/getCapital", c -> {
            int uid = me(c).getIntValue("user_id");
            JSONArray caps = new JSONArray();
            for (JSONObject f : c.store().fames.values()) {
                double[] h = c.store().held(uid, f.getIntValue("id"));
                if (h[0] + h[1] > 0 && f.getIntValue("id") != c.integer(-1, "exclude_coin_id")) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", f.getIntValue("id"));
                    o.put("name", f.getString("coin_name"));
                    o.put("cnName", f.getString("coin_name"));
                    o.put("engName", f.getString("coin_short"));
                    o.put("headUrl", c.store().img(f.getString("user_logo")));
                    o.put("availableNum", h[0]);
                    o.put("freezeNum", h[1]);
                    o.put("marketPrice", f.getDoubleValue("market_price"));
                    o.put("totalMoney", Store.round2((h[0] + h[1]) * f.getDoubleValue("market_price")));
                    caps.add(o);
                }
            }
            return new JSONObject().fluentPut("capitals", caps);
        });
        server.route("/api/user/myCoinlist", c -> {
            List<JSONObject> rows = new ArrayList<>();
            int uid = me(c).getIntValue("user_id");
            for (JSONObject r : kolFames(c)) {
                if (r.getDoubleValue("num") > 0) {
                    r.put("income", Store.round2(r.getDoubleValue("num") * (r.getDoubleValue("market_price") - r.getDoubleValue("price"))));
                    rows.add(r);
                }
            }
            return UserApi.list(rows);
        });
        // buy-back and destroy
        server.route("/api/fame_coin/backData", c -> {
            JSONObject f = fameOf(c, "coin_id");
            if (!backOpen(f)) {
                throw new AppServer.Refusal(160, "暂未开启回购");
            }
            // b_num: the cards this user may sell back (what coinBack accepts)
            return new JSONObject(true).fluentPut("b_price", f.getDoubleValue("back_value")).fluentPut("b_num", c.store().held(c.uid(), f.getIntValue("id"))[0])
                    .fluentPut("b_fee", f.getDoubleValue("sell_fee"));
        });
        server.route("/api/fame_coin/changeBackValue", c -> {
            me(c);
            JSONObject f = fameOf(c, "coin_id");
            f.put("is_back", c.integer(0, "is_back") == 10);
            f.put("back_value", c.number("请输入回购价", "back_value"));
            f.put("back_begin_time", Store.now());
            f.put("back_end_time", Store.now() + 30 * 86400L);
            return "";
        });
        server.route("/api/user_coin/coinBack", c -> {
            JSONObject u = me(c);
            JSONObject f = fameOf(c, "coin_id");
            double num = c.number("请输入数量", "num");
            double[] h = c.store().held(u.getIntValue("user_id"), f.getIntValue("id"));
            if (!backOpen(f) || num <= 0 || num > h[0]) {
                throw Call.refuse("回购数量不正确");
            }
            // the fee (b_fee of backData) is taken from what the cards fetch; the app sends total = amount + fee
            double amount = Store.round2(num * f.getDoubleValue("back_value"));
            double fee = Store.round2(amount * f.getDoubleValue("sell_fee"));
            sentAmounts(c, f.getDoubleValue("back_value"), fee, amount + fee, "total");
            dealPwd(c, u);
            h[0] -= num;
            f.put("left_coin", f.getDoubleValue("left_coin") + num);
            c.store().pay(u, amount - fee, "回购" + f.getString("coin_name"));
            return "";
        });
        server.route("/api/fame/destroyApply", c -> {
            JSONObject u = me(c);
            JSONObject f = fameOf(c, "coin_id");
            double num = c.number("请输入数量", "num");
            double[] h = c.store().held(u.getIntValue("user_id"), f.getIntValue("id"));
            if (num <= 0 || num > h[0]) {
                throw Call.refuse("数量不正确");
            }
            h[0] -= num;
            h[1] += num;
            c.store().notices.add(new JSONObject(true).fluentPut("kind", "destroy").fluentPut("id", c.store().newOrderId())
                    .fluentPut("user_id", u.getIntValue("user_id")).fluentPut("fame_id", f.getIntValue("id"))
                    .fluentPut("num", Store.fmt(num)).fluentPut("status", "10").fluentPut("create_time", Store.now()));
            return "";
        });
        server.route("/api/Fame/destroyList", c -> {
            int uid = me(c).getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : c.store().notices) {
                if ("destroy".equals(n.getString("kind")) && n.getIntValue("user_id") == uid) {
                    rows.add(n);
                }
            }
            return c.page(rows, "list", 30);
        });
        server.route("/api/fame/destroyCancel", c -> {
            int uid = me(c).getIntValue("user_id");
            for (JSONObject n : c.store().notices) {
                if ("destroy".equals(n.getString("kind")) && n.getIntValue("id") == c.integer(0, "did") && n.getIntValue("user_id") == uid
                        && "10".equals(n.getString("status"))) {
                    double[] h = c.store().held(uid, n.getIntValue("fame_id"));
                    h[1] -= n.getDoubleValue("num");
                    h[0] += n.getDoubleValue("num");
                    n.put("status", "50");
                    return "";
                }
            }
            throw Call.refuse("申请不存在");
        });
        // red packets: an influencer's dividend, once a day per user; the one of all held cards
        // (fame 0) is paid in whole 魔星币, as its answer is read, and taken as it was shown (rub)
        server.route("/api/Fame/get_Dividend", c -> new JSONObject(true).fluentPut("state", redTaken(c, 0) ? 0 : 1).fluentPut("num", (int) dividend(c, 0)));
        server.route("/api/Fame/take_Dividend", c -> {
            if (!redTaken(c, 0) && c.integer(-1, "rub") != dividend(c, 0)) {
                throw Call.refuse("红包金额已变化");
            }
            return takeRed(c, 0);
        });
        server.route("/api/Fame/direct_take_Dividend", c -> takeRed(c, c.integer(0, "kol_id")));
        // likes, visits, boards of the older screens
        server.route("/api/user/doLike", c -> {
            int uid = me(c).getIntValue("user_id");
            for (JSONObject l : c.store().likes) {
                if (l.getIntValue("user_id") == uid && l.getIntValue("liked_id") == c.integer(0, "liked_id")) {
                    throw Call.refuse("今天已经点过赞了");
                }
            }
            c.store().likes.add(new JSONObject(true).fluentPut("user_id", uid).fluentPut("liked_id", c.integer(0, "liked_id")).fluentPut("add_time", Store.now()));
            return flag("status", true);
        });
        server.route("/api/user/isLiked", c -> {
            int uid = me(c).getIntValue("user_id");
            for (JSONObject l : c.store().likes) {
                if (l.getIntValue("user_id") == uid && l.getIntValue("liked_id") == c.integer(0, "liked_id")) {
                    return flag("status", true);
                }
            }
            return flag("status", false);
        });
        server.route("/api/user/getLikedList", c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : c.store().likes) {
                JSONObject f = c.store().fames.get(l.getIntValue("liked_id"));
                if (l.getIntValue("user_id") == c.integer(0, "userid") && f != null) {
                    rows.add(new JSONObject(true).fluentPut("fame_id", f.getIntValue("id")).fluentPut("fame_name", f.getString("nick_name"))
                            .fluentPut("fame_logo", c.store().img(f.getString("user_logo"))).fluentPut("add_time", l.getLongValue("add_time"))
                            .fluentPut("userid", l.getIntValue("user_id")).fluentPut("username", c.store().nameOf(l.getIntValue("user_id")))
                            .fluentPut("userlogo", c.store().logoOf(l.getIntValue("user_id"))));
                }
            }
            return c.page(rows, "list", 10);
        });
        server.route("/api/fame/getFamesByUser", c -> {
            List<JSONObject> rows = new ArrayList<>();
            JSONObject u = c.store().userById(c.integer(0, "userid"));
            int uid = u == null ? 0 : u.getIntValue("user_id");
            for (JSONObject f : c.store().fames.values()) {
                double[] h = c.store().held(uid, f.getIntValue("id"));
                if (h[0] + h[1] > 0) {
                    rows.add(kolFame(c.store(), f, uid).fluentPut("support", (int) (h[0] + h[1])));
                }
            }
            return c.page(rows, "list", 10);
        });
        server.route("/api/rank_list/rankList", c -> board(c, false));
        server.route("/api/rank_list/diamondList", c -> board(c, true));
        server.route("/api/visit_log/add", c -> {
            c.store().visits.add(new JSONObject(true).fluentPut("user_id", me(c).getIntValue("user_id"))
                    .fluentPut("obj_id", c.str("obj_id")).fluentPut("type", c.str("type")).fluentPut("time", Store.now()));
            return "";
        });
        server.route("/api/visit_log/all", c -> {
            int uid = me(c).getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : c.store().visits) {
                JSONObject f = c.store().fames.get(Integer.parseInt("0" + v.getString("obj_id").replaceAll("\\D", "")));
                if (v.getIntValue("user_id") == uid && f != null) {
                    rows.add(0, kolFame(c.store(), f, uid).fluentPut("userid", f.getIntValue("id")));
                }
            }
            return c.page(rows, "list", 10);
        });
        // OTC recharge through an acceptor
        server.route("/api/acceptor/chargeType", c -> new JSONObject(true).fluentPut("alipay", "10").fluentPut("weixin", "20"));
        server.route("/api/acceptor/charge", c -> {
            JSONObject u = me(c);
            double num = c.number("请输入金额", "num");
            if (num < 100) {
                throw Call.refuse("充值金额不能小于100");
            }
            JSONObject o = new JSONObject(true);
            o.put("kind", "otc");
            o.put("id", c.store().newBillId());
            o.put("oid", o.getString("id"));
            o.put("user_id", u.getIntValue("user_id"));
            o.put("tradeno", c.store().serial("A"));
            o.put("num", num);
            o.put("money", num);
            o.put("fee", 0);
            o.put("type", c.str("type"));
            o.put("status", "10");
            o.put("kaihuname", "魔星承兑商");
            o.put("kaihuaddress", "10".equals(c.str("type")) ? "支付宝" : "微信");
            o.put("address", "acceptor@magic.example");
            o.put("img", c.store().img("/img/acceptor_qr.png"));
            o.put("addtime", Store.now());
            c.store().bills.add(o);
            return o;
        });
        server.route("/api/user/myAcceptorList", c -> {
            int uid = me(c).getIntValue("user_id");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : c.store().bills) {
                if ("otc".equals(b.getString("kind")) && b.getIntValue("user_id") == uid) {
                    rows.add(0, b);
                }
            }
            return c.page(rows, "lists", 30);
        });
        server.route("/api/acceptor/cancelacceptor", c -> otcStatus(c, "50"));
        server.route("/api/acceptor/setAProcess", c -> otcStatus(c, "20"));
        server.route("/api/finance/rollOut", c -> {
            JSONObject u = me(c);
            double num = c.number("请输入金额", "num");
            if (num <= 0 || num > u.getDoubleValue("hcny")) {
                throw Call.refuse("提取数量不正确");
            }
            UserApi.checkCode(c.store(), u.getString("mobile"), c.str("code"));
            c.store().pay(u, -num, "提取");
            return "";
        });
        // KOL project application (older flow)
        server.route("/api/user/getCert", c -> new JSONObject(true).fluentPut("cert_step", step(c, "cert_step", "0"))
                .fluentPut("biz_no", me(c).getString("biz_no")).fluentPut("idcardauth", step(c, "idcardauth", "0")));
        server.route("/api/ali/noticeCert", c -> {
            JSONObject u = me(c);
            if (!c.str("biz_no").equals(u.getString("biz_no"))) {
                throw Call.refuse("认证信息不匹配");
            }
            u.put("idcardauth", "1".equals(c.str("status")) ? "1" : "0");
            return "";
        });
        server.route("/api/fame/apply_one", c -> {
            JSONObject u = me(c);
            if (c.str("real_name").isEmpty() || c.str("identity").isEmpty()) {
                throw Call.refuse("请填写真实姓名和身份证号");
            }
            u.put("truename", c.str("real_name"));
            for (String k : new String[]{"identity", "contact_name", "contact_phone", "front_img", "back_img", "voice"}) {
                u.put(k, c.str(k));
            }
            u.put("biz_no", c.store().serial("Z"));
            u.put("cert_step", "4");
            return "";
        });
        server.route("/api/fame/apply_two", c -> {
            JSONObject u = me(c);
            if (c.str("nick_name").isEmpty() || c.str("cname").isEmpty()) {
                throw Call.refuse("请填写项目信息");
            }
            if (taken(c, "nick", c.str("nick_name")) || taken(c, "cname", c.str("cname")) || taken(c, "cname_short", c.str("cname_short"))) {
                throw Call.refuse("名称已被使用");
            }
            // the application, kept like an influencer's project under a number of its own
            JSONObject p = new JSONObject(true);
            p.putAll(c.params);
            p.put("id", 100000 + u.getIntValue("user_id"));
            p.put("coin_name", c.str("cname"));
            p.put("coin_short", c.str("cname_short"));
            p.put("user_logo", c.str("coin_icon"));
            // not yet on sale: every card left, at its release price
            p.put("market_price", p.getDoubleValue("price"));
            p.put("left_coin", p.getDoubleValue("total_coin"));
            u.put("project", p);
            u.put("apply_id", p.getString("id"));
            u.put("apply_step", "2");
            return applyStep(u);
        });
        server.route("/api/fame/apply_three", c -> {
            JSONObject u = me(c);
            u.getJSONObject("project").putAll(c.params);
            u.put("apply_step", "3");
            // the listing fee, paid by Alipay (rechangerUrl, notifyCallUrl)
            u.put("apply_bill", WalletApi.bill(c.store(), u, 30, 10, PROJECT_FEE, "魔星项目上线费").getIntValue("id"));
            return applyStep(u);
        });
        server.route("/api/fame/initialize", c -> applyStep(me(c)));
        // checkRepeatUrl {key = nick | cname | cname_short, value}
        server.route("/api/fame/checkRepeat", c -> {
            if (taken(c, c.str("key"), c.str("value"))) {
                throw Call.refuse("已被使用");
            }
            return "";
        });
    }

    /** Refuses an order whose price, fee or total (under totalKey) differ from the server's. */
    private static void sentAmounts(Call c, double price, double fee, double total, String totalKey) {
        if (Math.abs(c.number("请输入价格", "price") - price) > 0.005 || Math.abs(c.number("手续费有误", "fee") - fee) > 0.005
                || Math.abs(c.number("合计有误", totalKey) - total) > 0.005) {
            throw Call.refuse("价格已变化，请重新下单");
        }
    }

    /** The trade password (pay_password) must be the one the user set (dealpwd). */
    private static void dealPwd(Call c, JSONObject u) {
        if (!u.containsKey("dealpwd")) {
            throw Call.refuse("请先设置交易密码");
        }
        if (!c.str("pay_password").equals(u.getString("dealpwd"))) {
            throw Call.refuse("交易密码错误");
        }
    }

    private static Object reset(Call c, String field, String param) {
        JSONObject u = c.store().userByPhone(c.str("moble"));
        if (u == null || !u.getBooleanValue("reset_ok")) {
            throw Call.refuse("请先验证手机号");
        }
        if (c.str(param).isEmpty()) {
            throw Call.refuse("请输入新密码");
        }
        u.put(field, c.str(param));
        u.remove("reset_ok");
        return new JSONObject();
    }

    private static Object modify(Call c, String field, String param) {
        JSONObject u = me(c);
        if (u.containsKey(field) && !c.str("oldpwd").equals(u.getString(field))) {
            throw Call.refuse("原密码错误");
        }
        if (c.str(param).isEmpty()) {
            throw Call.refuse("请输入新密码");
        }
        u.put(field, c.str(param));
        return "";
    }

    /** Whether an influencer or another applicant uses this nick / coin name / short name (key as the app sends it). */
    private static boolean taken(Call c, String key, String value) {
        String field = "nick".equals(key) ? "nick_name" : "cname".equals(key) ? "coin_name" : "coin_short";
        List<JSONObject> names = new ArrayList<>(c.store().fames.values());
        for (JSONObject u : c.store().users) {
            if (u.containsKey("project") && u != c.user()) {
                names.add(u.getJSONObject("project"));
            }
        }
        for (JSONObject f : names) {
            if (value.equalsIgnoreCase(f.getString(field))) {
                return true;
            }
        }
        return false;
    }

    private static String step(Call c, String key, String def) {
        String v = me(c).getString(key);
        return v == null ? def : v;
    }

    private static JSONObject applyStep(JSONObject u) {
        return new JSONObject(true).fluentPut("apply_id", u.getString("apply_id")).fluentPut("apply_no", u.getString("apply_id"))
                .fluentPut("status", u.getString("apply_step") == null ? "0" : u.getString("apply_step"))
                .fluentPut("cert_step", u.getString("cert_step") == null ? "0" : u.getString("cert_step"))
                .fluentPut("pay_status", u.getString("apply_paid") == null ? "0" : "1").fluentPut("price", Store.fmt(PROJECT_FEE))
                .fluentPut("bill", u.getIntValue("apply_bill")).fluentPut("bill_price", Store.fmt(PROJECT_FEE));
    }

    /** The caller's own project application when this field names it. */
    private static JSONObject applied(Call c, String key) {
        JSONObject p = c.user() == null ? null : c.user().getJSONObject("project");
        return p != null && p.getIntValue("id") == c.integer(0, key) ? p : null;
    }

    /** The tags of the catalogue (getAllTags) that an application picked: apply_three sends [{tag_id, uri}] URL-encoded. */
    private static List<JSONObject> pickedTags(Call c, JSONObject p) {
        JSONArray picked = JSON.parseArray(decoded(p.getString("tags") == null ? "[]" : p.getString("tags")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : c.store().fames.values()) {
            for (JSONObject t : tags(c, f)) {
                for (int i = 0; i < picked.size(); i++) {
                    if (picked.getJSONObject(i).getIntValue("tag_id") == t.getIntValue("tag_id")) {
                        rows.add(t);
                    }
                }
            }
        }
        return rows;
    }

    /** A form value the app URL-encoded before sending it (apply_three's info and tags). */
    private static String decoded(String v) {
        try {
            return java.net.URLDecoder.decode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> tags(Call c, JSONObject f) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray tags = f.getJSONArray("tags");
        for (int i = 0; i < tags.size(); i++) {
            JSONObject t = (JSONObject) tags.getJSONObject(i).clone();
            t.put("id", f.getIntValue("id") * 100 + i);
            t.put("tag_id", t.get("id"));
            t.put("fa_id", f.getIntValue("id"));
            t.put("uri", c.store().img("/img/tag" + t.get("id") + ".png"));
            t.put("used_times", 1);
            rows.add(t);
        }
        return rows;
    }

    private static Object ledgerPage(Call c, boolean incomeOnly) {
        int uid = me(c).getIntValue("user_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : c.store().ledger) {
            if (l.getIntValue("user_id") == uid && (!incomeOnly || l.getIntValue("type") == 1)) {
                JSONObject o = (JSONObject) l.clone();
                o.put("num", l.getString("change"));
                o.put("fee", l.getString("change"));
                o.put("coin", "hcny");
                o.put("market", l.getString("mark"));
                o.put("remark", l.getString("mark"));
                o.put("time", l.getLongValue("add_time"));
                o.put("addtime", l.getLongValue("add_time"));
                o.put("create_time", l.getLongValue("add_time"));
                o.put("release_time", l.getLongValue("add_time"));
                rows.add(o);
            }
        }
        return c.page(rows, "list", 30);
    }

    /** Diamonds: the likes someone (a user or an influencer, by id) was given. */
    private static int likes(Store s, int id) {
        int n = 0;
        for (JSONObject l : s.likes) {
            n += l.getIntValue("liked_id") == id ? 1 : 0;
        }
        return n;
    }

    /** The fans (every user; all are of region 86) by valuation, or by diamonds, most first. */
    private static List<JSONObject> fans(Store s, boolean diamonds) {
        List<JSONObject> out = new ArrayList<>(s.users);
        out.sort((a, b) -> diamonds ? likes(s, b.getIntValue("user_id")) - likes(s, a.getIntValue("user_id"))
                : Double.compare(b.getDoubleValue("price"), a.getDoubleValue("price")));
        return out;
    }

    /**
     * A board {type = fans | fames, region = 86 | all}: influencers of the region by market price
     * (by diamonds on the diamond board), fans as {@link #fans}; cusIndex is the place on it.
     */
    private static Object board(Call c, boolean diamonds) {
        List<JSONObject> rows = new ArrayList<>();
        if ("fans".equals(c.str("type"))) {
            for (JSONObject u : fans(c.store(), diamonds)) {
                rows.add(oldUser(c.store(), u));
            }
        } else {
            for (JSONObject r : kolFames(c)) {
                if ("all".equals(c.str("region")) || c.store().fames.get(r.getIntValue("fame_id")).getString("region").equals(c.str("region"))) {
                    r.put("id", r.getIntValue("fame_id"));
                    r.put("username", r.getString("nick_name"));
                    rows.add(r);
                }
            }
            if (diamonds) {
                rows.sort((a, b) -> b.getIntValue("liked") - a.getIntValue("liked"));
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
            rows.get(i).put("cusIndex", String.valueOf(i + 1));
        }
        return c.page(rows, "list", 20);
    }

    private static boolean redTaken(Call c, int fameId) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        return today.equals(me(c).getString("red_" + fameId));
    }

    private static Object takeRed(Call c, int fameId) {
        JSONObject u = me(c);
        if (redTaken(c, fameId)) {
            return new JSONObject(true).fluentPut("state", 0).fluentPut("num", 0);
        }
        double num = dividend(c, fameId);
        u.put("red_" + fameId, new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        if (num > 0) {
            c.store().pay(u, num, "红包");
        }
        return new JSONObject(true).fluentPut("state", 1).fluentPut("num", num);
    }

    /** The day's packet: 0.1 % of the held cards' market value (of one influencer, or whole 魔星币 of all for 0). */
    private static double dividend(Call c, int fameId) {
        double num = 0;
        int uid = me(c).getIntValue("user_id");
        for (JSONObject f : c.store().fames.values()) {
            if (fameId == 0 || f.getIntValue("id") == fameId) {
                double[] h = c.store().held(uid, f.getIntValue("id"));
                num += Store.round2((h[0] + h[1]) * 0.001 * f.getDoubleValue("market_price"));
            }
        }
        return fameId == 0 ? Math.floor(num) : num;
    }

    private static Object otcStatus(Call c, String status) {
        int uid = me(c).getIntValue("user_id");
        for (JSONObject b : c.store().bills) {
            if ("otc".equals(b.getString("kind")) && b.getString("oid").equals(c.str("oid")) && b.getIntValue("user_id") == uid) {
                if (!"10".equals(b.getString("status"))) {
                    throw Call.refuse("订单状态已变更");
                }
                b.put("status", status);
                return "";
            }
        }
        throw Call.refuse("订单不存在");
    }
}
