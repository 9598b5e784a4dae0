/*
 * Hosts SuccessPayFragment, passing the launching intent's extras through unchanged as its
 * arguments, with immersion enabled.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;

public class SuccessPayActivity extends AbsActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity finishes, and the return skips
        // loading the fragment.
        if (bundle == null) {
            finish();
            return;
        }

        SuccessPayFragment fragment = findFragment(SuccessPayFragment
                .class);
        // Loaded only when no SuccessPayFragment is found already.
        if (fragment == null) {
            loadRootFragment(R.id.rootFlayout, SuccessPayFragment
                    .newInstance(bundle));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }


    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }
}
