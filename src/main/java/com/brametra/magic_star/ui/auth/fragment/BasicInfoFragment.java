/*
 * Collects a name, an identity number, two images, a contact and a voice recording, and passes
 * them to BasicInfoPresenter.submitBasicInfo. Images and the contact follow one path: a permission
 * request, then onPermissionResult opens a picker, then onActivityResult stores the result as a
 * view tag. Recording runs in RecordingService, started and stopped by intents, while playback
 * goes through a bound MediaService whose binder arrives asynchronously. State lives in the views
 * themselves: recordTv's text marks recording, playTv's tag marks playback, and the other tags
 * hold the chosen files and the contact. The form is cached through AuthCache when onViewDestroyed
 * runs and restored in initialize.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.PhoneModel;
import com.brametra.magic_star.model.auth.BasicInfoModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.cache.AuthCache;
import com.brametra.magic_star.ui.auth.presenter.BasicInfoPresenter;
import com.brametra.magic_star.utils.MediaService;
import com.brametra.magic_star.utils.RecordingService;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.MatisseGlideEngine;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基本信息
 */

public class BasicInfoFragment extends AbsFragment<BasicInfoPresenter> {

    @BindView(R.id.leftImg)
    ImageView leftImg;
    /**
     * Its tag holds the File picked for the left image, which submit sends as the back image path;
     * a null tag means no image was chosen.
     */
    @BindView(R.id.leftImgTagTv)
    TextView leftImgTagTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    /**
     * Its tag holds the File picked for the right image, which submit sends as the front image
     * path.
     */
    @BindView(R.id.rightImgTagTv)
    LinearLayout rightImgTagTv;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.cardEdit)
    EditText cardEdit;
    /**
     * Its tag holds the picked PhoneModel, which submit and saveBasicInfo read back from here.
     */
    @BindView(R.id.selContactTv)
    TextView selContactTv;
    @BindView(R.id.recordAnimView)
    LottieAnimationView recordAnimView;
    /**
     * Its text doubles as the recording flag: any text containing the recording string counts as a
     * recording in progress.
     */
    @BindView(R.id.recordTv)
    TextView recordTv;
    /**
     * Its tag is the playback flag: true while playing (setPlayingState) and null when stopped
     * (stopPlayback).
     */
    @BindView(R.id.playTv)
    TextView playTv;
    @BindView(R.id.resetTv)
    TextView resetTv;
    @BindView(R.id.submitTv)
    TextView submitTv;

    private Drawable audioPlayDrawable;
    private Drawable audioPauseDrawable;
    private Drawable idleRecordDrawable;
    private Drawable recordingDrawable;

    /**
     * Path of the latest recording file; it stays null until a recording starts or a cached path
     * whose file still exists is restored.
     */
    private String recordPath;

    /**
     * These are compile-time constants, so they can serve as case labels in onPermissionResult;
     * they are also reused as the Matisse request codes.
     */
    private final int leftImgRequestCode = 101;
    private final int rightImgRequestCode = 102;
    private final int recordPermissionCode = 103;

    /**
     * Set asynchronously in onServiceConnected, and null until the MediaService bind completes.
     */
    private MediaService.MediaBinder mediaBinder;
    private SafeRunnableHandler delayHandler;

    /**
     * Factory that creates the fragment with an empty argument bundle.
     */
    public static BasicInfoFragment registerTransitionListener() {
        Bundle args = new Bundle();
        BasicInfoFragment fragment = new BasicInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.self_info_edit));
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard, then hands off to the activity's back handling.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        audioPlayDrawable = getResources().getDrawable(R.drawable.audio_play);
        audioPauseDrawable = getResources().getDrawable(R.drawable.audio_pause);
        idleRecordDrawable = getResources().getDrawable(R.drawable.icon_record);
        recordingDrawable = getResources().getDrawable(R.drawable.icon_record_no);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_basicinfo;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * 自动恢复
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        // Cached form values are restored before the record controls are set up.
        restoreBasicInfo();

        recordAnimView.setAnimation("record_anim.json");
        recordAnimView.setRepeatCount(1000);
        delayHandler = new SafeRunnableHandler();
        // BIND_AUTO_CREATE creates MediaService if needed. The binder only arrives later through
        // serviceConnection, so mediaBinder can still be null right after this call.
        activity.bindService(new Intent(activity, MediaService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        recordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording state is read from the button text: if recording, stop; otherwise ask
                // for the record and storage permissions, and granting them starts a recording.
                if (recordTv.getText().toString().contains(getString(R.string.recording))) {
                    stopRecording(false);
                } else {
                    requestPermission(recordPermissionCode, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        // 按下开始录制，松开或取消结束录制
        recordTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // A press starts a recording through the permission path, and a release or cancel
                // stops it. Each action is posted through delayHandler rather than run inside the
                // touch callback.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        delayHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (recordTv.getText().toString().contains(getString(R.string.recording))) {
                                    stopRecording(false);
                                } else {
                                    requestPermission(recordPermissionCode, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        delayHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopRecording(false);
                            }
                        });
                        break;
                }
                // Returning true consumes the gesture, so later UP and CANCEL events keep arriving
                // at this view.
                return true;
            }
        });
    }

    @OnClick({R.id.leftImg, R.id.rightImg, R.id.selContactTv, R.id.playTv, R.id.resetTv, R.id.submitTv})
    public void onViewClicked(View view) {
        // Images and the contact need a granted permission first; onPermissionResult then opens
        // the matching picker.
        switch (view.getId()) {
            case R.id.leftImg:
                requestPermission(leftImgRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.rightImg:
                requestPermission(rightImgRequestCode, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.selContactTv:
                // Request code 5 is matched in onPermissionResult, which then calls pickContact.
                requestPermission(5, new String[]{Manifest.permission.READ_CONTACTS});
                break;
            case R.id.playTv:
                togglePlayback();
                break;
            case R.id.resetTv:
                resetRecord();
                break;
            case R.id.submitTv:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the form unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == leftImgRequestCode) {
            // openMatisse caps selection at one item, so the first path is the chosen image.
            List<String> mSelected = Matisse.obtainPathResult(data);
            debug.log.Logger.log("mSelected %s ", mSelected);
            showLeftImage(mSelected.get(0));
        } else if (requestCode == rightImgRequestCode) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            debug.log.Logger.log("mSelected %s ", mSelected);
            showRightImage(mSelected.get(0));
        } else if (requestCode == 7) {
            Uri uri = data.getData();
            PhoneModel phoneModel = presenter.parsePhoneModel(uri);
            if (phoneModel != null) {
                showContact(phoneModel);
            }
        }
    }

    private void showRightImage(String path) {
        File imgFile = new File(path);
        // A missing file leaves the previous image and tag in place; this also covers stale paths
        // restored from the cache.
        if (!imgFile.exists()) {
            return;
        }
        rightImgTagTv.setTag(imgFile);
        ImageLoader3.getInstance().loadImage(rightImg, imgFile, null);
    }

    private void showLeftImage(String path) {
        File imgFile = new File(path);
        if (!imgFile.exists()) {
            return;
        }
        leftImgTagTv.setTag(imgFile);
        ImageLoader3.getInstance().loadImage(leftImg, imgFile, null);
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean result, @NonNull List<String> permissions) {
        super.onPermissionResult(requestCode, result, permissions);
        // Any denied request ends here with a toast, whichever request code it carried.
        if (!result) {
            showToast(getString(R.string.no_permission));
            return;
        }
        // Code 5 is checked before the switch because it is a literal, not one of the named
        // constants.
        if (requestCode == 5) {
            pickContact();
            return;
        }
        switch (requestCode) {
            case leftImgRequestCode:
                openMatisse(leftImgRequestCode);
                break;
            case rightImgRequestCode:
                openMatisse(rightImgRequestCode);
                break;
            case recordPermissionCode:
                // With the record permissions granted, unregisterTransitionListener starts the
                // actual recording.
                unregisterTransitionListener();
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Caches the form whenever the view is torn down, pairing with restoreBasicInfo in
        // initialize.
        saveBasicInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the recording service and cancels any pending delayed playback, so neither
        // outlives the view. The service is unbound after the stop.
        stopRecording(false);
        activity.unbindService(serviceConnection);
        delayHandler.removeCallbacks(playDelayRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Event code 8 carries recording progress. Prefixing it with the recording string keeps
        // recordTv's text marked as recording for every contains check.
        if (event.code == 8) {
            recordTv.setText(getString(R.string.recording) + event.data.toString());
        }
    }

    private void showContact(PhoneModel phoneModel) {
        if (phoneModel == null) {
            return;
        }
        // The tag keeps the full PhoneModel for submit; the text shows only the name.
        selContactTv.setTag(phoneModel);
        selContactTv.setText(phoneModel.getName());
    }

    public void pickContact() {
        // The result comes back in onActivityResult under request code 7.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 7);
    }

    private void openMatisse(int requestCode) {
        // Single JPEG or PNG pick with camera capture allowed. Captured photos are stored through
        // the app's file provider authority, and the result returns under the given request code.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.brametra.magic_star.fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseGlideEngine())
                .forResult(requestCode);
    }


    ////////////////////////////////////////////record////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 开始录制
     */
    private void unregisterTransitionListener() {
        // Ends any playback and hides play and reset until recording stops. The player is reset
        // only once mediaBinder is connected.
        stopPlayback();
        playTv.setVisibility(View.INVISIBLE);
        resetTv.setVisibility(View.INVISIBLE);
        if (mediaBinder != null) {
            mediaBinder.reset();
        }
        Intent intent = new Intent(activity, RecordingService.class);
        // Each recording gets a new file named by the current time in milliseconds, so 12345 gives
        // kol_12345.mp4 in the audio directory from FileUtils. RecordingService receives the path
        // under EXTRA_PATH_KEY.
        recordPath = FileUtils.getFilePath("kol_" + System.currentTimeMillis() + ".mp4", FileType.TYPE_AUDIO);
        intent.putExtra("EXTRA_PATH_KEY", recordPath);
        activity.startService(intent);
        // Setting this text is what marks the state as recording for the click, touch and submit
        // checks.
        recordTv.setText(getString(R.string.recording));
        recordTv.setCompoundDrawablesWithIntrinsicBounds(null, recordingDrawable, null, null);
        recordAnimView.setVisibility(View.VISIBLE);
        recordAnimView.playAnimation();
    }

    /**
     * 结束录制
     */
    private void stopRecording(boolean startPlay) {
        // stopService just returns false when RecordingService isn't running, so this can run even
        // when no recording is active.
        activity.stopService(new Intent(activity, RecordingService.class));
        // Each view is null-checked so the method can also run during onDestroyView teardown.
        if (recordTv != null) {
            // Replacing the text clears the recording flag that is read from recordTv.
            recordTv.setText(getString(R.string.record_end));
            recordTv.setCompoundDrawablesWithIntrinsicBounds(null, idleRecordDrawable, null, null);
        }
        if (playTv != null) {
            playTv.setVisibility(View.VISIBLE);
            resetTv.setVisibility(View.VISIBLE);
        }

        if (recordAnimView != null) {
            if (recordAnimView.isAnimating()) {
                recordAnimView.cancelAnimation();
            }
            recordAnimView.setVisibility(View.GONE);
        }

        if (!startPlay) {
            return;
        }
        // Only with startPlay: playback starts 2000 ms later through playDelayRunnable, which
        // onDestroyView cancels.
        delayHandler.postDelayed(playDelayRunnable, 2000L);
    }


    private Runnable playDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // Playback is skipped if the fragment has lost its activity by the time the delay
            // ends.
            if (activity == null) {
                return;
            }
            togglePlayback();
        }
    };

    /**
     * 播放或停止录音
     */
    private void togglePlayback() {
        // A null tag means not playing, so playback starts; a true tag means playing, so it stops.
        if (playTv == null || playTv.getTag() == null) {
            // An active recording is stopped first so its file is finished before it is played.
            if (!TextUtils.isEmpty(recordTv.getText()) && recordTv.getText().toString().contains(getString(R.string.recording))) {
                stopRecording(false);
            }
            // With no recording file, play and reset are hidden so the user has to record again.
            if (recordPath == null || !(new File(recordPath).exists())) {
                showToast(getString(R.string.pl_add_record_file));
                playTv.setVisibility(View.INVISIBLE);
                resetTv.setVisibility(View.INVISIBLE);
                return;
            }
            // Needs mediaBinder to be connected. The source is set and the player reset before
            // play is called.
            mediaBinder.getService().setSourcePath(recordPath);
            mediaBinder.reset();
            mediaBinder.play();
            setPlayingState();
        } else {
            mediaBinder.stop();
            // Returns playTv's tag and icon to the idle state.
            stopPlayback();
        }
    }

    /**
     * 重置录音
     */
    private void resetRecord() {
        // Resets the playback UI, restores the start prompt, hides play and reset, and deletes the
        // file. recordPath keeps its value, but the existence checks in submit and togglePlayback
        // then reject it.
        stopPlayback();
        recordTv.setText(getString(R.string.click_start_record));
        playTv.setVisibility(View.INVISIBLE);
        resetTv.setVisibility(View.INVISIBLE);
        // Needs mediaBinder to be connected.
        mediaBinder.reset();
        if (!TextUtils.isEmpty(recordPath)) {
            File file = new File(recordPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is kept for later playback calls, and the listener returns playTv to idle
            // when playback stops or completes.
            mediaBinder = (MediaService.MediaBinder) service;
            mediaBinder.getService().setListener(new MediaService.PlaybackCallback() {
                @Override
                public void onStopped() {
                    stopPlayback();
                }

                @Override
                public void onCompleted() {
                    stopPlayback();
                }

                @Override
                public void onStarted() {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName servicename) {
        }
    };

    private void stopPlayback() {
        // Returns early once the views are cleared; recordAnimView is used without its own check.
        if (playTv == null) {
            return;
        }
        recordAnimView.setVisibility(View.GONE);
        recordAnimView.cancelAnimation();
        playTv.setVisibility(View.VISIBLE);
        playTv.setTag(null);
        playTv.setCompoundDrawablesWithIntrinsicBounds(null, audioPlayDrawable, null, null);
    }

    private void setPlayingState() {
        if (playTv == null) {
            return;
        }
        // A true tag tells togglePlayback that the next tap stops playback; the pause icon stays
        // until stopPlayback.
        playTv.setTag(true);
        playTv.setCompoundDrawablesWithIntrinsicBounds(null, audioPauseDrawable, null, null);
    }

    ///////////////////////////////////////////////////////////提交////////////////////////////////////////////////////////////////////////

    private void submit() {
        // Checks run in this order: name, identity number, left (back) image, right (front) image,
        // contact, then the recording file. The first gap shows its toast and stops the submit.
        String real_name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(real_name)) {
            showToast(getString(R.string.pl_input_truename));
            return;
        }
        String identity = cardEdit.getText().toString().trim();
        if (TextUtils.isEmpty(identity)) {
            showToast(getString(R.string.pl_input_card));
            return;
        }
        if (leftImgTagTv.getTag() == null) {
            showToast(getString(R.string.pl_add_back_img));
            return;
        }
        String backImgPath = ((File) leftImgTagTv.getTag()).getAbsolutePath();
        if (rightImgTagTv.getTag() == null) {
            showToast(getString(R.string.pl_add_front_img));
            return;
        }
        String frontImgPath = ((File) rightImgTagTv.getTag()).getAbsolutePath();
        if (selContactTv.getTag() == null) {
            showToast(getString(R.string.pl_add_jj_contact));
            return;
        }
        // A recording still running is stopped so its file is finished before it is sent.
        if (recordTv.getText().toString().contains(getString(R.string.recording))) {
            stopRecording(false);
        }

        if (recordPath == null) {
            showToast(getString(R.string.pl_add_record_file));
            return;
        }
        if (!(new File(recordPath).exists())) {
            showToast(getString(R.string.pl_add_record_file));
            return;
        }

        PhoneModel phoneModel = (PhoneModel) selContactTv.getTag();
        // Hands the fields to the presenter, with the front image before the back one and a final
        // fixed argument "10".
        presenter.submitBasicInfo(real_name, identity,
                frontImgPath, backImgPath, phoneModel.getName(), phoneModel.getPhoneNumber(),
                recordPath, "10");
    }

    public void onSubmitSuccess(String data) {
        // Posts event 10 with an empty payload, then event 9 with the returned data string, and
        // then closes the screen.
        EventBus.getDefault().post(new MsgEvent(10, ""));
        EventBus.getDefault().post(new MsgEvent(9, data));
        activity.onBackPressed();
    }

    //自动保存
    private void saveBasicInfo() {
        // Only non-empty values are set, so blank fields stay unset in the cached model; the
        // recording path is kept only if its file exists.
        BasicInfoModel basicInfoModel = new BasicInfoModel();
        String real_name = nameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(real_name)) {
            basicInfoModel.setRealName(real_name);
        }
        String identity = cardEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(identity)) {
            basicInfoModel.setCard(identity);
        }
        if (leftImgTagTv.getTag() != null) {
            String backImgPath = ((File) leftImgTagTv.getTag()).getAbsolutePath();
            basicInfoModel.setBack_img(backImgPath);
        }
        if (rightImgTagTv.getTag() != null) {
            String frontImgPath = ((File) rightImgTagTv.getTag()).getAbsolutePath();
            basicInfoModel.setFront_img(frontImgPath);
        }
        if (recordPath != null && new File(recordPath).exists()) {
            basicInfoModel.setRecordPath(recordPath);
        }
        if (selContactTv.getTag() != null) {
            basicInfoModel.setSelPhone((PhoneModel) selContactTv.getTag());
        }
        AuthCache.saveBasicInfo(basicInfoModel);
    }

    private void restoreBasicInfo() {
        BasicInfoModel basicInfoModel = AuthCache.getBasicInfo();
        // With nothing cached, the form keeps its layout defaults.
        if (basicInfoModel == null) {
            return;
        }
        // Name and card are set without checks, unlike the image, contact and path fields, which
        // are checked first.
        nameEdit.setText(basicInfoModel.getRealName());
        cardEdit.setText(basicInfoModel.getCard());
        if (!TextUtils.isEmpty(basicInfoModel.getBack_img())) {
            showLeftImage(basicInfoModel.getBack_img());
        }
        if (!TextUtils.isEmpty(basicInfoModel.getFront_img())) {
            showRightImage(basicInfoModel.getFront_img());
        }
        if (basicInfoModel.getSelPhone() != null) {
            showContact(basicInfoModel.getSelPhone());
        }
        // Only a path whose file still exists is restored, so play and submit never start from a
        // deleted recording.
        if (!TextUtils.isEmpty(basicInfoModel.getRecordPath()) && new File(basicInfoModel.getRecordPath()).exists()) {
            recordPath = basicInfoModel.getRecordPath();
        }
    }
}
