/*
 * Hosts the main tab fragment as the root of a fragment stack and asks the presenter for the
 * initial configuration on startup. A bus message with code 0 or 32 triggers two permission
 * requests, with codes 7 and 8. When every permission in a request is granted, onPermissionResult
 * starts a location request for code 7 or saves device info for code 8. Back presses pop fragments
 * until only the root is left, then move the whole task to the background.
 */
package com.brametra.magic_star.ui.main.activity;

import debug.log.Logger;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brametra.magic_star.MainTabFragment;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsActivity;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.main.presenters.MainPresenter;
import com.brametra.magic_star.utils.DeviceUtils;
import com.brametra.magic_star.utils.LocationHelper;
import com.brametra.magic_star.utils.SafeRunnableHandler;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AbsActivity<MainPresenter> {
    private int tabIndex = 0;
    private SafeRunnableHandler utils;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity starts a MainTabFragment through start with
        // launch mode 2.
        start(MainTabFragment.newInstance(), 2);
    }
    @Override
    public void initialize(Bundle savedInstanceState) {
        utils = new SafeRunnableHandler();
        presenter.loadInitConfig();
        // After the activity is recreated, the fragment manager may already hold the root tab
        // fragment, so it is loaded only when none is found; this avoids stacking a duplicate.
        if (findFragment(MainTabFragment.class) == null) {
            loadRootFragment(R.id.rootFlayout, MainTabFragment.newInstance());
        }
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean isAllGranted, @NonNull List<String> deniedPermissions) {
        super.onPermissionResult(requestCode, isAllGranted, deniedPermissions);
        // A partial denial does nothing. For example, if coarse location is granted but fine
        // location is denied, no location request is made.
        if (!isAllGranted)
            return;
        // The request codes here match the ones passed to askPermissions in onMessageEvent.
        switch (requestCode){
            case 7:
                LocationHelper.getInstance().requestLocation(this);
                break;
            case 8:
                Logger.log("device id %s",DeviceUtils.getDeviceId(MyApplication.getAppContext()));
                presenter.saveDeviceInfo();
                break;

        }
    }

    @Override
    public void onBackPressedSupport() {
        // A count of 1 means only the root fragment is left, so popping it would leave an empty
        // container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Sends the task to the background instead of finishing, so the activity and its
            // fragments stay alive.
            moveTaskToBack(true);
        }
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    /**
     * Runs on the main thread so the permission prompts can be started directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        switch (msgEvent.code){
            // Codes 0 and 32 both fire both permission requests; any other code is ignored.
            case 0:
            case 32:
                askPermissions(7,
                        Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
                askPermissions(8,Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }


    @Override
    protected boolean isEventBusEnabled() {
        // Returns true so the base activity treats this class as an event bus subscriber, which
        // onMessageEvent relies on.
        return true;
    }

}
