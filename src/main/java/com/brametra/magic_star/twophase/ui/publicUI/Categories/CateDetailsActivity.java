/*
 * Hosts CateDetailsFragment in an immersive root layout and passes the launching intent's extras
 * through unchanged as the fragment's arguments.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;

/**
 * Describe: 分类详情页面
 */
public class CateDetailsActivity extends AbsBackActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras there is no category id, title or image URL to show, so the activity
        // closes at once.
        if (extras == null) {
            finish();
            return;
        }

        // 添加CateDetailsFragment实例
        if (findFragment(CateDetailsFragment.class) == null) {
            // The findFragment check means a CateDetailsFragment already present in the activity
            // is reused rather than added a second time.
            loadRootFragment(R.id.rootFlayout, CateDetailsFragment.newInstance(extras));
        }
    }
}
