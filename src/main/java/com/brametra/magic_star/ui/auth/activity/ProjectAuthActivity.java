/*
 * Chooses the first screen of a project flow from the launching intent. With no apply id it shows
 * ProjectOneFragment; with an id it opens ProjectSecondFragment for that id. Both go into the
 * shared activity_root container.
 */
package com.brametra.magic_star.ui.auth.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.ui.auth.fragment.ProjectOneFragment;
import com.brametra.magic_star.ui.auth.fragment.ProjectSecondFragment;

public class ProjectAuthActivity extends AbsActivity {

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        String applyId = null;
        if (bundle != null) {
            applyId = bundle.getString("EXTRA_PRJ_APPLYID");
        }
        // isEmpty treats a missing extra and an empty string alike, so both lead to
        // ProjectOneFragment.
        if (TextUtils.isEmpty(applyId)) {
            if (findFragment(ProjectOneFragment.class) == null) {
                loadRootFragment(R.id.rootFlayout, ProjectOneFragment.registerTransitionListener());
            }
        } else {
            // The same guard keeps a recreated activity from adding a duplicate root.
            if (findFragment(ProjectSecondFragment.class) == null) {
                loadRootFragment(R.id.rootFlayout, ProjectSecondFragment.newInstance(applyId));
            }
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
