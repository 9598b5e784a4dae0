/*
 * Activity shell whose only content is a SetFragment placed in the shared root layout.
 */
package com.brametra.magic_star.ui.person.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.person.fragment.SetFragment;

public class SetActivity extends AbsActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        // A restored instance already holds the fragment, and loading it again would stack a
        // second root on top of it.
        if (findFragment(SetFragment.class)==null)
            loadRootFragment(R.id.rootFlayout, SetFragment.newInstance());
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
