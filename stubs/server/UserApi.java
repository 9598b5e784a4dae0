// Stand-in for the app's server: the app's init config, accounts, SMS codes, profile, follows, likes, posts and comments.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class UserApi {
    private final AppServer server;

    UserApi(AppServer server) {
        this.server = server;
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** Uses up the code last sent to this phone; refuses a wrong or missing one. */
    static void checkCode(Store s, String phone, String code) {
        String sent = s.codes.get(phone);
        if (code.isEmpty() || sent == null || !sent.equals(code)) {
            throw Call.refuse("验证码错误");
        }
        s.codes.remove(phone);
    }

    /** twophase User (login answer and session user). */
    static JSONObject userJson(Store s, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getString("user_id"));
        o.put("mobile", u.getString("mobile"));
        o.put("nick_name", u.getString("nick_name"));
        o.put("user_logo", s.img(u.getString("user_logo")));
        o.put("hotdog_num", u.getDoubleValue("hcny"));
        o.put("is_kol", u.getBooleanValue("is_kol"));
        o.put("has_love", false);
        o.put("recommend_code", "MX" + u.getString("user_id"));
        o.put("uuid", u.getString("user_id"));
        o.put("userInfo", infoJson(s, u));
        o.putAll(counts(s, u));
        return o;
    }

    static JSONObject counts(Store s, JSONObject u) {
        int uid = u.getIntValue("user_id");
        int follows = 0, floors = 0, teams = 0;
        double cards = 0;
        for (JSONObject f : s.favorites) {
            follows += f.getIntValue("user_id") == uid ? 1 : 0;
        }
        for (JSONObject t : s.thumbs) {
            floors += t.getIntValue("user_id") == uid && "fame".equals(t.getString("obj_type")) ? 1 : 0;
        }
        for (Integer fameId : s.fames.keySet()) {
            double[] c = s.held(uid, fameId);
            if (c[0] + c[1] > 0) {
                teams++;
                cards += c[0] + c[1];
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("collects_num", follows);
        o.put("likes_num", floors);
        o.put("medals_num", teams);
        o.put("coin_total", (int) cards);
        return o;
    }

    /** twophase UserInfo. */
    static JSONObject infoJson(Store s, JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("no", u.getString("user_id"));
        o.put("sex", u.getIntValue("sex"));
        o.put("age", u.getString("age"));
        o.put("region", u.getString("region"));
        o.put("introduce", u.getString("introduce"));
        o.put("hotdog_num", u.getDoubleValue("hcny"));
        o.putAll(counts(s, u));
        return o;
    }

    void register() {
        // appInitUrl {}: the app's switches and payment channels (InitConfig), as the seed's config sets them
        server.route("/newapi/appinit", c -> {
            JSONObject config = (JSONObject) c.store().seed.getJSONObject("config").clone();
            JSONArray payments = new JSONArray();
            for (Object o : config.getJSONArray("payments")) {
                JSONObject p = (JSONObject) ((JSONObject) o).clone();
                p.put("payment_logo", c.store().img(p.getString("payment_logo")));
                payments.add(p);
            }
            return config.fluentPut("payments", payments);
        });
        // sendMobileCodeUrl {mobile | moble}: a new random 6-digit code for the phone.
        server.route("/newapi/sms/sendMobleCode", c -> {
            String phone = c.str("mobile", "moble");
            if (!isPhone(phone)) {
                throw Call.refuse("请输入正确的手机号");
            }
            c.store().codes.put(phone, c.store().random6());
            return "";
        });
        // quickRegAndLoginUrl {mobile, code, token_mode}: the first login registers.
        server.route("/newapi/login/quickRegAndLogin", c -> {
            Store s = c.store();
            String phone = c.str("mobile");
            if (!isPhone(phone)) {
                throw Call.refuse("请输入正确的手机号");
            }
            checkCode(s, phone, c.str("code"));
            JSONObject u = s.userByPhone(phone);
            if (u == null) {
                u = s.newUser(phone);
            }
            JSONObject o = userJson(s, u);
            o.put("token", s.newToken(u));
            return o;
        });
        // newUserInfoUrl {}: UserInfo of the token's user.
        server.route("/newapi/user/getInfo", c -> infoJson(c.store(), c.needUser()));
        // editProfileUrl {user_id, one of nick_name / sex / age / region / introduce / user_logo}.
        server.route("/api/user/editProfile", c -> {
            JSONObject u = c.needUser();
            int edits = 0;
            for (String k : new String[]{"nick_name", "sex", "age", "region", "introduce", "user_logo"}) {
                if (c.params.containsKey(k)) {
                    String v = c.str(k);
                    if ("nick_name".equals(k) && v.isEmpty()) {
                        throw Call.refuse("昵称不能为空");
                    }
                    u.put(k, "sex".equals(k) ? (Object) c.integer(0, k) : v);
                    edits++;
                }
            }
            if (edits == 0) {
                throw Call.refuse("没有要修改的内容");
            }
            return "";
        });
        // changeMobileUrl {mobile, code}
        server.route("/newapi/user/changeMobile", c -> {
            JSONObject u = c.needUser();
            String phone = c.str("mobile");
            if (!isPhone(phone)) {
                throw Call.refuse("请输入正确的手机号");
            }
            if (c.store().userByPhone(phone) != null) {
                throw Call.refuse("该手机号已注册");
            }
            checkCode(c.store(), phone, c.str("code"));
            u.put("mobile", phone);
            return "";
        });
        // feedbackUrl {name, mobile, content}
        server.route("/newapi/feedback", c -> {
            if (c.str("name").isEmpty() || c.str("content").isEmpty()) {
                throw Call.refuse("请填写姓名和内容");
            }
            if (!isPhone(c.str("mobile"))) {
                throw Call.refuse("请输入正确的手机号");
            }
            JSONObject f = new JSONObject(true);
            JSONObject u = c.user();
            f.put("user_id", u == null ? 0 : u.getIntValue("user_id"));
            f.put("name", c.str("name"));
            f.put("mobile", c.str("mobile"));
            f.put("content", c.str("content"));
            f.put("create_time", Store.now());
            c.store().feedback.add(f);
            return "";
        });
        // quickKolRegisterUrl {mobile, code, invite_code, name, backup, platfrom_id, is_login}
        server.route("/newapi/Register/quickkolregister", c -> kolRegister(c));
        // facInfoUrl {user_id}: the user's KOL application (KolStatusInfo), null when none.
        server.route("/newapi/user/getfacinfo", c -> {
            JSONObject u = c.needUser();
            JSONObject a = applyOf(c.store(), u);
            return a == null ? null : statusInfo(c.store(), a);
        });
        // favorites check/add/remove {obj_id, user_id, obj_type}; all {userid, page, limit}
        server.route("/api/Favorites/check", c -> new JSONObject().fluentPut("status",
                c.store().favorite(c.uid(), c.str("obj_id"), c.str("obj_type")) == null ? 0 : 1));
        server.route("/api/Favorites/add", c -> {
            int uid = c.uid();
            Store s = c.store();
            if (s.favorite(uid, c.str("obj_id"), c.str("obj_type")) == null) {
                JSONObject f = new JSONObject(true);
                f.put("user_id", uid);
                f.put("obj_id", c.str("obj_id"));
                f.put("obj_type", c.str("obj_type"));
                f.put("top", 0);
                f.put("create_time", Store.now());
                s.favorites.add(0, f);
            }
            return new JSONObject().fluentPut("status", 1);
        });
        server.route("/api/Favorites/remove", c -> {
            JSONObject f = c.store().favorite(c.uid(), c.str("obj_id"), c.str("obj_type"));
            if (f == null) {
                throw Call.refuse("尚未关注");
            }
            c.store().favorites.remove(f);
            return new JSONObject().fluentPut("status", 0);
        });
        server.route("/api/favorites/all", c -> {
            int uid = c.uid();
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : s.favorites) {
                JSONObject fame = s.fames.get(Integer.parseInt("0" + f.getString("obj_id").replaceAll("\\D", "")));
                if (f.getIntValue("user_id") == uid && fame != null) {
                    JSONObject o = s.fameItem(fame);
                    o.put("obj_id", fame.getIntValue("id"));
                    o.put("userid", fame.getIntValue("id"));
                    o.put("top", f.getIntValue("top"));
                    // AttentionFameModel (KolFameModel) reads the fame_* / coin_price names
                    o.put("fame_name", fame.getString("nick_name"));
                    o.put("fame_logo", o.getString("user_logo"));
                    o.put("fame_content", fame.getString("content"));
                    o.put("coin_price", o.getString("price"));
                    rows.add(o);
                }
            }
            rows.sort((a, b) -> b.getIntValue("top") - a.getIntValue("top"));
            return c.page(rows, "list", 10);
        });
        server.route("/api/favorites/setTop", c -> top(c, 1));
        server.route("/api/favorites/removeFromTop", c -> top(c, 0));
        // thumbs-up: fame = "build a floor" (once per user), article = like (can be cancelled)
        server.route("/newapi/thumbsup/checkThumbsup", c -> new JSONObject().fluentPut("res",
                c.store().thumbOf(c.uid(), c.str("obj_id"), c.str("obj_type")) == null ? 0 : 1));
        server.route("/newapi/thumbsup/doThumbsup", c -> {
            int uid = c.uid();
            Store s = c.store();
            String type = c.str("obj_type");
            String id = c.str("obj_id");
            if (!("fame".equals(type) ? s.fames.containsKey(c.integer(0, "obj_id")) : s.article(c.integer(0, "obj_id")) != null)) {
                throw Call.refuse("对象不存在");
            }
            if (s.thumbOf(uid, id, type) != null) {
                throw Call.refuse("fame".equals(type) ? "只能盖一次楼哦" : "已经点过赞了");
            }
            JSONObject t = s.thumb(uid, id, type);
            if (!"fame".equals(type)) {
                JSONObject a = s.article(c.integer(0, "obj_id"));
                a.put("likes_num", a.getIntValue("likes_num") + 1);
            }
            return new JSONObject().fluentPut("res", 1).fluentPut("floor", t.getIntValue("floor"));
        });
        server.route("/newapi/thumbsup/cancelThumbsup", c -> {
            Store s = c.store();
            JSONObject t = s.thumbOf(c.uid(), c.str("obj_id"), c.str("obj_type"));
            if (t == null || "fame".equals(c.str("obj_type"))) {
                throw Call.refuse("无法取消");
            }
            s.thumbs.remove(t);
            JSONObject a = s.article(c.integer(0, "obj_id"));
            a.put("likes_num", Math.max(0, a.getIntValue("likes_num") - 1));
            return new JSONObject().fluentPut("res", 0);
        });
        // thumbsupUserUrl {fame_id, page, limit}: who built floors, first floor first.
        server.route("/newapi/thumbsup/getThumbsupUser", c -> {
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.thumbsOf(c.str("fame_id"), "fame")) {
                JSONObject o = new JSONObject(true);
                o.put("user_id", t.getIntValue("user_id"));
                o.put("nickname", s.nameOf(t.getIntValue("user_id")));
                o.put("logo", s.logoOf(t.getIntValue("user_id")));
                o.put("floor", t.getIntValue("floor") + "楼");
                rows.add(o);
            }
            return c.page(rows, "list", 20);
        });
        // listThumbsupUrl {obj_type, page, limit}: the influencers I built floors on.
        server.route("/newapi/thumbsup/listThumbsup", c -> {
            int uid = c.uid();
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : s.thumbs) {
                JSONObject f = t.getIntValue("user_id") == uid && c.str("obj_type").equals(t.getString("obj_type"))
                        ? s.fames.get(Integer.valueOf(t.getString("obj_id"))) : null;
                if (f != null) {
                    rows.add(0, s.fameItem(f));
                }
            }
            return c.page(rows, "list", 20);
        });
        // posts of an influencer
        server.route("/newapi/article/articleIntroduce", c -> posts(c, "intro", null));
        server.route("/newapi/article/articleTop", c -> posts(c, "post", 1));
        server.route("/newapi/article/articleList", c -> c.page(posts(c, "post", 0), "list", 30));
        // comments {article_id, page, limit}; comment {article_id, content}; deleteComment {comment_id}
        server.route("/newapi/comments/commentList", c -> {
            Store s = c.store();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : s.commentsOf(c.integer(0, "article_id"))) {
                JSONObject o = new JSONObject(true);
                o.put("comment_id", m.getIntValue("comment_id"));
                o.put("user_id", m.getIntValue("user_id"));
                o.put("nick_name", s.nameOf(m.getIntValue("user_id")));
                o.put("logo", s.logoOf(m.getIntValue("user_id")));
                o.put("content", m.getString("content"));
                o.put("create_time", m.getLongValue("create_time"));
                rows.add(0, o);
            }
            return c.page(rows, "list", 30);
        });
        server.route("/newapi/comments/comment", c -> {
            int uid = c.uid();
            Store s = c.store();
            JSONObject a = s.article(c.integer(0, "article_id"));
            if (a == null) {
                throw Call.refuse("动态不存在");
            }
            if (c.str("content").isEmpty()) {
                throw Call.refuse("评论内容不能为空");
            }
            JSONObject m = new JSONObject(true);
            m.put("comment_id", s.newCommentId());
            m.put("article_id", a.getIntValue("id"));
            m.put("user_id", uid);
            m.put("content", c.str("content"));
            m.put("create_time", Store.now());
            s.comments.add(m);
            a.put("comments_num", s.commentsOf(a.getIntValue("id")).size());
            return new JSONObject().fluentPut("comment_id", m.getIntValue("comment_id"));
        });
        server.route("/newapi/comments/deleteComment", c -> {
            int uid = c.uid();
            Store s = c.store();
            for (JSONObject m : s.comments) {
                if (m.getIntValue("comment_id") == c.integer(0, "comment_id")) {
                    if (m.getIntValue("user_id") != uid) {
                        throw Call.refuse("只能删除自己的评论");
                    }
                    s.comments.remove(m);
                    JSONObject a = s.article(m.getIntValue("article_id"));
                    a.put("comments_num", s.commentsOf(a.getIntValue("id")).size());
                    return "";
                }
            }
            throw Call.refuse("评论不存在");
        });
    }

    private Object top(Call c, int top) {
        JSONObject f = null;
        for (JSONObject x : c.store().favorites) {
            if (x.getIntValue("user_id") == c.uid() && x.getString("obj_id").equals(c.str("obj_id"))) {
                f = x;
            }
        }
        if (f == null) {
            throw Call.refuse("尚未关注");
        }
        f.put("top", top);
        return "";
    }

    private List<JSONObject> posts(Call c, String kind, Integer top) {
        Store s = c.store();
        JSONObject u = c.user();
        JSONObject f = s.fames.get(c.integer(0, "fame_id"));
        if (f == null) {
            throw Call.refuse("网红不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : s.articles) {
            if (a.getIntValue("fame_id") == f.getIntValue("id") && kind.equals(a.getString("kind"))
                    && (top == null || a.getIntValue("is_top") == top)) {
                JSONObject o = new JSONObject(true);
                o.put("article_id", a.getIntValue("id"));
                o.put("title", a.getString("title"));
                o.put("content", a.getString("content"));
                o.put("logo", s.img(a.getString("logo")));
                o.put("userLogo", s.img(f.getString("user_logo")));
                o.put("create_time", a.getLongValue("create_time"));
                o.put("is_top", a.getIntValue("is_top"));
                o.put("is_hot", a.getIntValue("is_hot"));
                o.put("likes_num", a.getIntValue("likes_num"));
                o.put("comments_num", a.getIntValue("comments_num"));
                o.put("is_thumbsup", u != null && s.thumbOf(u.getIntValue("user_id"), a.getString("id"), "article") != null ? 1 : 0);
                rows.add(0, o);
            }
        }
        return rows;
    }

    static JSONObject applyOf(Store s, JSONObject u) {
        for (JSONObject a : s.kolApplies) {
            if (a.getIntValue("user_id") == u.getIntValue("user_id") || a.getString("mobile").equals(u.getString("mobile"))) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject statusInfo(Store s, JSONObject a) {
        JSONObject p = s.platform(a.getIntValue("platfrom_id"));
        JSONObject o = new JSONObject(true);
        o.put("name", a.getString("name"));
        o.put("mobile", a.getString("mobile"));
        o.put("platfrom", p.getString("platfrom_name"));
        o.put("platfrom_logo", p.getString("platfrom_logo"));
        o.put("invite", a.getString("invite_name"));
        o.put("backup", a.getString("backup"));
        o.put("status", a.getString("status"));
        o.put("create_time", a.getLongValue("create_time"));
        return o;
    }

    private Object kolRegister(Call c) {
        Store s = c.store();
        String phone = c.str("mobile");
        if (!isPhone(phone)) {
            throw Call.refuse("请输入正确的手机号");
        }
        if (c.str("name").isEmpty()) {
            throw Call.refuse("请填写联系人");
        }
        int platformId = c.integer(0, "platfrom_id");
        if (!s.platforms.containsKey(platformId)) {
            throw Call.refuse("请选择平台");
        }
        String invite = c.str("invite_code");
        String inviter = "";
        if (!invite.isEmpty() && !"无(申请分配)".equals(invite)) {
            for (Object o : s.seed.getJSONArray("inviters")) {
                if (invite.equalsIgnoreCase(((JSONObject) o).getString("invite_code"))) {
                    inviter = ((JSONObject) o).getString("name");
                }
            }
            if (inviter.isEmpty()) {
                throw Call.refuse("邀请码无效");
            }
        }
        JSONObject u = c.user();
        boolean userExists = u != null || s.userByPhone(phone) != null;
        if (u == null) {
            if (!c.str("code").isEmpty()) {
                checkCode(s, phone, c.str("code"));
            }
            u = s.userByPhone(phone) != null ? s.userByPhone(phone) : s.newUser(phone);
        }
        JSONObject a = applyOf(s, u);
        boolean kolExists = a != null;
        if (a == null) {
            a = new JSONObject(true);
            a.put("id", s.kolApplies.size() + 1);
            a.put("apply_no", s.serial("K"));
            a.put("user_id", u.getIntValue("user_id"));
            a.put("mobile", phone);
            a.put("name", c.str("name"));
            a.put("backup", c.str("backup"));
            a.put("platfrom_id", platformId);
            a.put("invite_code", invite);
            a.put("invite_name", inviter.isEmpty() ? "平台分配" : inviter);
            a.put("status", 10);
            a.put("create_time", Store.now());
            s.kolApplies.add(a);
        }
        JSONObject kol = (JSONObject) a.clone();
        JSONObject p = s.platform(platformId);
        kol.put("platfrom_name", p.getString("platfrom_name"));
        kol.put("platfrom_logo", p.getString("platfrom_logo"));
        kol.put("update_time", Store.now());
        JSONObject user = new JSONObject(true);
        user.put("id", u.getIntValue("user_id"));
        user.put("mobile", u.getString("mobile"));
        user.put("nickname", u.getString("nick_name"));
        user.put("logo", s.img(u.getString("user_logo")));
        user.put("sex", u.getIntValue("sex"));
        user.put("age", u.getString("age"));
        user.put("region", u.getString("region"));
        user.put("introduce", u.getString("introduce"));
        user.put("is_kol", u.getBooleanValue("is_kol"));
        user.put("register_time", u.getLongValue("register_time"));
        JSONObject o = new JSONObject(true);
        o.put("kol", kol);
        o.put("user", user);
        o.put("user_exists", userExists);
        o.put("kol_exists", kolExists);
        return o;
    }

    static JSONArray list(List<JSONObject> rows) {
        return new JSONArray(new ArrayList<Object>(rows));
    }
}
