/*
 * Opens the card detail screen for one fame id taken from the launching intent. It finishes at
 * once when the extras are absent or the id is 0, and otherwise hosts a CardDetailFragment for
 * that id in the root container.
 */
package com.brametra.magic_star.twophase.ui.publicUI.CardDetail;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;

/**
 * <p>description：卡牌详情界面<br>
 * <p>CardDetailActivity.java<br>
 */

public class CardDetailActivity extends AbsBackActivity {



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
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // A missing key also reads as 0, so both cases close the screen.
        int fameId = bundle.getInt("EXTRA_FAME_ID");
        if (fameId == 0) {
            finish();
            return;
        }
        // The fragment is loaded only when none of this class is found, so running initialize
        // again does not stack a second one.
        CardDetailFragment fragment = findFragment(CardDetailFragment.class);
        if (fragment == null) {
            loadRootFragment(R.id.rootFlayout, CardDetailFragment.newInstance(fameId));
        }
    }

}
