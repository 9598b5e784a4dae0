/*
 * Drives the app through its own screens under Robolectric, logged in against the AppServer that
 * Host starts, and checks both what the screens show and what the server stored. Every test begins
 * with start, called directly or through withdraw, which records the phone, fetches the shared
 * server, logs in and launches the main screen; later checks read that user's balance, bills and
 * accounts from the server by phone. Navigation goes through open and row, which tap and then poll
 * with Host.until, and the visible fragment is re-read through top after each step. The helpers
 * code and pickQr fill forms with the SMS code the server recorded and with a picture served by
 * the nested Gallery provider.
 */
package com.brametra.magic_star;

import static com.brametra.magic_star.Host.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.ui.project.activity.WalletUseActivity;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.CusOrderDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import server.AppServer;

/** Jobs R30 (my orders), R34 (withdraw) and R35 (payout accounts), logged in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndWithdrawTest {
    /**
     * Key for server.lastCode, balance, bills and the accounts filter, so start must set it before
     * any of those run.
     */
    private String phone;
    private AppServer server;
    /**
     * The activity top() searches: start sets it to the launched screen, and withdraw replaces it
     * with the wallet activity.
     */
    private Activity main;

    @Test
    public void ordersListCardOrdersToCancelAndServiceOrdersToCopy() throws Exception {
        start("13800000030");
        server.setBalance(phone, 100);
        server.giveCards(phone, 1, 10);
        // The service order is made through the API, not the screens; its order_no is kept because
        // the copied text must end with it.
        String service = JSON.parseObject(api("/newapi/buy_goods/DetermineBuy", "price=3&fame_goods_id=[1]"))
                .getJSONObject("data").getString("order_no");
        // 20 cards of 糖糖卡 at market: the issue is sold out, so what the offers cannot fill stays open
        JSONObject quote = JSON.parseObject(api("/newapi/fame_trade/create/type/10", "coin_id=4&num=20")).getJSONObject("data");
        // The second call repeats the order with the total_fee and final_price the first call
        // quoted, so it is placed at that quote.
        api("/newapi/fame_trade/create/type/10", "coin_id=4&num=20&from=31&total_fee=" + quote.getString("total_fee")
                + "&final_price=" + quote.getString("final_price"));
        // Balance once the order holds its funds; the cancel below must raise the balance above
        // this.
        double left = server.balance(phone);
        Host.tap(((ViewGroup) main.findViewById(R.id.pageNavigView)).getChildAt(2));
        Host.idle(500);
        // open returns only once the new fragment shows the text, so row can find the row right
        // away.
        open(R.id.line_go_order, "交易中");
        row("交易中");
        // shownText ends each text with '|', so this substring means the name and the status sit
        // in consecutive shown TextViews.
        Host.until(() -> text(top().getView()).contains("糖糖卡|交易中|"));
        // an open order: the 委托 rows show, each value inside the row the code shows with its word; the 成交 rows hide
        CusOrderDetailView detail = find(top().getView(), CusOrderDetailView.class);
        // The row shows exactly two texts, the word and the quoted price, each followed by '|'.
        assertEquals("委托价|" + quote.getString("price") + "|", text(detail.findViewById(R.id.wtPriceLL)));
        assertFalse(detail.findViewById(R.id.cjPriceLL).isShown());
        Host.tap(detail.getCancleOrderLl());
        // The cancel request is sent only from the confirm dialog's button.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confim));
        Host.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(top().getView()).contains("糖糖卡|已关闭|"));
        assertTrue(server.balance(phone) > left);
        // Going back, the list must also show the closed status; the message carries the whole
        // shown text if it does not.
        main.onBackPressed();
        Host.idle(300);
        assertTrue(text(top().getView()), text(top().getView()).contains("已关闭"));
        // the service orders tab: the order's services and its code to copy
        open(0, "服务订单");
        // Waits for shown, not only present: find also returns hidden views, and Host.tap asserts
        // the view is shown.
        Host.until(() -> find(top().getView(), "小鹿") != null && find(top().getView(), "小鹿").isShown());
        row("小鹿");
        Host.until(() -> text(top().getView()).contains("微博转发一次|3张魔星卡|"));
        Host.tap(top().getView().findViewById(R.id.tvCopyContent));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("点击复制海湾口令,再选择发送给小鹿" + service, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withdrawChecksTheAmountAndCodeThenStoresTheBill() throws Exception {
        View form = withdraw("13800000034", "工商银行");
        EditText money = (EditText) form.findViewById(R.id.moneyEdit);
        // Each pair is the amount typed and the toast expected after confirm; each type replaces
        // the text. The last amount is filtered to "12", within the balance of 100, so only the
        // missing code fails.
        Object[][] steps = {{"", "请输入提现金额"}, {"0", "提现金额不正确"}, {".", "提现金额不正确"}, {"500", "金额超出上限"},
                {"1a2", "请输入验证码"}};
        for (Object[] step : steps) {
            Host.type(money, (String) step[0]);
            Host.tap(form.findViewById(R.id.confirmTv));
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        // Left by the last step: "1a2" with the letter dropped.
        assertEquals("12", money.getText().toString());      // only digits and a point are taken
        Host.type(money, "123");
        // Inserting at 0 would make ".123", three decimals, so the text stays "123".
        money.getText().insert(0, ".");                        // nor a point that leaves three decimals
        assertEquals("123", money.getText().toString());
        Host.type(money, "12");
        // One character per call, so each edit passes the field's filter on its own: "12" + ".5" +
        // "6" gives "12.56", and "7" would be a third decimal.
        money.append(".5");
        money.append("6");
        money.append("7");                                     // a third decimal is refused
        assertEquals("12.56", money.getText().toString());
        code(form);
        Host.tap(form.findViewById(R.id.confirmTv));
        Host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject bill = server.bills(phone).get(server.bills(phone).size() - 1);
        assertEquals("20|12.56|30", bill.getString("type") + "|" + bill.getString("price") + "|" + bill.getString("pay_type"));
        // 100 set by withdraw minus 12.56 gives 87.44; the delta absorbs floating-point rounding.
        assertEquals(87.44, server.balance(phone), 0.001);
    }

    @Test
    public void payoutAccountsAddedFromTheWithdrawScreen() throws Exception {
        // withdraw has already stored one bank account, so this card becomes the second and the
        // Alipay account the third.
        View form = withdraw("13800000035", "工商银行");
        // a bank card
        Host.tap(form.findViewById(R.id.selBanckLl));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.addBankLl));
        Host.until(() -> top().getView().findViewById(R.id.cardPersonEdit) != null);
        View bank = top().getView();
        String[][] fields = {{"cardPersonEdit", "张三"}, {"cardNumEdit", "6222000011112222"}, {"cardBankEdit", "建设银行"},
                {"cardKhEdit", "广州天河支行"}, {"dealPwdEdit", "654321"}, {"cardPhoneEdit", "13900000035"}};
        for (String[] f : fields) {
            // Ids are looked up by name; a name missing from the resources gives id 0, and no
            // field is found.
            Host.type(bank.findViewById(main.getResources().getIdentifier(f[0], "id", main.getPackageName())), f[1]);
        }
        Host.tap(bank.findViewById(R.id.codeSendTv));
        Host.until(() -> server.lastCode(phone) != null);
        Host.type(bank.findViewById(R.id.sourceEdit), server.lastCode(phone));
        Host.tap(bank.findViewById(R.id.submitTv));
        // form is the same View object as before, so the identity check means the user is back on
        // the withdraw screen.
        Host.until(() -> top().getView() == form && accounts().size() == 2);
        JSONObject card = accounts().get(1);
        assertEquals("30|建设银行|6222000011112222|张三|广州天河支行", card.getString("type") + "|" + card.getString("bank_name") + "|"
                + card.getString("card_id") + "|" + card.getString("name") + "|" + card.getString("card_where"));
        List<Map<String, String>> calls = server.calls("/api/user/addReceipt");
        // The last recorded call is this submit, since withdraw's own addReceipt request came
        // earlier.
        Map<String, String> sent = calls.get(calls.size() - 1);
        assertEquals("13900000035|654321", sent.get("moble") + "|" + sent.get("pay_password"));   // the typed phone and trade password go out
        // an Alipay account with its QR image, picked from the gallery
        Host.tap(form.findViewById(R.id.selBanckLl));
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.addThirdPayLl));
        Host.until(() -> top().getView().findViewById(R.id.nickEdit) != null);
        View alipay = top().getView();
        Host.tap(alipay.findViewById(R.id.selTypeTv));
        // The type picker is a dialog holding a RecyclerView whose rows are bound later, hence the
        // wait on its children.
        RecyclerView types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        Host.until(() -> types.getChildCount() > 0);
        Host.tap(types.getChildAt(0));
        pickQr(alipay);
        Host.type(alipay.findViewById(R.id.nickEdit), "三哥");
        code(alipay);
        Host.tap(alipay.findViewById(R.id.confirmTv));
        Host.until(() -> accounts().size() == 3);
        JSONObject zfb = accounts().get(2);
        assertEquals("10|支付宝|三哥", zfb.getString("type") + "|" + zfb.getString("bank_name") + "|" + zfb.getString("name"));
        // The image is fetched from the URL the server stored; a width of 300 matches the picture
        // pickQr wrote.
        assertEquals(300, BitmapFactory.decodeStream(new URL(zfb.getString("qr_img")).openStream()).getWidth());
        Host.until(() -> top().getView() == form);
    }

    @Test
    public void aNewUserAddsAFirstPayoutAccountOfAKindTheInitConfigNamesThenWithdraws() throws Exception {
        // With bank null no account exists, and open waits for the form to show "选择".
        View form = withdraw("13800000135", null);
        Host.tap(form.findViewById(R.id.selBanckLl));           // no account yet: the add form opens
        Host.until(() -> top().getView().findViewById(R.id.selTypeTv) != null);
        View add = top().getView();
        Host.tap(add.findViewById(R.id.selTypeTv));
        RecyclerView kinds = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        // More than one row, because the tap below takes index 1.
        Host.until(() -> kinds.getChildCount() > 1);
        assertEquals("支付宝|微信|", text(kinds));
        Host.tap(kinds.getChildAt(1));
        assertEquals("微信", ((TextView) add.findViewById(R.id.selTypeTv)).getText().toString());
        pickQr(add);
        Host.type(add.findViewById(R.id.nickEdit), "小微");
        Host.type(add.findViewById(R.id.markEdit), "转账请备注小微");
        code(add);
        Host.tap(add.findViewById(R.id.confirmTv));
        // nameTv showing the picked kind means the new account is now selected on the form.
        Host.until(() -> top().getView() == form && "微信".contentEquals(((TextView) form.findViewById(R.id.nameTv)).getText()));
        assertEquals("转账请备注小微", accounts().get(0).getString("backup"));   // the optional transfer note is kept
        Host.type(form.findViewById(R.id.moneyEdit), "30");
        code(form);
        // Clears earlier toasts so the wait below matches only a toast from this submit.
        ShadowToast.reset();
        Host.tap(form.findViewById(R.id.confirmTv));
        Host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject bill = server.bills(phone).get(0);
        // The typed "30" comes back as "30.0", and tx_id must be the id of the account just added;
        // pay_type here is 20, where the bank account's bill had 30.
        assertEquals("20|30.0|20|" + accounts().get(0).getString("id"), bill.getString("type") + "|" + bill.getString("price") + "|"
                + bill.getString("pay_type") + "|" + bill.getString("tx_id"));
        // 100 minus the 30 withdrawn.
        assertEquals(70, server.balance(phone), 0.001);
    }

    /** The gallery's part: the picked image's row, with its file path in the DATA column. */
    public static class Gallery extends Host.Provider {
        /**
         * Static because Robolectric creates the provider itself; pickQr sets it before
         * registering the provider.
         */
        static String picked;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query, whatever its uri or projection, gets this single row, so the app reads
            // the file path from DATA.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picked});
            return c;
        }
    }

    // ---- the app as a user runs it ----

    private void start(String phone) throws Exception {
        this.phone = phone;
        // Host.server also clears the user caches a previous test left, so it runs before the
        // login.
        server = Host.server();
        Host.logIn(phone);
        main = Host.launch();
    }

    /**
     * The app started with 100 魔星币 and, unless bank is null, an account at that bank; the wallet
     * started as the host would, then its withdraw screen.
     */
    private View withdraw(String phone, String bank) throws Exception {
        start(phone);
        server.setBalance(phone, 100);
        if (bank != null) {
            // An SMS code is requested first, because addReceipt is sent with the code the server
            // recorded for this phone.
            api("/newapi/sms/sendMobleCode", "mobile=" + phone);
            api("/api/user/addReceipt", "bank_name=" + bank + "&card_id=6222000000000001&name=张三&card_where=北京&code=" + server.lastCode(phone));
        }
        // The wallet activity is built directly rather than through Host.next; main now points at
        // it, so top() looks among its fragments.
        main = Robolectric.buildActivity(WalletUseActivity.class, new Intent().putExtra("EXTRA_HCNY_DATA", (Parcelable) null)).setup().get();
        // The withdraw screen shows the stored bank's name, or "选择" when there is no account.
        open(R.id.pickTv, bank == null ? "选择" : bank);
        return top().getView();
    }

    /** Picks a 300 px QR picture from the gallery with the form's image button. */
    private void pickQr(View form) throws Exception {
        File qr = new File(main.getCacheDir(), "qr.png");
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(qr));
        Gallery.picked = qr.getAbsolutePath();
        // Registered under the MediaStore authority, so the app's query of the picked uri reaches
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Host.tap(form.findViewById(R.id.addImg));
        Intent pick;
        // Skips earlier requests for results until the pick intent that the image button sent.
        while (!Intent.ACTION_PICK.equals((pick = shadowOf(main).getNextStartedActivityForResult().intent).getAction())) {
            // the main screen the login asked for is not needed here
        }
        // Gallery answers any uri, so the row id in the result does not choose the file.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    }

    /** Asks for the SMS code on the form's code view and types the code the stand-in sent. */
    private void code(View form) throws Exception {
        CusCodeGetView view = find(form, CusCodeGetView.class);
        Host.tap(view.getCodeTv());
        Host.until(() -> server.lastCode(phone) != null);
        Host.type(view.getCodeEdit(), server.lastCode(phone));
    }

    /** Taps the list row that shows this text. */
    private void row(String shows) throws Exception {
        View row = find(top().getView(), shows);
        // Climbs from the text's view to the RecyclerView's direct child, the row itself, so the
        // tap lands on the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Host.tap(row);
    }

    /** The payout accounts the stand-in holds for this test's user. */
    private List<JSONObject> accounts() {
        List<JSONObject> mine = server.table("accounts");
        // Keeps only rows whose user_id matches the server's user record for this phone.
        mine.removeIf(a -> a.getIntValue("user_id") != server.user(phone).getIntValue("user_id"));
        return mine;
    }

    /** Clicks the view with this id (or the text, when id is 0) on the screen shown; waits until the screen shows the text. */
    private View open(int id, final String shows) throws Exception {
        // Captured before the tap, so the wait can tell a new fragment from the old one.
        final Fragment from = top();
        View v = id == 0 ? find(from.getView(), shows) : from.getView().findViewById(id);
        Host.tap(v);
        try {
            // For example, open(R.id.line_go_order, "交易中") waits until top() is a different
            // fragment that shows "交易中".
            Host.until(() -> (id == 0 || top() != from) && text(top().getView()).contains(shows));
        } catch (AssertionError e) {
            // On timeout the error names the fragment shown and its text, which helps show where
            // navigation stopped.
            throw new AssertionError(top() + " shows " + text(top().getView()));
        }
        return v;
    }

    private String api(String path, String form) throws Exception {
        return Host.api(path, form);
    }

    private Fragment top() {
        return Host.top(main);
    }

    private static String text(View v) {
        return Host.shownText(v);
    }
}
