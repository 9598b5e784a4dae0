/*
 * Hosts KolProjectPreFragment as the root fragment in the shared activity_root layout, with
 * immersive styling turned off.
 */
package com.brametra.magic_star.ui.project.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.project.fragment.KolProjectPreFragment;

public class ProjectPreActivity extends AbsActivity {


    @Override
    public void initialize(Bundle savedInstanceState) {
        // The root is added only when no KolProjectPreFragment exists yet, so a restored activity
        // keeps its existing one. The apply id is read as a String extra, falling back to "0" when
        // it is absent.
        if(findFragment(KolProjectPreFragment.class)==null) {
            loadRootFragment(R.id.rootFlayout, KolProjectPreFragment.newInstance(getIntent().getExtras().getString("EXTRA_PRJ_APPLYID","0")));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


}
