/*
 * Hosts the search screen: on first creation it loads a fresh NewSearchFragment into the root
 * container, and each later intent pushes another new instance with start.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Search;

import android.content.Intent;
import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;

public class NewSearchActivity extends AbsActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Skipped when a NewSearchFragment is already attached, so a second copy is not loaded on
        // top of it.
        if (findFragment(NewSearchFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, NewSearchFragment.registerTransitionListener());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing fragment is not reused; start always receives a newly built instance.
        start(NewSearchFragment.registerTransitionListener(), 2);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
