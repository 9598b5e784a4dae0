/*
 * Tests following, floor building, likes, comments and picture sharing from an influencer's page
 * and from a card's detail. Each action is checked both on screen and in the server's tables. rows
 * filters a table by user and object, inRow finds a control inside the row that shows some text,
 * and tab switches the detail's pager. The share tests send a picture through the share dialog,
 * read it back from the intent's content URI and decode its QR code with ZXing. Each test logs in
 * under its own phone number, so rows for that user see only that test's actions.
 */
package com.brametra.magic_star.twophase;

import static com.brametra.magic_star.twophase.CardJobsTest.dialogWith;
import static com.brametra.magic_star.twophase.CardJobsTest.openCard;
import static com.brametra.magic_star.twophase.CardJobsTest.toast;
import static com.brametra.magic_star.twophase.InfluencerPageTest.openFame;
import static com.brametra.magic_star.twophase.InfluencerPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.Host;
import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.comment.InputView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** R19–R23: follow, build a floor, like posts, comment on them, share as an image. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    /** The stand-in's rows of one table that belong to the user with this phone and name this object. */
    static List<JSONObject> rows(String table, String phone, Object objId) {
        // Finds the user's id by phone. A row's object id sits under obj_id when that key is
        // present, and under article_id otherwise.
        String uid = Host.server().user(phone).getString("user_id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : Host.server().table(table)) {
            // Both ids are compared as strings, so an Integer 2 matches a stored number or text 2.
            // A row with no user_id gives null and is skipped.
            if (uid.equals(r.getString("user_id")) && String.valueOf(objId).equals(r.getString(r.containsKey("obj_id") ? "obj_id" : "article_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The innermost view under root holding a view with this id and showing this text; that view. */
    static View inRow(View root, String text, int id) {
        // Children are searched before root itself, so the deepest group showing the text wins. A
        // non-group returns null, so a lone TextView never matches itself.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = inRow(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
            // If this group shows the text but lacks the id, findViewById gives null. The caller's
            // loop then goes on to the next sibling, and after that to the enclosing group.
            if (texts(root).contains(text)) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /** Taps a tab of the card detail and waits until its page shows the text. */
    static View tab(Activity card, int index, final String text) throws Exception {
        ViewPager pager = (ViewPager) card.findViewById(R.id.card_pager);
        // index picks the label: 0 比价, 1 介绍, 2 动态, 3 后援团. An index outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        Host.click(Host.find(card.findViewById(R.id.card_indicator), new String[] {"比价", "介绍", "动态", "后援团"}[index]));
        // The page is the view of the fragment at that adapter position, read after the click. Its
        // list may still be loading, hence the wait on its text.
        final View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        Host.until(() -> texts(page).contains(text));
        Host.idle(500); // the page slides in
        return page;
    }

    @Test
    public void followFromPageMenuAndUnfollowWithCardStar() throws Exception {
        Host.server();
        String phone = "13800000019";
        Host.logIn(phone);
        Activity page = openFame(2);
        Host.idle(300);
        Host.click(page.findViewById(R.id.iv_more));
        // The page menu holds the follow row lineGz and the share row lineFx.
        Dialog menu = dialogWith(R.id.lineGz);
        Host.click(menu.findViewById(R.id.lineGz));
        // One favorites row for object 2 is the server side of the follow. After it, the row's
        // label turns to 取消.
        Host.until(() -> rows("favorites", phone, 2).size() == 1);
        Host.until(() -> "取消".contentEquals(((TextView) menu.findViewById(R.id.tv_gz)).getText()));
        assertEquals(page.getString(R.string.ok_collection), toast());
        Host.click(page.findViewById(R.id.iv_more)); // the menu again: its rows read 取消 and 分享, 关注 nowhere
        assertEquals("取消|分享|", texts(menu.findViewById(R.id.lineGz)) + texts(menu.findViewById(R.id.lineFx)));
        // Reading the decor view checks that these two labels are the only text in the whole
        // dialog.
        assertEquals("取消|分享|", texts(menu.getWindow().getDecorView()));

        // 阿晴's card shares object id 2 with the page followed above, so its star must read as
        // followed.
        Activity card = openCard("阿晴");
        final View star = card.findViewById(R.id.starImg);
        // The star keeps its state in its tag: 1 followed, 0 not. Unfollowing empties the
        // favorites rows for object 2.
        Host.until(() -> Integer.valueOf(1).equals(star.getTag())); // shown as followed
        Host.click(star);
        Host.until(() -> rows("favorites", phone, 2).isEmpty());
        Host.until(() -> Integer.valueOf(0).equals(star.getTag()));
        assertEquals(card.getString(R.string.no_collection), toast());
    }

    @Test
    public void buildFloorOnceThenSeeWhoBuilt() throws Exception {
        Host.server();
        String phone = "13800000020";
        Host.logIn(phone);
        final Activity page = openFame(3);
        Host.idle(300);
        View build = page.findViewById(R.id.like_image);
        Host.click(build);
        Host.until(() -> "盖楼成功".equals(toast()));
        // One thumbs row under object 3 records the floor.
        assertEquals(1, rows("thumbs", phone, 3).size());
        Host.click(build); // built: opens the building list
        // The building list may not exist before the tap, so the wait checks that it is there
        // before reading it.
        Host.until(() -> page.findViewById(R.id.bui_recycler) != null && texts(page.findViewById(R.id.bui_recycler)).contains("我的楼层"));
        String shown = texts(page.findViewById(R.id.bui_recycler));
        // Among the entries, the user shows on floor 1, along with the line for the user's own
        // floor.
        assertTrue(shown, shown.contains("藏家丙|当前楼层:1楼|") && shown.contains("我的楼层:"));

        // 吃货老王's card counts under the same object 3, so its like tap is refused by toast and adds
        // no second thumbs row.
        Activity card = openCard("吃货老王");
        Host.idle(500);
        Host.click(card.findViewById(R.id.like_image));
        assertEquals("只能点一次赞哦", toast());
        Host.idle(300);
        assertEquals(1, rows("thumbs", phone, 3).size());
    }

    @Test
    public void likeAndUnlikePostsInBothTabs() throws Exception {
        Host.server();
        String phone = "13800000021";
        Host.logIn(phone);
        Activity card = openCard("阿晴");
        // Introduction likes go under object 4 and post likes under object 6. Each second tap
        // removes the row the first one added.
        View intro = tab(card, 1, "专注护肤测评");
        Host.tap(inRow(intro, "专注护肤测评", R.id.likeLl));
        Host.until(() -> rows("thumbs", phone, 4).size() == 1);
        Host.idle(300);
        Host.tap(inRow(intro, "专注护肤测评", R.id.likeLl));
        Host.until(() -> rows("thumbs", phone, 4).isEmpty());

        View posts = tab(card, 2, "今天的分享第2条");
        Host.tap(inRow(posts, "今天的分享第2条", R.id.likeLl));
        Host.until(() -> rows("thumbs", phone, 6).size() == 1);
        Host.idle(300);
        Host.tap(inRow(posts, "今天的分享第2条", R.id.likeLl));
        Host.until(() -> rows("thumbs", phone, 6).isEmpty());
    }

    @Test
    public void commentsReadWrittenAndDeleted() throws Exception {
        Host.server();
        String phone = "13800000022";
        Host.logIn(phone);
        final Activity card = openCard("吃货老王");
        View posts = tab(card, 2, "今天的分享第1条");
        Host.tap(inRow(posts, "今天的分享第1条", R.id.commentLl)); // the pinned post, article 8
        Host.until(() -> card.findViewById(R.id.inputView) != null);
        InputView input = (InputView) card.findViewById(R.id.inputView);
        final View list = ((View) input.getParent()).findViewById(R.id.recyleView);
        // (?s) lets . match line breaks inside texts, and [^|]* stands for the date field between
        // the '|' separators.
        Host.until(() -> texts(list).matches("(?s).*藏家丙\\|[^|]*\\|去过，好吃\\|.*")); // name, date, text
        // The list begins with the post itself, so the whole text must start with its author's
        // name.
        assertTrue(texts(list), texts(list).matches("(?s)吃货老王的动态1\\|[^|]*\\|今天的分享第1条\\|.*")); // the post's head: name, date, text
        // INVISIBLE, not GONE: the delete control under someone else's comment keeps its layout
        // space.
        assertEquals(View.INVISIBLE, inRow(list, "去过，好吃", R.id.delTv).getVisibility()); // not mine
        Host.click(card.findViewById(R.id.bottomLl)); // 说点什么...: the input panel slides up
        Host.idle(300);
        // Only spaces and a line break: rejected by toast, and no comments row is written for
        // article 8.
        Host.type(input.getEditText(), "  \n ");
        Host.click(input.getSendTv());
        assertEquals(card.getString(R.string.commnet_isnot_null), toast());
        Host.idle(300);
        assertTrue(rows("comments", phone, 8).isEmpty());

        Host.type(input.getEditText(), "沙发");
        Host.click(input.getSendTv());
        // The new comment shows, one row for article 8 exists, and the comment's own delete
        // control is visible.
        Host.until(() -> texts(list).contains("沙发"));
        assertEquals(1, rows("comments", phone, 8).size());
        View del = inRow(list, "沙发", R.id.delTv);
        assertEquals(View.VISIBLE, del.getVisibility());
        Host.tap(del);
        Host.until(() -> !texts(list).contains("沙发"));
        assertTrue(rows("comments", phone, 8).isEmpty());
        // Deleting removes only the user's comment; the other user's comment stays.
        assertTrue(texts(list).contains("去过，好吃"));
        // R23: the post shared as a picture carries the app's QR code
        Host.click(card.findViewById(R.id.transmitImg));
        assertEquals(APP_LINK, qr(moments(card)));
    }

    @Test
    public void shareInfluencerToWeChatThenInfluencerCardAndPostToMomentsWithQrCode() throws Exception {
        Host.server();
        Host.logIn("13800000023");
        Activity page = openFame(4);
        Host.click(page.findViewById(R.id.iv_more));
        Host.click(dialogWith(R.id.lineFx).findViewById(R.id.lineFx)); // 转发
        Host.click(dialogWith(R.id.wxLl).findViewById(R.id.wxLl));
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // next share.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brametra.magic_star.fileprovider", uri.getAuthority());
        // The URI path is mapped back to a file: the /external/ prefix is cut and the rest is
        // resolved under external storage. So /external/a.png becomes a.png there.
        File file = new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        byte[] png = java.nio.file.Files.readAllBytes(file.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(image.getHeight() > page.findViewById(R.id.rootFlayout).getHeight()); // page + footer
        assertEquals(APP_LINK, qr(image));

        Host.click(page.findViewById(R.id.iv_more));
        Host.click(dialogWith(R.id.lineFx).findViewById(R.id.lineFx));
        // The menu's share row again, this time sent to Moments through moments().
        assertEquals(APP_LINK, qr(moments(page)));

        Activity card = openCard("吃货老王");
        Host.click(card.findViewById(R.id.shareImg));
        assertEquals(APP_LINK, qr(moments(card)));
        // For each row, shareRow checks that the picture is exactly that row plus the footer.
        View posts = tab(card, 2, "今天的分享第1条");
        shareRow(card, posts, "今天的分享第1条"); // the pinned post
        shareRow(card, posts, "今天的分享第2条");
        shareRow(card, tab(card, 1, "美食探店"), "美食探店"); // the introduction
    }

    /** Shares the post (or introduction) showing this text to Moments: the picture is that row alone over the QR footer. */
    private static void shareRow(Activity card, View page, String text) throws Exception {
        // The share control inside the row showing the text. Tapping it opens the share dialog
        // that moments() clicks in.
        View share = inRow(page, text, R.id.shareLl);
        Host.tap(share);
        Bitmap image = moments(card);
        View row = share;
        // Climbs from the control to the RecyclerView's direct child, the full list row around it.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Expected height is row plus footer: a 300-pixel row over a 120-pixel footer gives a
        // 420-pixel picture.
        assertEquals(row.getHeight() + card.findViewById(R.id.shareFootLl).getHeight(), image.getHeight());
        assertEquals(APP_LINK, qr(image));
    }

    /**
     * The text that the QR code of every shared picture must decode to.
     */
    private static final String APP_LINK = "https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002";

    /** Taps 朋友圈 in the share dialog shown; the picture that reaches WeChat's Moments screen. */
    private static Bitmap moments(Activity from) throws Exception {
        // Waits for the share dialog holding the Moments row, then clicks that row.
        Host.click(dialogWith(R.id.wxCircleLl).findViewById(R.id.wxCircleLl));
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The target must be the Moments activity itself, not just the messaging package.
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the picture back through the activity's content resolver from the EXTRA_STREAM
        // URI. Try-with-resources closes the stream.
        try (java.io.InputStream in = from.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The text of the QR code in the picture. */
    private static String qr(Bitmap image) throws Exception {
        // One int per pixel, ARGB, read row by row with the width as stride.
        int[] px = new int[image.getWidth() * image.getHeight()];
        image.getPixels(px, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // HybridBinarizer turns luminance into black and white, and TRY_HARDER makes the reader
        // search longer. decode throws NotFoundException when no code is found, which fails the
        // calling test.
        BinaryBitmap qr = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), px)));
        return new QRCodeReader().decode(qr, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }
}
