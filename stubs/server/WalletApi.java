// Stand-in for the app's server: 魔星币 balance, statement, recharge/withdraw bills, payment callbacks, payout accounts.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

class WalletApi {
    private final AppServer server;

    WalletApi(AppServer server) {
        this.server = server;
    }

    /** twophase HcnyModel / old HcnyModel / FianceModel in one. */
    static JSONObject balance(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getIntValue("user_id"));
        o.put("userid", u.getIntValue("user_id"));
        o.put("hcny", u.getDoubleValue("hcny"));
        o.put("hcnyd", u.getDoubleValue("hcnyd"));
        o.put("coin", "hcny");
        o.put("cname", "魔星币");
        o.put("total", Store.fmt(u.getDoubleValue("hcny") + u.getDoubleValue("hcnyd")));
        return o;
    }

    void register() {
        // hcnyUrl {user_id | userid}
        server.route("/api/user/getHcny", c -> balance(c.needUser()));
        // myFinanceListUrl {user_id, coin, page, limit}: statement lines, newest first
        server.route("/api/Finance/getMyFinanceList", c -> {
            int uid = c.uid();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject l : c.store().ledger) {
                if (l.getIntValue("user_id") == uid) {
                    rows.add(l);
                }
            }
            return c.page(rows, "list", 15);
        });
        // changerUrl {user_id, price, type (10 recharge, 20 withdraw), pay_type[, tx_id, code]}
        server.route("/api/Bill/changer", c -> c.integer(10, "type") == 20 ? withdraw(c) : recharge(c));
        // rechangerUrl {user_id, bid}: pay an existing bill again
        server.route("/api/Bill/rechanger", c -> {
            int uid = c.uid();
            for (JSONObject b : c.store().bills) {
                if (b.getIntValue("id") == c.integer(0, "bid") && b.getIntValue("user_id") == uid && b.getIntValue("status") == 0) {
                    return payOrder(b);
                }
            }
            throw Call.refuse("账单不存在或已支付");
        });
        // changerListUrl {userid, page, type, limit}: finished bills (BillData)
        server.route("/api/Bill/changerList", c -> {
            int uid = c.uid();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject b : c.store().bills) {
                if (b.getIntValue("user_id") == uid && b.getIntValue("status") == 1
                        && (c.str("type").isEmpty() || b.getString("type").equals(c.str("type")))) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", b.getIntValue("id"));
                    o.put("price", Store.fmt(b.getDoubleValue("price")));
                    o.put("pay_type", b.getIntValue("pay_type") == 20 ? "微信" : b.getIntValue("pay_type") == 10 ? "支付宝" : "银行卡");
                    o.put("create_time", b.getLongValue("create_time"));
                    rows.add(0, o);
                }
            }
            return c.page(rows, "billlist", 25);
        });
        // notifyCallUrl {pay_back = URL-encoded SDK result, pay_type}
        server.route("/api/Callback/notifycall", c -> notify(c));
        // receiptListUrl {userid}; myTxAddressUrl {uid}: my payout accounts
        server.route("/api/user/getReceiptList", c -> UserApi.list(accountsOf(c)));
        server.route("/api/user/myTxAddress", c -> UserApi.list(accountsOf(c)));
        // addReceiptUrl {userid, code, bank_name, card_id, name, card_where, moble, backup, qr_img}
        server.route("/api/user/addReceipt", c -> {
            JSONObject u = c.needUser();
            // the code went to the user's own phone; moble is the card's phone
            UserApi.checkCode(c.store(), u.getString("mobile"), c.str("code"));
            String bank = c.str("bank_name");
            int type = "10".equals(bank) || bank.contains("支付宝") ? 10 : "20".equals(bank) || bank.contains("微信") ? 20 : 30;
            if (c.str("name").isEmpty() || (type == 30 && c.str("card_id").isEmpty())) {
                throw Call.refuse("请填写完整的账户信息");
            }
            return addAccount(c, u, type, type == 10 ? "支付宝" : type == 20 ? "微信" : bank, c.str("card_id"), c.str("qr_img"));
        });
        // addTxAddressUrl multipart {uid, name, type, paypwd, code, qr = file, backup}
        server.route("/api/user/addTxAddress", c -> {
            JSONObject u = c.needUser();
            UserApi.checkCode(c.store(), u.getString("mobile"), c.str("code"));
            int type = c.integer(0, "type");
            if (type != 10 && type != 20) {
                throw Call.refuse("请选择收款方式");
            }
            if (c.str("name").isEmpty()) {
                throw Call.refuse("请填写昵称");
            }
            byte[] qr = c.files.get("qr");
            if (qr == null || qr.length == 0) {
                throw Call.refuse("请上传收款二维码");
            }
            String path = "/img/qr/" + u.getString("user_id") + "_" + (c.store().accounts.size() + 1) + ".png";
            c.store().uploads.put(path, qr);
            addAccount(c, u, type, type == 10 ? "支付宝" : "微信", c.str("paypwd"), c.store().img(path));
            return "";
        });
        // deleteReceiptUrl {id, code}
        server.route("/api/user/deleteReceipt", c -> {
            JSONObject u = c.needUser();
            UserApi.checkCode(c.store(), u.getString("mobile"), c.str("code"));
            for (JSONObject a : c.store().accounts) {
                if (a.getIntValue("id") == c.integer(0, "id") && a.getIntValue("user_id") == u.getIntValue("user_id")) {
                    c.store().accounts.remove(a);
                    return "";
                }
            }
            throw Call.refuse("账户不存在");
        });
        // aliStsUrl: temporary upload keys (OssKeyModel) for OssUploader
        server.route("/api/ali/getSTS", c -> {
            c.needUser();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
            JSONObject o = new JSONObject(true);
            // Alibaba Cloud STS issues these keys and the token; here they are random values that
            // OSS would not accept. Expiration uses local time with a space and a numeric zone,
            // not STS's UTC form ending in Z.
            o.put("AccessKeyId", "STS." + c.store().random6());
            o.put("AccessKeySecret", java.util.UUID.randomUUID().toString());
            o.put("SecurityToken", java.util.UUID.randomUUID().toString());
            o.put("Expiration", f.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
            return o;
        });
    }

    private static List<JSONObject> accountsOf(Call c) {
        int uid = c.uid();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : c.store().accounts) {
            if (a.getIntValue("user_id") == uid) {
                rows.add(a);
            }
        }
        return rows;
    }

    private static JSONObject addAccount(Call c, JSONObject u, int type, String bankName, String cardId, String qr) {
        JSONObject a = new JSONObject(true);
        a.put("id", c.store().newAccountId());
        a.put("user_id", u.getIntValue("user_id"));
        a.put("type", type);
        a.put("bank_name", bankName);
        a.put("card_id", cardId);
        a.put("name", c.str("name"));
        a.put("card_where", c.str("card_where"));
        a.put("backup", c.str("backup"));
        a.put("qr_img", qr);
        a.put("logo", qr);
        a.put("bank", bankName);
        c.store().accounts.add(a);
        return a;
    }

    private static Object recharge(Call c) {
        JSONObject u = c.needUser();
        Store s = c.store();
        double price = c.number("请选择充值金额", "price");
        if (price <= 0 || price > 50000) {
            throw Call.refuse("充值金额不正确");
        }
        int payType = c.integer(0, "pay_type");
        if (payType != 10 && payType != 20) {
            throw Call.refuse("暂不支持该支付方式");
        }
        return payOrder(bill(s, u, 10, payType, price, "魔星币充值"));
    }

    /** A new unpaid bill (type 10 recharge, 30 project listing fee) with its Alipay order or WeChat prepay. */
    static JSONObject bill(Store s, JSONObject u, int type, int payType, double price, String subject) {
        JSONObject b = new JSONObject(true);
        b.put("id", s.newBillId());
        b.put("bill_no", s.serial("B"));
        b.put("user_id", u.getIntValue("user_id"));
        b.put("type", type);
        b.put("pay_type", payType);
        b.put("price", Store.round2(price));
        b.put("status", 0);
        b.put("create_time", Store.now());
        JSONObject pay = s.seed.getJSONObject("pay");
        String amount = String.format("%.2f", price);
        if (payType == 10) {
            // Alipay app-pay order string, signed here with the stand-in's own key
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", b.getString("bill_no"));
            biz.put("total_amount", amount);
            biz.put("subject", subject);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // The order string names sign_type RSA2, which Alipay defines as SHA256withRSA under
            // the merchant's private RSA key; this stub instead appends a hex HMAC-SHA256 of the
            // unencoded content under the Store secret, so Alipay's own servers would not verify
            // this order.
            String content = "app_id=" + pay.getString("alipay_app_id") + "&biz_content=" + biz.toJSONString()
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + s.baseUrl + "/api/Callback/notifycall"
                    + "&sign_type=RSA2&timestamp=" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())
                    + "&version=1.0";
            StringBuilder order = new StringBuilder();
            for (String pair : content.split("&")) {
                int eq = pair.indexOf('=');
                order.append(order.length() == 0 ? "" : "&").append(pair, 0, eq + 1).append(enc(pair.substring(eq + 1)));
            }
            order.append("&sign=").append(enc(sign(s, content)));
            b.put("order_info", order.toString());
        } else {
            JSONObject wx = new JSONObject(true);
            wx.put("appid", pay.getString("wx_appid"));
            wx.put("partnerid", pay.getString("wx_partnerid"));
            // WeChat issues prepay ids from its unified-order API; this stub makes one locally by
            // prefixing the bill number, so WeChat does not know the id.
            wx.put("prepayid", "wx" + b.getString("bill_no"));
            wx.put("noncestr", java.util.UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(Store.now()));
            wx.put("package", "Sign=WXPay");
            // WeChat's app-pay sign is an uppercase MD5 or HMAC-SHA256 over the key=value pairs
            // sorted by key, with the merchant API key appended; here it is the first 32 lowercase
            // hex characters of an HMAC over this JSON text.
            wx.put("sign", sign(s, wx.toJSONString()).substring(0, 32));
            b.put("prepayid", wx.getString("prepayid"));
            b.put("order_info", wx.toJSONString());
        }
        s.bills.add(b);
        return b;
    }

    private static JSONObject payOrder(JSONObject b) {
        return new JSONObject(true).fluentPut("pay", b.getString("order_info")).fluentPut("local_payType", b.getString("pay_type"))
                .fluentPut("bill_no", b.getString("bill_no"));
    }

    private static Object withdraw(Call c) {
        JSONObject u = c.needUser();
        Store s = c.store();
        double price = c.number("请输入提现金额", "price");
        if (price <= 0 || Store.round2(price) != price) {
            throw Call.refuse("提现金额不正确");
        }
        if (price > u.getDoubleValue("hcny")) {
            throw Call.refuse("魔星币余额不足");
        }
        JSONObject account = null;
        for (JSONObject a : s.accounts) {
            if (a.getIntValue("id") == c.integer(0, "tx_id") && a.getIntValue("user_id") == u.getIntValue("user_id")) {
                account = a;
            }
        }
        if (account == null) {
            throw Call.refuse("请选择收款账户");
        }
        UserApi.checkCode(s, u.getString("mobile"), c.str("code"));
        s.pay(u, -price, "提现");
        JSONObject b = new JSONObject(true);
        b.put("id", s.newBillId());
        b.put("bill_no", s.serial("W"));
        b.put("user_id", u.getIntValue("user_id"));
        b.put("type", 20);
        b.put("pay_type", account.getIntValue("type"));
        b.put("tx_id", account.getIntValue("id"));
        b.put("price", Store.round2(price));
        b.put("status", 1);
        b.put("create_time", Store.now());
        s.bills.add(b);
        return "";
    }

    /**
     * Marks a recharge paid only when pay_back is a success the payment SDK returned: Alipay
     * (resultStatus 9000, or alipay_trade_app_pay_response code 10000 with our out_trade_no) or a
     * WeChat PayResp with errCode 0 (and our prepayId when it carries one). Then credits the balance.
     */
    private static Object notify(Call c) {
        JSONObject u = c.needUser();
        Store s = c.store();
        String back = c.str("pay_back");
        for (int i = 0; i < 2 && back.contains("%"); i++) {
            try {
                back = URLDecoder.decode(back, "UTF-8");
            } catch (Exception e) {
                break;
            }
        }
        int payType = c.integer(10, "pay_type");
        boolean ok = false;
        String ref = null;
        JSONObject json = null;
        try {
            json = JSON.parseObject(back);
        } catch (RuntimeException e) {
            json = null;
        }
        if (payType == 20) {
            ok = json != null && json.containsKey("errCode") && json.getIntValue("errCode") == 0;
            ref = json == null ? null : json.getString("prepayId");
        } else {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("resultStatus\\W{1,4}(\\d+)").matcher(back);
            if (m.find()) {
                ok = "9000".equals(m.group(1));
            }
            JSONObject resp = json == null ? null : json.getJSONObject("alipay_trade_app_pay_response");
            if (resp != null) {
                ok = ok || "10000".equals(resp.getString("code"));
                ref = resp.getString("out_trade_no");
            }
            java.util.regex.Matcher no = java.util.regex.Pattern.compile("out_trade_no\\W{1,4}([A-Z]\\d+)").matcher(back);
            if (ref == null && no.find()) {
                ref = no.group(1);
            }
        }
        if (!ok) {
            throw Call.refuse("支付未完成");
        }
        JSONObject bill = null;
        for (JSONObject b : s.billsOf(u.getIntValue("user_id"))) {
            boolean match = ref == null || ref.equals(b.getString("bill_no")) || ref.equals(b.getString("prepayid"));
            if (b.getIntValue("type") != 20 && b.getIntValue("status") == 0 && b.getIntValue("pay_type") == payType && match) {
                bill = b;
            }
        }
        if (bill == null) {
            throw Call.refuse("未找到待支付的订单");
        }
        bill.put("status", 1);
        bill.put("pay_back", back);
        bill.put("paid_time", Store.now());
        if (bill.getIntValue("type") == 30) {
            u.put("apply_paid", "1");   // the listing fee: the project application goes to review
        } else {
            s.pay(u, bill.getDoubleValue("price"), "充值");
        }
        return payOrder(bill);
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(Store s, String content) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(s.secret.getBytes("UTF-8"), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal(content.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
