// Stand-in for the app's server: one request as the handlers read it (form fields, files, token).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The form fields, uploaded files and logged-in user of one request. */
public class Call {
    final Map<String, String> params = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final String token;
    private final AppServer server;

    Call(AppServer server, String token) {
        this.server = server;
        this.token = token;
    }

    Store store() {
        return server.store;
    }

    /** The first of these fields that was sent, or "". */
    String str(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !"null".equals(v)) {
                return v.trim();
            }
        }
        return "";
    }

    int integer(int def, String... keys) {
        String v = str(keys);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The number in these fields; refuses with msg when it is missing or not a number. */
    double number(String msg, String... keys) {
        try {
            return Double.parseDouble(str(keys));
        } catch (NumberFormatException e) {
            throw new AppServer.Refusal(300, msg);
        }
    }

    /** The user of the token, or null. */
    JSONObject user() {
        return token == null ? null : server.store.userByToken(token);
    }

    /** The user of the token; a missing or unknown token answers code 400 (log in again). */
    JSONObject needUser() {
        JSONObject u = user();
        if (u == null) {
            throw new AppServer.Refusal(400, "请先登录");
        }
        return u;
    }

    int uid() {
        return needUser().getIntValue("user_id");
    }

    /** A page of rows, counted from 1, under listKey with page and lastPage as the models read. */
    JSONObject page(List<? extends Object> rows, String listKey, int defLimit) {
        int page = Math.max(1, integer(1, "page"));
        int limit = Math.max(1, integer(defLimit, "limit"));
        int from = Math.min(rows.size(), (page - 1) * limit);
        int to = Math.min(rows.size(), from + limit);
        JSONObject out = new JSONObject(true);
        out.put("page", page);
        out.put("lastPage", Math.max(1, (rows.size() + limit - 1) / limit));
        out.put("lastpage", out.get("lastPage"));
        out.put("total", rows.size());
        out.put(listKey, new JSONArray(new java.util.ArrayList<Object>(rows.subList(from, to))));
        return out;
    }

    static AppServer.Refusal refuse(String msg) {
        return new AppServer.Refusal(300, msg);
    }
}
