/*
 * Hosts RankingVersionFragment and passes it the integer "type" extra from the launching intent;
 * with no extras at all it closes immediately.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;

public class RankingVersionActivity extends AbsBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void initialize(@Nullable Bundle bundle) {

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        int type = extras.getInt("type");

        RankingVersionFragment rankingFragment = findFragment(RankingVersionFragment.class);
        // The fragment is loaded only when none is already in the manager, so the container gets a
        // single instance.
        if (rankingFragment == null) {
            loadRootFragment(R.id.rootFlayout, RankingVersionFragment.newInstance(type));
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }
}
