/*
 * Hosts a single NewPublicClassifyFragment built from the "LIST_DATA" parcelable list in the
 * launching intent's extras, and on each later intent pushes another such fragment on top of it.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.content.Intent;
import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;

public class NewClassifyActivity extends AbsActivity {
    @Override
    public void initialize(Bundle savedInstanceState) {
        // A root fragment is loaded only when none of this class is found yet, so an existing one
        // is kept rather than loaded twice.
        NewPublicClassifyFragment fragment = findFragment(NewPublicClassifyFragment
                .class);
        if (fragment == null) {
            loadRootFragment(R.id.rootFlayout,NewPublicClassifyFragment.newInstance(getIntent().getExtras().getParcelableArrayList("LIST_DATA")));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        start(NewPublicClassifyFragment.newInstance(intent.getExtras().getParcelableArrayList("LIST_DATA")),2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }
}
