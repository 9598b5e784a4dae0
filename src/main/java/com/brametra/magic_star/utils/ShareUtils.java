/*
 * Sends an image through ACTION_SEND, either to the system chooser or straight to a fixed WeChat
 * or QQ activity; every public method ends in the private share method. File arguments are turned
 * into content uris through the app's FileProvider, and the intent grants the receiving app read
 * access to that uri. The many same-purpose entry points only forward to shareImage,
 * shareToWechat, shareToWechatMoments or shareToQQ.
 */
package com.brametra.magic_star.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

/**
 * Shares an image through the system share intent, to WeChat, WeChat Moments, QQ, or any app the
 * user picks. Callers use several names for each target.
 */
public class ShareUtils {
    /**
     * Package and activity names used to build explicit ComponentNames; if no installed activity
     * matches them, startActivity throws and share shows the toast.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String WECHAT_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_MOMENTS_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QQ_FRIEND_UI = "com.tencent.mobileqq.activity.JumpActivity";

    /**
     * A null component opens the system chooser.
     */
    private static void share(Activity activity, Uri uri, ComponentName component) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content uri handed out by the
        // FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (component == null) {
                activity.startActivity(Intent.createChooser(intent, null));
            } else {
                intent.setComponent(component);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity matches the named component; the toast tells the user the
            // app is not installed, instead of letting the exception escape.
            Toast.makeText(activity, "未安装对应应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static Uri toUri(Activity activity, File file) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. The file must lie in a folder that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    public static void shareImage(Activity activity, Uri uri) {
        share(activity, uri, null);
    }

    public static void shareImage(Activity activity, File file) {
        shareImage(activity, toUri(activity, file));
    }

    public static void shareToWechat(Activity activity, File file) {
        share(activity, toUri(activity, file), new ComponentName(WECHAT, WECHAT_FRIEND_UI));
    }

    public static void shareToWeChat(Activity activity, File file) {
        shareToWechat(activity, file);
    }

    public static void shareImageToWechat(Activity activity, File file) {
        shareToWechat(activity, file);
    }

    public static void shareImageToWeChat(Activity activity, File file) {
        shareToWechat(activity, file);
    }

    public static void shareToWechatMoments(Activity activity, Uri uri) {
        share(activity, uri, new ComponentName(WECHAT, WECHAT_MOMENTS_UI));
    }

    public static void shareToWechatMoments(Activity activity, File file) {
        shareToWechatMoments(activity, toUri(activity, file));
    }

    public static void shareImageToMoments(Activity activity, Uri uri) {
        shareToWechatMoments(activity, uri);
    }

    public static void shareImageToMoments(Activity activity, File file) {
        shareToWechatMoments(activity, file);
    }

    public static void shareToMoments(Activity activity, File file) {
        shareToWechatMoments(activity, file);
    }

    public static void shareToWxTimeline(Activity activity, File file) {
        shareToWechatMoments(activity, file);
    }

    public static void shareToQQ(Activity activity, File file) {
        share(activity, toUri(activity, file), new ComponentName(QQ, QQ_FRIEND_UI));
    }

    public static void shareToQq(Activity activity, File file) {
        shareToQQ(activity, file);
    }

    public static void shareImageToQQ(Activity activity, File file) {
        shareToQQ(activity, file);
    }
}
