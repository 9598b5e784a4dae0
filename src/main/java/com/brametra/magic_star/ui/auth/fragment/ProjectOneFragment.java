/*
 * Drives the first step of a project form: it sets input filters and radio-group listeners, checks
 * the entries, and passes them as strings to ProjectInfoPresenter.submitProject. Three radio
 * groups keep their current choice in their view tags (onLineRg: 1, 3 or the typed day count;
 * preRg: 0, 24 or 48; huishouRg: 0 or the typed rate). Submitting, saving a draft and restoring a
 * draft all read or write those tags. The chosen logo sits in logoTagTv's tag, set by a MsgEvent
 * with code 17 or by the image picker result. A draft goes to AuthCache when the view is destroyed
 * and comes back at the end of initialize.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.TokenLogo;
import com.brametra.magic_star.model.auth.ProjOneModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.cache.AuthCache;
import com.brametra.magic_star.ui.auth.presenter.ProjectInfoPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.MatisseGlideEngine;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import debug.log.Logger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Form fragment for the first project step; the presenter receives field updates and the final
 * submission, and can call back into showFieldWarning and navigateToSecond.
 */
public class ProjectOneFragment extends AbsFragment<ProjectInfoPresenter> {
    /**
     * Nick stored during submission once it passes the empty check, then handed to the next
     * fragment in navigateToSecond; it stays null until a submission gets that far.
     */
    private String savedNick;

    @BindView(R.id.addImg)
    ImageView addImg;

    @BindView(R.id.tokenNameEdit)
    EditText tokenNameEdit;

    @BindView(R.id.logoTagTv)
    TextView logoTagTv;

    @BindView(R.id.warnNickTv)
    TextView warnNickTv;

    @BindView(R.id.warnCnTv)
    TextView warnCnTv;

    @BindView(R.id.realeseTotalEdit)
    EditText realeseTotalEdit;

    @BindView(R.id.initPirceEdit)
    EditText initPirceEdit;

    @BindView(R.id.rateEdit)
    EditText rateEdit;

    @BindView(R.id.dayEdit)
    EditText dayEdit;

    @BindView(R.id.dayReleaseEdit)
    EditText dayReleaseEdit;

    @BindView(R.id.preRg)
    RadioGroup preRg;

    @BindView(R.id.onLineRg)
    RadioGroup onLineRg;

    @BindView(R.id.dayRadio)
    RadioButton dayRadio;

    @BindView(R.id.day2Radio)
    RadioButton day2Radio;

    @BindView(R.id.noRadio)
    RadioButton noRadio;

    @BindView(R.id.huishouRg)
    RadioGroup huishouRg;

    @BindView(R.id.preSellTotalEdit)
    EditText preSellTotalEdit;

    @BindView(R.id.submitTv)
    TextView submitTv;

    @BindView(R.id.dayeditRadio)
    RadioButton dayeditRadio;

    @BindView(R.id.onLineRl)
    RelativeLayout onLineRl;

    @BindView(R.id.nickEdit)
    EditText nickEdit;

    @BindView(R.id.huiShouRadio)
    RadioButton huiShouRadio;

    @BindView(R.id.noHuishouRadio)
    RadioButton noHuishouRadio;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ProjectOneFragment registerTransitionListener() {
        Bundle args = new Bundle();
        ProjectOneFragment fragment = new ProjectOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar bar = (SimToolbar) toolbar;
        bar.setCusMainTiltle(getString(R.string.project_info_edit));
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        bar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        return 0;
    }

    @Override
    protected void initViews() {
        // The pre-sale quantity starts disabled and is enabled only when preRg moves to one of its
        // 24 or 48 options.
        preSellTotalEdit.setEnabled(false);
        // Zero decimals make this listener accept whole numbers only; it is applied to
        // realeseTotalEdit further down.
        DecimalDigitsKeyListener digitsKeyListener = new DecimalDigitsKeyListener();
        digitsKeyListener.setDecimalDigits(0);

        DecimalDigitsKeyListener dayRateDigit = new DecimalDigitsKeyListener();
        // The daily rate allows two decimals, so the smallest non-zero value it can hold is 0.01,
        // matching the lower bound checked below.
        dayRateDigit.setDecimalDigits(2);
        dayReleaseEdit.setFilters(new InputFilter[]{dayRateDigit});
        dayReleaseEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On losing focus this catches a value the text watcher let through because it
                // read as zero: a leftover "0" gives 0 < 0.01, so the toast shows and the field is
                // cleared. The null check covers a callback that arrives after the views are
                // unbound.
                if (!b) {
                    if (dayReleaseEdit == null) {
                        return;
                    }
                    String val = dayReleaseEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(val)) {
                        return;
                    }
                    double rat = NumberUtils.parseDouble(val);
                    if (rat < 0.01) {
                        showToast(getString(R.string.rate_not_small_0));
                        dayReleaseEdit.setText(null);
                    }
                }
            }
        });
        dayReleaseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exceptions are swallowed so odd partial input leaves the text as typed instead
                // of crashing the watcher.
                try {
                    if (TextUtils.isEmpty(charSequence)) {
                        return;
                    }
                    double rat = NumberUtils.parseDouble(charSequence.toString());
                    // A zero value returns early so the user can type through "0" and "0.0" on the
                    // way to "0.05", which then passes because 0.05 is at least 0.01.
                    if (rat == 0) {
                        return;
                    }
                    // Together the two branches keep a non-zero rate in 0.01..10; typing "12"
                    // gives 12 > 10, so the toast shows and the field is emptied.
                    if (rat > 10) {
                        showToast(getString(R.string.rate_not_big_ten));
                        dayReleaseEdit.setText(null);
                    } else {
                        if (rat < 0.01) {
                            showToast(getString(R.string.rate_not_small_0));
                            dayReleaseEdit.setText(null);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        realeseTotalEdit.setFilters(new InputFilter[]{digitsKeyListener});
        // The initial price uses the listener with its default decimal setting, unlike the
        // whole-number fields around it.
        initPirceEdit.setFilters(new InputFilter[]{new DecimalDigitsKeyListener()});

        DecimalDigitsKeyListener keyListener3 = new DecimalDigitsKeyListener();
        keyListener3.setDecimalDigits(0);
        // The custom day count allows whole numbers of at most three digits, so 0 to 999.
        dayEdit.setFilters(new InputFilter[]{keyListener3, new InputFilter.LengthFilter(3)});


        DecimalDigitsKeyListener keyListener4 = new DecimalDigitsKeyListener();
        keyListener4.setDecimalDigits(0);
        // The rate next to the huiShouRadio option allows whole numbers of at most two digits, so
        // 0 to 99.
        rateEdit.setFilters(new InputFilter[]{keyListener4, new InputFilter.LengthFilter(2)});

        //发行周期
        onLineRg.setTag(1);
        // The tag holds the Integer 1 or 3 for the preset choices and a String for the custom one;
        // every reader calls toString, so both forms end up as text.
        onLineRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.day1Radio:
                        onLineRg.setTag(1);
                        break;
                    case R.id.day3Radio:
                        onLineRg.setTag(3);
                        break;
                    case R.id.dayeditRadio:
                        dayEdit.requestFocus();
                        dayEdit.setFocusable(true);
                        showKeyboard();
                        // The tag copies dayEdit at the moment the radio is checked, usually
                        // before anything is typed, so submission and saveDraft read dayEdit again
                        // instead of trusting this tag.
                        onLineRg.setTag(dayEdit.getText().toString());
                        break;
                }
                // Choosing either preset takes focus away from dayEdit and hides the keyboard
                // opened for custom input.
                if (i != R.id.dayeditRadio) {
                    dayEdit.clearFocus();
                    hideKeyboard();
                }
            }
        });
        // Focusing dayEdit checks the custom radio, which fires the group listener above; between
        // them, tapping either the radio or the field selects the custom period.
        dayEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    dayeditRadio.setChecked(true);
                }
            }
        });

        preRg.setTag(0);
        // The tag becomes 48, 24 or 0. Only noRadio clears and disables the quantity, so a stale
        // quantity is not kept once pre-sale is turned off. Submission and saveDraft compare this
        // tag's text with "0" to decide whether pre-sale applies.
        preRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.day2Radio:
                        preSellTotalEdit.setEnabled(true);
                        preRg.setTag(48);
                        break;
                    case R.id.dayRadio:
                        preSellTotalEdit.setEnabled(true);
                        preRg.setTag(24);
                        break;
                    case R.id.noRadio:
                        preRg.setTag(0);
                        preSellTotalEdit.setText(null);
                        preSellTotalEdit.setEnabled(false);
                        break;
                }
            }
        });
        //回收
        huishouRg.setTag(0);
        // Same pattern as onLineRg: huiShouRadio focuses rateEdit and copies its current text into
        // the tag, and the other option stores 0 and hides the keyboard.
        huishouRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.huiShouRadio) {
                    rateEdit.requestFocus();
                    rateEdit.setFocusable(true);
                    showKeyboard();
                    huishouRg.setTag(rateEdit.getText().toString());

                } else {
                    rateEdit.clearFocus();
                    hideKeyboard();

                    huishouRg.setTag(0);
                }
            }
        });
        // Focusing rateEdit checks huiShouRadio, so typing a rate also selects that option.
        rateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    huiShouRadio.setChecked(true);
                }
            }
        });


    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Each non-blank change goes to presenter.updateProjectField under "nick", one of the two
        // keys showFieldWarning handles; blank text is not sent.
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    return;
                }
                presenter.updateProjectField("nick", charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same as the nick watcher, but under the key "cname", whose warning appears in warnCnTv.
        tokenNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence.toString().trim())) {
                    return;
                }
                presenter.updateProjectField("cname", charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The draft is restored after both watchers are attached, so restored nick and token name
        // are also passed to updateProjectField.
        restoreDraft();
    }

    @OnClick({R.id.addImg, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImg:
                // The logo tile opens TklogoSelFragment; its choice comes back as a MsgEvent
                // handled in onMessageEvent.
                start(TklogoSelFragment.registerTransitionListener());
                break;
            case R.id.submitTv:
                // Submit runs the checks and, if all pass, calls presenter.submitProject.
                unregisterTransitionListener();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker leaves the current logo as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 5 is the one onPermissionResult passes to openImagePicker; the picker
            // allows one image, so the first path is the choice.
            case 5:
                List<String> mSelected = Matisse.obtainPathResult(data);
                Logger.log("mSelected %s ", mSelected);
                String imagePath = mSelected.get(0);
                setLocalLogo(imagePath);
                break;
        }

    }

    /**
     * A path to a missing file is ignored and the previous logo stays; otherwise the File itself
     * becomes logoTagTv's tag and is shown in addImg.
     */
    private void setLocalLogo(String imagePath) {
        File file = new File(imagePath);
        if (!file.exists()) {
            return;
        }
        logoTagTv.setTag(file);
        ImageLoader3.getInstance().loadImage(addImg, file, null);

    }

    @Override
    protected void onPermissionResult(int requestCode, boolean granted, @NonNull List perms) {
        super.onPermissionResult(requestCode, granted, perms);
        // A denied permission shows a toast and never opens the picker.
        if (!granted) {
            showToast(getString(R.string.no_permission));
            return;
        }
        switch (requestCode) {
            // Request code 1 leads to the image picker with result code 5.
            case 1:
                openImagePicker(5);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only events with code 17 are handled, and their data is treated as a TokenLogo.
        if (event.code == 17) {
            showTokenLogo((TokenLogo) event.data);
        }
    }

    private void showTokenLogo(TokenLogo data) {
        if (data == null) {
            return;
        }
        // A logo whose local file no longer exists is not shown or stored, which also applies to
        // logos restored from a draft.
        if (!new File(data.getLocalPath()).exists()) {
            return;
        }
        logoTagTv.setTag(data);
        ImageLoader3.getInstance().loadImage(addImg, new File(data.getLocalPath()), null);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // The draft is saved whenever the view is torn down, so it holds the form's last state
        // whether or not it was submitted.
        saveDraft();
    }

    private void openImagePicker(int requestCode) {
        // Opens a picker for a single JPEG or PNG with no camera capture; its result arrives in
        // onActivityResult under the given request code.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .theme(R.style.Matisse_Dracula)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseGlideEngine())
                .forResult(requestCode);
    }

    /**
     * 提交信息
     */
    private void unregisterTransitionListener() {
        // Checks run in this order: nick, token name, logo, initial price, pre-sale quantity,
        // daily rate, then the custom rate; the first failure shows a toast and stops. The release
        // total is not checked and may be sent empty.
        String nickTv = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickTv)) {
            showToast(getString(R.string.pl_input_kol_nick));
            return;
        }
        savedNick = nickTv;
        String cname = tokenNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(cname)) {
            showToast(getString(R.string.pl_input_token_name));
            return;
        }
        if (logoTagTv.getTag() == null) {
            showToast(getString(R.string.pl_sel_token_logo));
            return;
        }

        // The logo tag is read as a TokenLogo, and its local path and brif key are both sent to
        // the presenter.
        TokenLogo localLogo = (TokenLogo) logoTagTv.getTag();

        String logoUrl = localLogo.getLocalPath();
        String bref = localLogo.getBrifKey();


        //发行总量
        String totalRelTv = realeseTotalEdit.getText().toString().trim();
        //初始价格
        String iniciPriceTv = initPirceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(iniciPriceTv)) {
            showToast(getString(R.string.pl_input_releasePrice));
            return;
        }
        String preSellNum = preSellTotalEdit.getText().toString().trim();
        //判断是否预售
        if (!preRg.getTag().toString().contentEquals("0") && TextUtils.isEmpty(preSellNum)) {
            showToast(getString(R.string.pl_input_pre_num));
            return;
        }
        String tofangPriceTv = dayReleaseEdit.getText().toString().trim();
        // The daily rate is required and bounds-checked only when pre-sale is on; otherwise it is
        // sent as typed, possibly empty. Here the lower bound is 0.009, so "0.01" passes and "0"
        // is cleared.
        if (!preRg.getTag().toString().contentEquals("0")) {
            if (TextUtils.isEmpty(tofangPriceTv)) {
                showToast(getString(R.string.pl_input_toufang_dayrate));
                return;
            }
            try {
                double rat = NumberUtils.parseDouble(tofangPriceTv);
                if (rat > 10) {
                    showToast(getString(R.string.rate_not_big_ten));
                    dayReleaseEdit.setText(null);
                    return;
                }
                if (rat < 0.009) {
                    showToast(getString(R.string.rate_not_small_0));
                    dayReleaseEdit.setText(null);
                    return;
                }
            } catch (Exception e) {
                showToast(getString(R.string.pl_input_pre_num));
                return;
            }


        }

        //发行周期
        String dayTv = "0";
        // With the custom period checked, dayEdit is read again and written into the tag; typing
        // "120" sends "120", and an empty field sends "0".
        RadioButton mRadBtn = onLineRg.findViewById(R.id.dayeditRadio);
        if (mRadBtn.isChecked()) {
            dayTv = dayEdit.getText().toString().trim();
            if (TextUtils.isEmpty(dayTv)) {
                dayTv = "0";
            }
            onLineRg.setTag(dayTv);
        }
        //回收价格
        String huishouTv = "";
        // Unlike an empty day count, an empty rate under huiShouRadio blocks submission.
        RadioButton mRadBtn2 = huishouRg.findViewById(R.id.huiShouRadio);
        if (mRadBtn2.isChecked()) {
            huishouTv = rateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(huishouTv)) {
                showToast(getString(R.string.pl_input_huishou_rate));
                return;
            }
            huishouRg.setTag(huishouTv);
        }

        // The three group choices are sent as their tag text, for example onLineRg "3", preRg "24"
        // and huishouRg "0".
        presenter.submitProject("10", nickTv, cname, bref, logoUrl, totalRelTv, iniciPriceTv, onLineRg.getTag().toString(), preRg.getTag().toString(), preSellNum, huishouRg.getTag().toString(), tofangPriceTv);
    }

    public void navigateToSecond(String id) {
        // The event with code 11 is posted before ProjectSecondFragment, built with the given id
        // and savedNick, is pushed.
        EventBus.getDefault().post(new MsgEvent(11, ""));
        ProjectSecondFragment fragment = ProjectSecondFragment.newInstance(id);
        fragment.setKolName(savedNick);
        start(fragment);
    }

    /**
     * Keys other than "nick" and "cname" are ignored, and an empty msg clears the matching
     * warning.
     */
    public void showFieldWarning(String key, String msg) {
        if (key.contentEquals("nick")) {
            warnNickTv.setText(msg);
        } else if (key.contentEquals("cname")) {
            warnCnTv.setText(msg);
        }
    }

    /**
     * Only non-empty text is stored, and the pre-sale quantity and daily rate only when preRg's
     * tag is not "0". The custom day count and rate are copied into the tags first, because the
     * tags may still hold the text from when the radio was checked.
     */
    private void saveDraft() {
        ProjOneModel cacheModel = new ProjOneModel();

        String nickTv = nickEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(nickTv)) {
            cacheModel.setNick(nickTv);
        }
        String cname = tokenNameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(cname)) {
            cacheModel.setTokenName(cname);
        }
        if (logoTagTv.getTag() != null) {
            cacheModel.setTokenLogo((TokenLogo) logoTagTv.getTag());
        }
        //初始价格
        String iniciPriceTv = initPirceEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(iniciPriceTv)) {
            cacheModel.setInitPrice(iniciPriceTv);
        }

        String preSellNum = preSellTotalEdit.getText().toString().trim();
        if (!preRg.getTag().toString().contentEquals("0") && !TextUtils.isEmpty(preSellNum)) {
            cacheModel.setPreSelNum(preSellNum);
        }
        String tofangPriceTv = dayReleaseEdit.getText().toString().trim();
        if (!preRg.getTag().toString().contentEquals("0") && !TextUtils.isEmpty(tofangPriceTv)) {
            cacheModel.setTofangRate(tofangPriceTv);
        }

        RadioButton mRadBtn = onLineRg.findViewById(R.id.dayeditRadio);
        if (mRadBtn.isChecked()) {
            onLineRg.setTag(dayEdit.getText().toString().trim());
        }
        RadioButton mRadBtn2 = huishouRg.findViewById(R.id.huiShouRadio);
        if (mRadBtn2.isChecked()) {
            huishouRg.setTag(rateEdit.getText().toString().trim());
        }
        cacheModel.setOnLineRg(onLineRg.getTag().toString());
        cacheModel.setPreRg(preRg.getTag().toString());
        cacheModel.setHuishouRg(huishouRg.getTag().toString());

        AuthCache.saveProjOne(cacheModel);
    }

    private void restoreDraft() {
        // With no stored draft the form keeps its defaults.
        ProjOneModel oneModel = AuthCache.getProjOne();
        if (oneModel == null) {
            return;
        }

        if (!TextUtils.isEmpty(oneModel.getNick())) {
            nickEdit.setText(oneModel.getNick());
        }

        if (!TextUtils.isEmpty(oneModel.getTokenName())) {
            tokenNameEdit.setText(oneModel.getTokenName());
        }

        if (oneModel.getTokenLogo() != null) {
            showTokenLogo(oneModel.getTokenLogo());
        }

        if (!TextUtils.isEmpty(oneModel.getInitPrice())) {
            initPirceEdit.setText(oneModel.getInitPrice());
        }

        if (!TextUtils.isEmpty(oneModel.getPreSelNum())) {
            preSellTotalEdit.setText(oneModel.getPreSelNum());
        }

        if (!TextUtils.isEmpty(oneModel.getTofangRate())) {
            dayReleaseEdit.setText(oneModel.getTofangRate());
        }

        // "1" and "3" select the presets, and any other value is treated as a custom day count.
        // dayEdit is filled before the radio is checked so the group listener, which copies
        // dayEdit into the tag, gets the restored count.
        String onLineTv = oneModel.getOnLineRg();
        if (!TextUtils.isEmpty(onLineTv)) {
            if (onLineTv.contentEquals("1")) {
                onLineRg.setTag(1);
                RadioButton dayRadio = onLineRg.findViewById(R.id.day1Radio);
                dayRadio.setChecked(true);
            } else if (onLineTv.contentEquals("3")) {
                onLineRg.setTag(3);
                RadioButton day3Radio = onLineRg.findViewById(R.id.day3Radio);
                day3Radio.setChecked(true);
            } else {
                dayEdit.setText(onLineTv);
                onLineRg.setTag(onLineTv);

                RadioButton dayeditRadio = onLineRg.findViewById(R.id.dayeditRadio);
                dayeditRadio.setChecked(true);
            }
        }
//是否预售
        String radPre = oneModel.getPreRg();
        // Any stored value other than "0" or "24" is restored as the 48 option.
        if (!TextUtils.isEmpty(radPre)) {
            if (radPre.contentEquals("0")) {
                preRg.setTag(0);
                RadioButton radioBtn = preRg.findViewById(R.id.noRadio);
                radioBtn.setChecked(true);
            } else if (radPre.contentEquals("24")) {
                preRg.setTag(24);
                RadioButton radioBtn = preRg.findViewById(R.id.dayRadio);
                radioBtn.setChecked(true);
            } else {
                preRg.setTag(48);
                RadioButton radioBtn = preRg.findViewById(R.id.day2Radio);
                radioBtn.setChecked(true);
            }
        }
//是否回收
        String huishouTv = oneModel.getHuishouRg();
        // A value other than "0" is the stored rate. rateEdit is filled before huiShouRadio is
        // checked so the group listener, which copies rateEdit into the tag, sees the restored
        // rate.
        if (!TextUtils.isEmpty(huishouTv)) {
            if (huishouTv.contentEquals("0")) {
                huishouRg.setTag(0);
                RadioButton noHuishouRadio = huishouRg.findViewById(R.id.noHuishouRadio);
                noHuishouRadio.setChecked(true);
            } else {
                rateEdit.setText(huishouTv);
                RadioButton huiShouRadio = huishouRg.findViewById(R.id.huiShouRadio);
                huiShouRadio.setChecked(true);
            }
        }


    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment, which holds every view bound above.
        return R.layout.fragment_project_edit;
    }

    @Override
    public boolean isSwipeEnabled() {
        // Swipe-back is turned off for this form.
        return false;
    }

    @Override
    protected boolean useEventBus() {
        // Event-bus registration is turned on so onMessageEvent receives the logo event.
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

}
