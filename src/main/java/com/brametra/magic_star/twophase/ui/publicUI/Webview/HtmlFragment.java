package com.brametra.magic_star.twophase.ui.publicUI.Webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

/**
 * Web page screen: loads the url it is given in a WebView, with the title in the toolbar.
 */
public class HtmlFragment extends AbsBackFragment {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static HtmlFragment createWithTitleUrl(String title, String url) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_URL, url);
        HtmlFragment fragment = new HtmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_html;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getArguments().getString(EXTRA_TITLE));
        return 0;
    }

    @Override
    protected void initViews() {
        webView = (WebView) findView(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // A view kept for reuse already shows its page.
        String url = getArguments().getString(EXTRA_URL);
        if (!TextUtils.isEmpty(url) && webView.getUrl() == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back walks the page history first, then closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        // The root view (and its WebView) is kept for reuse until the fragment itself goes.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
