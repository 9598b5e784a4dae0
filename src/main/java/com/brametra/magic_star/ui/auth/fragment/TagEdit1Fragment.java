/*
 * Edits the URL of a single tag that is passed in through the arguments. initViews reads the apply
 * id, the user type (default 10) and the TagModel. initialize closes the screen when the user type
 * is 10 with apply id 0, or when there is no tag. The toolbar's complete button checks the URL,
 * writes it into the tag, and posts the tag on EventBus: code 6 for user type 10, code 34 for any
 * other type. The screen then pops.
 */
package com.brametra.magic_star.ui.auth.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.presenter.TagEditPresenter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.EventBus;

public class TagEdit1Fragment extends AbsFragment<TagEditPresenter> {

    @BindView(R.id.tagNameTv)
    TextView tagNameTv;
    @BindView(R.id.urlEdit)
    EditText urlEdit;

    private TagModel tagModel;
    /**
     * These defaults remain in effect when the fragment has no arguments.
     */
    private int applyId = 0;
    private int userType = 10;

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        // If tagModel has not been read yet when the toolbar is built, the title falls back to the
        // plain auth string.
        if(tagModel != null) {
            simToolbar.setCusMainTiltle(tagModel.getTag_name() + getString(R.string.auth));
        }  else {
            simToolbar.setCusMainTiltle(getString(R.string.auth));
        }
        simToolbar.getCusRightTv().setTextColor(ContextCompat.getColor(context,R.color.color_3c69c1));
        simToolbar.setCusRightText(getString(R.string.complete));

        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        simToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerTransitionListener();
            }
        });
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if(args != null) {
            applyId = args.getInt("EXTRA_PRJ_APPLYID",0);
            userType = args.getInt("EXTRA_USER_TYPE",10);
            tagModel = args.getParcelable("EXTRA_TAG_MODELS");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_edit1;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {

        // An apply id of 0 is only rejected for user type 10; other user types pass with 0.
        if(userType == 10 && applyId == 0) {
            Logger.log("sel platform fial, frameid is 0");
            activity.onBackPressed();
            return;
        }

        if(tagModel == null) {
            Logger.log(" platform is null");
            activity.onBackPressed();
            return;
        }

        tagNameTv.setText(tagModel.getTag_name());
    }

    private void registerTransitionListener() {

        // initialize already leaves when the tag is null; this guard covers a tap that happens
        // anyway.
        if(tagModel == null) {
            showToast(getString(R.string.pl_input_tag_name));
            return;
        }

        // The text is trimmed before validation, so an input of only spaces counts as empty. A
        // value with inner spaces, such as "my site", fails the WEB_URL match and shows the same
        // toast.
        String url = urlEdit.getText().toString().trim();
        if(TextUtils.isEmpty(url)) {
            showToast(getString(R.string.pl_input_tag_url));
            return;
        }

        if(!Patterns.WEB_URL.matcher(url).matches()) {
            showToast(getString(R.string.pl_input_tag_url));
            return;
        }


        // The received model is changed in place. tag_id is copied from id, so the tag that is
        // posted carries both values.
        tagModel.setUri(url);
        tagModel.setTag_id(tagModel.getId());

        returnResult(tagModel);
    }

    /**
     * Hides the keyboard before posting and popping. Subscribers receive the same TagModel
     * instance this screen edited.
     */
    public void returnResult(TagModel tagModel) {
        hideKeyboard();
        if(userType == 10) {
            EventBus.getDefault().post(new MsgEvent(6, tagModel));
        } else {
            EventBus.getDefault().post(new MsgEvent(34, tagModel));
        }
        activity.onBackPressed();
    }
}
