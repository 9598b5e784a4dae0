/*
 * Lets the user pick a tag and give it a URL. The result is posted on EventBus as code 6 for user
 * type 10 and as code 34 for any other type. The image button opens KolSelTagFragment. A tag that
 * arrives as an event with code 31 is shown in tagTv and stored as that view's tag, unless its id
 * matches the tag_id of an entry in tagModels. The save button reads the tag back, checks the URL,
 * copies id into tag_id, posts the tag and pops. initialize closes the screen when the apply id
 * parses to 0.
 */
package com.brametra.magic_star.ui.auth.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.presenter.TagEditPresenter;
import com.brametra.magic_star.ui.kolframe.fragment.KolSelTagFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagEditFragment extends AbsFragment<TagEditPresenter> {

    @BindView(R.id.titleEdit)
    EditText titleEdit;

    @BindView(R.id.urlEdit)
    EditText urlEdit;

    @BindView(R.id.tagTv)
    TextView tagTv;

    @BindView(R.id.selTagTv)
    ImageView selTagTv;

    private int applyId = 0;
    private int userType = 10;
    private List<TagModel> tagModels;

    /**
     * The fragment returned is the one built by newInstanceWithUserType with user type 10.
     */
    public static TagEditFragment newInstance(String applyId) {
        Bundle args = new Bundle();
        TagEditFragment fragment = new TagEditFragment();
        args.putString("EXTRA_PRJ_APPLYID", applyId);
        fragment.setArguments(args);
        return newInstanceWithUserType(applyId, 10);
    }

    public static TagEditFragment newInstanceWithUserType(String frameId, int userType) {
        Bundle args = new Bundle();
        TagEditFragment fragment = new TagEditFragment();
        // The apply id is stored as a String and parsed to an int in initViews.
        args.putString("EXTRA_PRJ_APPLYID", frameId);
        args.putInt("EXTRA_USER_TYPE", userType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.tag_edit));
        simToolbar.setCusRightText(getString(R.string.save));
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

        // Opens the tag picker with this screen's swipe setting.
        selTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KolSelTagFragment selTagFragment = KolSelTagFragment.newInstance();
                selTagFragment.setSwipeEnabled(isSwipeEnabled());
                start(selTagFragment);
            }
        });

        return 0;
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields "0" and therefore applyId 0, which initialize rejects. A
            // non-numeric string makes parseInt throw NumberFormatException.
            applyId = Integer.parseInt(args.getString("EXTRA_PRJ_APPLYID","0"));
            userType = args.getInt("EXTRA_USER_TYPE", 10);
            // Neither factory stores this list. When it is absent the field is null, and
            // containsTag then treats every tag as new.
            tagModels = args.getParcelableArrayList("EXTRA_TAG_MODELS");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tag_edit;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {

        // Unlike TagEdit1Fragment, this check ignores userType, so any type with apply id 0 closes
        // the screen.
        if (applyId == 0) {
            Logger.log("prj one frameid is 0");
            activity.onBackPressed();
            return;
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent.code == 31) {
            // Any event with code 31 must carry a TagModel, or the cast throws.
            TagModel tagModel = (TagModel) msgEvent.data;
            // A picked tag's id is compared with tag_id values. For example, if an existing tag
            // has tag_id 5 and the picked tag has id 5, a toast is shown and the earlier selection
            // stays.
            if (containsTag(tagModel.getId())) {
                showToast(getString(R.string.reselect_tag));
                return;
            }
            // The view's tag holds the chosen model; registerTransitionListener reads it back when
            // saving.
            tagTv.setTag(tagModel);
            tagTv.setText(tagModel.getTag_name());
        }
    }

    private boolean containsTag(int tagId) {
        if (tagModels == null) {
            return false;
        }

        for (TagModel tagModel : tagModels) {
            if (tagModel.getTag_id() == tagId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order: a tag must be selected, the URL must not be empty, and the URL must
     * match WEB_URL. Each failure shows a toast and returns before anything is posted.
     */
    private void registerTransitionListener() {

        if (tagTv.getTag() == null) {
            showToast(getString(R.string.pl_input_tag_name));
            return;
        }

        String url = urlEdit.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showToast(getString(R.string.pl_input_tag_url));
            return;
        }

        if (!Patterns.WEB_URL.matcher(url).matches()) {
            showToast(getString(R.string.pl_input_tag_url));
            return;
        }

        TagModel tag = (TagModel) tagTv.getTag();
        tag.setUri(url);
        // Copying id into tag_id lets later duplicate checks, which compare against tag_id, match
        // this tag.
        tag.setTag_id(tag.getId());

        returnResult(tag);
    }

    /**
     * Hides the keyboard before posting and popping. The user type chooses the event code.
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
