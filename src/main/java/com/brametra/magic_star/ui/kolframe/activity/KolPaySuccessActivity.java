/*
 * Shows the deal-success fragment built from the launch extras: a parcelable project model and a
 * comma-separated string whose first three fields become the deal result. The fragment is built
 * only when none exists yet.
 */
package com.brametra.magic_star.ui.kolframe.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.ui.kolframe.fragment.DealSuccesFragment;

public class KolPaySuccessActivity extends AbsActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        if (findFragment(DealSuccesFragment.class) == null) {
            Bundle extras = getIntent().getExtras();
            ProjModel projModel = null;
            String parm = null;
            if (extras != null){
                projModel = (ProjModel) extras.getParcelable("EXTRA_PROJ_MODEL");
                parm = extras.getString("EXTRA_PARAM");
            }
            // EXTRA_PARAM must hold at least three comma-separated fields: "a,b,c" gives
            // args[0]="a", args[1]="b", args[2]="c", while fewer fields throw
            // ArrayIndexOutOfBoundsException.
            String[] args = parm.split(",");
            DealSuccesFragment successFragment = DealSuccesFragment.newInstance();
            successFragment.setDealResult(args[0], args[1], args[2], projModel);
            loadRootFragment(R.id.rootFlayout, successFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
