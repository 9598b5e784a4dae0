/*
 * Hosts interest selection in a single root container. It holds the chosen interest and group as
 * strings that fragments read and write through the getters and setters.
 */
package com.brametra.magic_star.twophase.ui.login.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.twophase.ui.login.fragment.SelectInterestFragment;

public class IntrestActivity extends AbsActivity {
    /**
     * Both selections stay null until a fragment sets them.
     */
    private String selectedInterest;
    private String selectedGroup;


    public String getSelectedInterest() {
        return selectedInterest;
    }

    public void setSelectedInterest(String selectedInterest) {
        this.selectedInterest = selectedInterest;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    public String getSelectedGroup() {
        return selectedGroup;
    }

    public void setSelectedGroup(String selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Skips adding the fragment if one is already present, so a recreated activity with
        // restored fragments does not get a second copy.
        if (findFragment(SelectInterestFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, SelectInterestFragment.newInstance(0));
        }
    }
}
