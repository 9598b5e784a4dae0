/*
 * Reads the url and title extras and places an HtmlFragment built from them in the root container.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Webview;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;

/**
 * Web page screen as an activity: hosts an HtmlFragment for the "url" and "title" extras.
 */
public class HtmlActivity extends AbsBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Missing extras give null url and title rather than failing.
        String url = bundle == null ? null : bundle.getString("url");
        String title = bundle == null ? null : bundle.getString("title");
        // A fragment already present, as after recreation, is left in place instead of adding a
        // second.
        if (findFragment(HtmlFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, HtmlFragment.createWithTitleUrl(title, url));
        }
    }
}
