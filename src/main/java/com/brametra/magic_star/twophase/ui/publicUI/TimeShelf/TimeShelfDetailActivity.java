/*
 * Hosts the time shelf detail screen. It needs a nonzero fame id in its extras and places one
 * TimeShelfDetailFragment for that id in the root container.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;

/**
 * 时间货架
 */
public class TimeShelfDetailActivity extends AbsBackActivity {

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        int fameId = bundle.getInt("EXTRA_FAME_ID");
        // getInt yields 0 when the key is absent, so a missing id and an explicit 0 both close the
        // screen.
        if (0 == fameId) {
            finish();
            return;
        }

        TimeShelfDetailFragment fragment = findFragment(TimeShelfDetailFragment.class);
        // Skipping the load when a fragment is already found keeps a recreated activity from
        // stacking a second copy.
        if (null == fragment) {
            loadRootFragment(R.id.rootFlayout, TimeShelfDetailFragment.newInstance(fameId));
        }
    }
}
