/*
 * Hosts GiftDetailFragment in the activity_root layout and supplies its shared elements for a
 * transition. Before the view is built, content transitions are enabled through YcShareElement.
 * initialize then reads EXTRA_FAME_ID from the intent extras and closes the activity when there
 * are no extras or the id is 0. getShareElements forwards to the fragment, so it depends on
 * initialize having set the field.
 */
package com.brametra.magic_star.twophase.ui.gift.activity;

import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDetailFragment;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.hw.ycshareelement.transition.IShareElements;

/**
 * Details->详情
 */
public class GiftDetailActivity extends AbsBackActivity  implements IShareElements {
    private GiftDetailFragment giftDetailFragment;

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        YcShareElement.enableContentTransition(getApplication());
    }


    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            finish();
            return;
        }
        int hsdk_temId = args.getInt("EXTRA_FAME_ID");
        // getInt returns 0 when the key is absent, so 0 also covers a missing id.
        if (hsdk_temId == 0) {
            finish();
            return;
        }

        // The fragment is looked up first so that, when the activity is recreated, the existing
        // one is reused rather than a second one being loaded into rootFlayout.
        giftDetailFragment = findFragment(GiftDetailFragment.class);
        if (giftDetailFragment == null) {
            giftDetailFragment = GiftDetailFragment.newInstance(hsdk_temId);
            loadRootFragment(R.id.rootFlayout, giftDetailFragment);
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

    @Override
    public ShareElementInfo[] getShareElements() {
        return new ShareElementInfo[]{giftDetailFragment.getShareElement()};
    }
}
