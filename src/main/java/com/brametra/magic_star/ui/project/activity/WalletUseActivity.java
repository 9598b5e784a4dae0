/*
 * Shows UseHcnyFragment for an HcnyModel passed as the EXTRA_HCNY_DATA parcelable, inside the
 * shared activity_root layout.
 */
package com.brametra.magic_star.ui.project.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.ui.project.fragment.UseHcnyFragment;

public class WalletUseActivity extends AbsActivity {


    @Override
    public void initialize(Bundle savedInstanceState) {
        if (findFragment(UseHcnyFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, UseHcnyFragment.newInstance((HcnyModel) getIntent().getExtras().getParcelable("EXTRA_HCNY_DATA")));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The root fragment is loaded only once, in initialize. When the running activity receives
        // a new intent, a fresh UseHcnyFragment is built from that intent's model and started with
        // launch argument 2.
        start(UseHcnyFragment.newInstance((HcnyModel) intent.getExtras().getParcelable("EXTRA_HCNY_DATA"))
                , 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
