/*
 * Profile page: a list of profile rows built by the presenter, under a header with the avatar and
 * the user's number. Tapping the avatar asks for storage and camera permission (request 101),
 * opens Matisse to pick one image, and crops it to a square with UCrop. The cropped file is then
 * shown and uploaded through presenter.updateProfile. Tapping a row opens sex selection, a
 * province/city/district picker, or PersonEditFragment keyed by the row title. EventBus events and
 * picker choices update rows by fixed index in items. Because the header sits first, the adapter
 * position is always the index plus one.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PersonMainModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.enums.SexEnum;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.person.fragment.SexSelFragment;
import com.brametra.magic_star.ui.common.BaseListFragment;
import com.brametra.magic_star.ui.person.adapter.PersonMainAdapter;
import com.brametra.magic_star.ui.person.presenter.PersonMainPresenter;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.uri.UriUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.imageloader.MatisseGlideEngine;
import com.brametra.magic_star.views.RoundCornerImageView;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import debug.log.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人主页
 */
public class PersonMainFragment extends BaseListFragment<PersonMainPresenter, PersonMainModel> {

    /**
     * Shared with the adapter. Indexes 0 to 4 are addressed directly, so buildItems must return at
     * least five rows in that order, or get() throws.
     */
    private List<PersonMainModel> items = new ArrayList<>();

    private View headerView;
    private RoundCornerImageView headImg;
    private TextView magicNumberTv;

    /**
     * Despite its name, this is the factory method. It returns a fragment with empty arguments.
     */
    public static PersonMainFragment registerTransitionListener() {
        Bundle bundle = new Bundle();
        PersonMainFragment fragment = new PersonMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.personal_page);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter wraps this same list, so setContent on an item shows up after
        // notifyItemChanged.
        items.addAll(presenter.buildItems());
        return new PersonMainAdapter(R.layout.item_person_main_list,items);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Inflated against the list without attaching, so its layout params are kept. It is then
        // added as the adapter header.
        headerView = LayoutInflater.from(context).inflate(R.layout.mx_person_head_layout, recyleView, false);
        headImg = headerView.findViewById(R.id.iv_my_head);
        magicNumberTv = headerView.findViewById(R.id.tvMagicNumber);
        // The user and their user info must both be non-null here, since both are read without a
        // check.
        User user = UserSession.getInstance().getUser();
        //头像
        ImageLoader3.getInstance().display(headImg, user.getUser_logo(), new ImageOptions(R.mipmap.mx_is_null_square, R.mipmap.mx_is_null_square));
        magicNumberTv.setText("魔星号:  " + user.getUserInfo().getNo());
        // The header takes adapter position 0, so item i is drawn at position i + 1.
        adapter.addHeaderView(headerView);
        setupHeadClick();

    }

    private void setupHeadClick() {
        headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermission(101, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        });

    }

    @Override
    protected void onPermissionResult(int requestCode, boolean isGranted, @NonNull List<String> perms) {
        super.onPermissionResult(requestCode, isGranted, perms);
        // Request 7 enters this branch even when denied but then does nothing. Only a granted
        // request 101 opens the picker. Any other denied request shows the no-permission toast.
        if (7 == requestCode || isGranted) {
            if (requestCode == 101) {
                openMatisse(101);
            }
        } else {
            showToast(getString(R.string.no_permission));
        }
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        PersonMainModel mainModel = (PersonMainModel) adapter.getData().get(position);
        // Rows are matched by their localized title. Every row that is neither sex nor area goes
        // to PersonEditFragment with its title as the key.
        if (mainModel.getTitle().contentEquals(getString(R.string.sex))) {
            start(SexSelFragment.registerTransitionListener());
        } else if (mainModel.getTitle().contentEquals(getString(R.string.aira))) {
            showCityPicker();
        } else {
            start(PersonEditFragment.newInstance(mainModel.getTitle()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from both the picker and the cropper are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101) {
            // The picker allows one selection, so only the first path is used.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Logger.log("mSelected %s ", mSelected);
            String parentFile = FileUtils.getDirectory("", FileType.TYPE_IMAGE);
            // The file name is the current milliseconds followed by "crop_head.png", so each crop
            // gets its own file.
            String timeStamp = System.currentTimeMillis() + "crop_head.png";
            File cameraTempFile = new File(parentFile, timeStamp);

            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            // The crop is square, at most 270 x 270, with the bottom controls hidden. The result
            // comes back to this fragment under UCrop.REQUEST_CROP.
            UCrop.of(Uri.fromFile(new File(mSelected.get(0))), Uri.fromFile(cameraTempFile))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(270, 270)
                    .withOptions(options)
                    .start(context, this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            Logger.log("crop ");
            // The output URI is resolved to a file path. The bitmap is shown at once, and the path
            // is sent as the only changed field.
            Uri resultUri = UCrop.getOutput(data);
            final String path = UriUtils.getPath(context, resultUri);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            headImg.setImageBitmap(bitmap);
            updateUserInfo(path, null, null, null, null, null);
        }
    }

    @Override
    protected void onViewDestroyed() {
        // Drops pending callbacks and messages on loadingHelper so none run after the view is
        // gone.
        loadingHelper.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Code 46 sets row 0 from the event string. Code 47 sets row 4 to not-set or already-set.
        // Code 71 sets row 2. Code 49 sets row 1 from a SexEnum and also uploads it. Each
        // refreshes adapter position index + 1.
        switch (event.code) {
            case 46:
                items.get(0).setContent((String) event.data);
                adapter.notifyItemChanged(1);
                break;
            case 47:
                // Null or empty data shows "not set". Anything else shows "already set" instead of
                // the value.
                if (TextUtils.isEmpty((String) event.data)) {
                    items.get(4).setContent(MyApplication.getAppContext().getString(R.string.not_set));
                } else {
                    items.get(4).setContent(MyApplication.getAppContext().getString(R.string.already_set));
                }
                adapter.notifyItemChanged(5);
                break;
            case 71:
                items.get(2).setContent((String) event.data);
                adapter.notifyItemChanged(3);
                break;
            case 49:
                SexEnum sexEnum = (SexEnum) event.data;
                items.get(1).setContent(sexEnum.getName());
                adapter.notifyItemChanged(2);
                // Sex is sent as the enum's index in string form.
                updateUserInfo(null, null, String.valueOf(sexEnum.getIndex()), null, null, null);
                break;
        }
    }

    private void updateUserInfo(String imgPath, String nickName, String sex, String age, String aera, String intro) {
        User user = UserSession.getInstance().getUser();
        // Skips the upload without any message when no user is logged in.
        if (user == null) {
            return;
        }
        presenter.updateProfile(nickName, imgPath, sex, age, aera, intro);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 打开相册
     */
    private void openMatisse(int requestCode) {
        // Only JPEG and PNG are offered. Camera capture uses the
        // com.brametra.magic_star.fileprovider authority. Results arrive in onActivityResult under
        // requestCode.
        Matisse.from(PersonMainFragment.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "com.brametra.magic_star.fileprovider"))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseGlideEngine())
                .forResult(requestCode);
    }

    /**
     * Created on first use and kept for later taps. The config's show type is set again on every
     * call.
     */
    private JDCityPicker cityPicker = null;
    private JDCityConfig cityConfig = null;

    /**
     * 城市控件
     */
    private void showCityPicker() {
        if (cityPicker == null) {
            cityPicker = new JDCityPicker();
        }
        if (cityConfig == null) {
            cityConfig = new JDCityConfig.Builder().build();
        }
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        cityPicker.init(context);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Province, city and district are joined with tabs. The result becomes row 3
                // (position 4) and is sent as the area field.
                String s = province.getName() + "\t" + city.getName() + "\t" + district.getName();
                items.get(3).setContent(s);
                adapter.notifyItemChanged(4);
                updateUserInfo(null, null, null, null, s, null);
            }

            @Override
            public void onCancel() {

            }
        });

        // The Handler uses the calling (main) thread's looper. The picker appears 200 ms after the
        // row tap.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cityPicker.showCityPicker();
            }
        }, 200);
    }

    @Override
    public boolean unregisterTransitionListener() {
        return false;
    }
}
