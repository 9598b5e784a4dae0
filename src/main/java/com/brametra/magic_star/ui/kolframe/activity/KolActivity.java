/*
 * Hosts the detail screen for one id taken from the launch intent, with a fade content transition
 * and shared-element support. initialize closes the activity when extras or a non-zero id are
 * missing, reuses a detail fragment that already exists, and otherwise creates one with the logo
 * and shared-element flag from the extras. Keyboard open and close are rebroadcast on the event
 * bus, and a new intent starts another detail fragment for the new id.
 */
package com.brametra.magic_star.ui.kolframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackActivity;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolframe.fragment.KolDetailFragment;
import com.brametra.magic_star.utils.ScreenUtils;
import com.brametra.magic_star.utils.VersionUtils;
import com.hw.ycshareelement.YcShareElement;
import com.hw.ycshareelement.transition.ShareElementInfo;
import com.hw.ycshareelement.transition.IShareElements;

import org.greenrobot.eventbus.EventBus;

public class KolActivity extends AbsBackActivity implements IShareElements {

    private KolDetailFragment detailFragment;

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // Window.requestFeature is only accepted before content is added to the window, so this
        // step has to run before the view is built; the Fade is applied only on Lollipop and
        // later.
        if (VersionUtils.isLollipopOrLater()) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Fade());
        }
        YcShareElement.enableContentTransition(getApplication());
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras == null){
            finish();
            return;
        }
        int kolId = extras.getInt("EXTRA_PRJ_APPLYID", 0);
        // 0 is both the getInt default and the rejected value, so a missing id and an explicit 0
        // both close the screen.
        if (kolId == 0) {
            finish();
            return;
        }

        // A restored activity may already hold the fragment; creating one only when none is found
        // keeps a single copy.
        detailFragment = findFragment(KolDetailFragment.class);
        if (detailFragment == null) {
            boolean sharedEnabled = extras.getBoolean(AbsFragment.SHARE_ELEMENT_KEY, false);
            String logo = extras.getString("EXTRA_PRJ_LOGO",null);
            detailFragment = KolDetailFragment.newInstance(kolId,false,logo);
            detailFragment.setSharedElementEnabled(sharedEnabled);
            loadRootFragment(R.id.rootFlayout, detailFragment);
        }
        addKeyboardListener();
    }

    private void addKeyboardListener(){
        //设置软键盘收起键盘监听
        View contentView = findViewById(android.R.id.content);
        ScreenUtils.addKeyboardListener(contentView, new ScreenUtils.KeyboardListener() {
            @Override
            public void onKeyboardOpened(int keyboardBottomLimit) {
                // Both callbacks post event code 29: opening carries the keyboard bottom limit,
                // closing carries 0, so listeners can read 0 as closed.
                EventBus.getDefault().post(new MsgEvent(29, keyboardBottomLimit));
            }

            @Override
            public void onKeyboardClosed() {
                EventBus.getDefault().post(new MsgEvent(29, 0));
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts a fresh detail fragment for the new intent's id with no logo, passing 2 as the
        // start argument, on top of the current one.
        start(KolDetailFragment.newInstance(intent.getExtras().getInt("EXTRA_PRJ_APPLYID",0),false,null), 2);
    }

    @Override
    public ShareElementInfo[] getShareElements() {
        // detailFragment stays the fragment set in initialize, not one started by onNewIntent.
        return new ShareElementInfo[]{detailFragment.getShareElement()};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }
}
