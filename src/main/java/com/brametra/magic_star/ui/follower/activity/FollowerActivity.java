/*
 * Hosts the follower detail screen. It reads a positive user id from the launching intent, puts a
 * FollowerDetailFragment into the root container, and relays the soft keyboard opening and closing
 * as MsgEvent code 29 on the EventBus. Content transitions are enabled before the view is built.
 * The shared element for the transition is taken from detailFragment, and later intents push
 * another detail fragment on top.
 */
package com.brametra.magic_star.ui.follower.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.follower.fragment.FollowerDetailFragment;
import com.brametra.magic_star.utils.ScreenUtils;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.hw.ycshareelement.transition.IShareElements;

import org.greenrobot.eventbus.EventBus;

public class FollowerActivity extends AbsBackActivity implements IShareElements{

    private FollowerDetailFragment detailFragment;

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        YcShareElement.enableContentTransition(getApplication());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void initialize(Bundle state) {
        // Missing extras, or a user id of 0 or below, finish the activity at once, so no fragment
        // is added and no keyboard listener is registered.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null){
            finish();
            return;
        }
        int userId = bundle.getInt("EXTRA_USER_ID",0);
        if(userId<=0){
            finish();
            return;
        }

        // Skips adding when a FollowerDetailFragment already exists, so a recreated activity gets
        // no second copy; detailFragment then refers to the existing fragment.
        detailFragment = findFragment(FollowerDetailFragment.class);
        if(detailFragment==null){
            // The shared element flag and the optional logo URL come from the same extras; a
            // missing flag gives false and a missing logo gives null.
            boolean share = bundle.getBoolean(AbsFragment.SHARE_ELEMENT_KEY,false);
            detailFragment = FollowerDetailFragment.newInstanceWithLogo(userId,bundle.getString("EXTRA_PRJ_LOGO",null));
            detailFragment.setSharedElementEnabled(share);
            loadRootFragment(R.id.rootFlayout,detailFragment);
        }
        ScreenUtils.addKeyboardListener(findViewById(android.R.id.content), new ScreenUtils.KeyboardListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeight) {
                // Subscribers get the keyboard height as data; closing posts 0 under the same code
                // 29, so a single handler covers both cases.
                EventBus.getDefault().post(new MsgEvent(29,keyboardHeight));
            }

            @Override
            public void onKeyboardClosed() {
                EventBus.getDefault().post(new MsgEvent(29,0));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // A new intent starts another detail fragment for the given user id, passing 2 to start,
        // rather than replacing the root one; detailFragment keeps pointing at the first fragment.
        int userId = bundle.getInt("EXTRA_USER_ID",0);
        start(FollowerDetailFragment.newInstance(userId),2);
    }

    @Override
    public ShareElementInfo[] getShareElements() {
        // The array holds exactly one element, taken from the fragment that was stored or found in
        // initialize.
        return new ShareElementInfo[] { detailFragment.getShareElementInfo()};
    }
}
