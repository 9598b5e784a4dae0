/*
 * Turns the string codes of bill records into localized display text. getDesciption switches on
 * the code and reads the matching string resource through the context from
 * MyApplication.getAppContext(), so it needs that call to return a usable context. An instance
 * only wraps one code in prjStep.
 */
package com.brametra.magic_star.model.enums;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;

public class HcnyBillType {
    // 冻结金额
    public static final String freeze = "coin_freeze";
    // 解冻金额
    public static final String command_unfreeze = "command_unfreeze";
    // 用户交易
    public static final String fame_trade = "fame_trade";
    // 用户交易的手续费
    public static final String fame_trade_fee = "fame_trade_fee";
    // 用户的充值
    public static final String bill_charge = "bill_charge";
    // 用户的提现
    public static final String tx = "tx";
    // 用户购买
    public static final String user_purchase = "fame_tradelog";

    public final String prjStep;

    public HcnyBillType(String prjStep) {
        this.prjStep = prjStep;
    }

    public static String getDesciption(String type) {
        String res;
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // code. Matching is exact and case-sensitive, so "TX" does not match tx and falls through
        // to default.
        switch (type) {
            case freeze:
                res = MyApplication.getAppContext().getString(R.string.kol_purchase_freeze);
                break;
            case command_unfreeze:
                res = MyApplication.getAppContext().getString(R.string.kol_purchase_unfreeze);
                break;
            case fame_trade:
                res = MyApplication.getAppContext().getString(R.string.user_deal_money_unfreeze);
                break;
            case fame_trade_fee:
                res = MyApplication.getAppContext().getString(R.string.user_deal_fee_freeze);
                break;
            case bill_charge:
                res = MyApplication.getAppContext().getString(R.string.charge);
                break;
            case user_purchase:
                res = MyApplication.getAppContext().getString(R.string.user_purchase);
                break;
            case tx:
                res = MyApplication.getAppContext().getString(R.string.pickup);
                break;
            // Any code not listed above, such as "fee", gives the generic unknown-info text
            // instead of failing.
            default:
                res = MyApplication.getAppContext().getString(R.string.unknown_info);
                break;
        }
        return res;
    }
}
