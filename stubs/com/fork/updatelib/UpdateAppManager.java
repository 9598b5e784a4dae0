// Stand-in for com.fork.updatelib (app-update library, not served here): asks the update URL through the app's
// HttpManager, lets the UpdateCallback parse the reply, offers the new version in a dialog, downloads the APK
// and hands it to the package installer.
package com.fork.updatelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes an activity, an HttpManager and an update URL, all required by Builder.build. checkNewApp
 * sends the installed version name by GET or POST, stores the bean that the UpdateCallback parses,
 * and reports back to the callback, which by default calls showUpdateDialog. Choosing upgrade in
 * the dialog runs download, which saves the APK under an "update" folder in the cache, shows or
 * skips a progress dialog, and on success calls install. Install opens the package installer,
 * using a FileProvider URI from Android N onward.
 */
public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final boolean post;
    private final boolean hideDialogOnDownloading;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
        this.post = builder.post;
        this.hideDialogOnDownloading = builder.hideDialogOnDownloading;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * True when the check found nothing to install (no answer, or the server says no update).
     */
    public boolean isLatestVersion() {
        return updateApp == null || !updateApp.isUpdate();
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (callback == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("version", AppVersionUtil.getVersionName(activity));
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                updateApp = callback.parseJson(result);
                callback.onCheckFinished(UpdateAppManager.this);
            }

            @Override
            public void onError(String error) {
                updateApp = null;
                callback.onCheckFinished(UpdateAppManager.this);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    void showUpdateDialog() {
        if (activity == null || activity.isFinishing() || updateApp == null) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(updateApp.getTargetSize())) {
            message.append("新版本大小：").append(updateApp.getTargetSize()).append("\n\n");
        }
        if (!TextUtils.isEmpty(updateApp.getUpdateLog())) {
            message.append(updateApp.getUpdateLog());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + (updateApp.getNewVersion() == null ? "" : updateApp.getNewVersion()) + "版本？")
                .setMessage(message.toString())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (updateApp.isConstraint()) {
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download() {
        String url = updateApp.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String path = new File(dir, "update").getAbsolutePath();
        String fileName = "app_" + (updateApp.getNewVersion() == null ? "new" : updateApp.getNewVersion()) + ".apk";
        final ProgressDialog progressDialog;
        if (hideDialogOnDownloading) {
            progressDialog = null;
        } else {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setMessage("正在下载");
            progressDialog.setCancelable(false);
        }
        httpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                if (progressDialog != null && !activity.isFinishing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onProgress(int progress, long total) {
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onResponse(File file) {
                dismiss(progressDialog);
                install(file);
            }

            @Override
            public void onError(String error) {
                dismiss(progressDialog);
                Toast.makeText(activity, TextUtils.isEmpty(error) ? "下载失败" : error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            } catch (IllegalArgumentException e) {
                // the app's FileProvider doesn't share that folder
                uri = Uri.fromFile(apk);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法安装更新", Toast.LENGTH_SHORT).show();
        }
    }

    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private boolean hideDialogOnDownloading;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder hideDialogOnDownloading() {
            this.hideDialogOnDownloading = true;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new IllegalStateException("activity, httpManager and updateUrl must be set");
            }
            return new UpdateAppManager(this);
        }
    }
}
