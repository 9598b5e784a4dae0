/*
 * Second step of a project form: a banner and a head image picked from the gallery or taken from
 * the user's profile, tags in a flow layout, two texts edited on other screens, contact fields and
 * a notice list. initViews reads the project id from the fragment arguments, and initialize then
 * builds the tag row and notice list and restores a cached draft. Each time the screen becomes
 * visible, the presenter is asked to reload notices, project and user, and public methods such as
 * fillFromUser, setNotices, updateTitle and showThirdStep let callers push data into the form.
 * Picked images are kept as FileTagModel tags on their container views, and validation, submission
 * and draft saving read them back from there. The whole form is written to the draft cache when
 * the view is destroyed.
 */
package com.brametra.magic_star.ui.auth.fragment;

import debug.log.Logger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.auth.FileTagModel;
import com.brametra.magic_star.model.auth.ProjTwoModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.cache.AuthCache;
import com.brametra.magic_star.ui.auth.adapter.NoticeAdapter;
import com.brametra.magic_star.ui.auth.presenter.ProjectSecondPresenter;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.imageloader.MatisseGlideEngine;
import com.brametra.magic_star.utils.CacheStore;
import com.brametra.magic_star.widgets.NestEdittext;
import com.brametra.magic_star.widgets.NestedListView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.nex3z.flowlayout.FlowLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectSecondFragment extends AbsFragment<ProjectSecondPresenter> {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.setBigPicImg)
    ImageView setBigPicImg;
    @BindView(R.id.setBigPicTagLl)
    LinearLayout setBigPicTagLl;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.headImgTagRl)
    RelativeLayout headImgTagRl;
    @BindView(R.id.thingTv)
    TextView thingTv;
    @BindView(R.id.brifTv)
    TextView brifTv;
    @BindView(R.id.qqEdit)
    NestEdittext qqEdit;
    @BindView(R.id.wxEdit)
    NestEdittext wxEdit;
    @BindView(R.id.otherEdit)
    NestEdittext otherEdit;
    @BindView(R.id.addressEdit)
    NestEdittext addressEdit;
    @BindView(R.id.phoneEdit)
    NestEdittext phoneEdit;
    @BindView(R.id.listView)
    NestedListView listView;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    private NoticeAdapter adapter;
    /**
     * Backing list of the notice adapter; setNotices changes its contents in place, so the adapter
     * keeps working on the same list.
     */
    private List<NoticeModel> notices = new ArrayList<>();
    /**
     * Stays 0 when no arguments are set, and that makes initialize close the screen.
     */
    private int projectId = 0;
    private String kolName = "";
    /**
     * The id as it was passed in, kept as a string for the tag editor and for submission;
     * projectId is its parsed form.
     */
    private String applyId;

    /**
     * Stores the id under the key that initViews reads back; a fragment created without these
     * arguments ends up with projectId 0.
     */
    public static  ProjectSecondFragment newInstance(String frameId){
        Bundle bundle = new Bundle();
        ProjectSecondFragment fragment = new ProjectSecondFragment();
        bundle.putString("EXTRA_PRJ_APPLYID", frameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * Sets the title and a back handler that hides the keyboard before going back, so the keyboard
     * is not left open over the previous screen.
     */
    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar cusToolbar = (SimToolbar) toolbar;
        cusToolbar.setCusMainTiltle(getString(R.string.project_info_edit));
        cusToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        return 0;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs before initialize, which depends on projectId: a missing key gives "0", and an id that
     * is not a number makes parseInt throw NumberFormatException.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyId = bundle.getString("EXTRA_PRJ_APPLYID", "0");
            this.projectId = Integer.parseInt(applyId);
        }
    }

    @Override
    public void initialize(Bundle bundle) {
        // Without a usable id the screen goes back at once, before any view is set up.
        if (projectId == 0) {
            Logger.log("prj one frameid is 0");
            activity.onBackPressed();
            return;
        }

        // kolName is still empty unless setKolName was called before this point, and then only the
        // bullet is passed into the title.
        titleTv.setText(getString(R.string.kol_title, kolName + "•"));


        // Trailing "+" item that opens the tag editor
        TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview, null);
        tagTextView.setText("+");
        // The row holds the tags plus this item, so more than 5 children means 5 tags are already
        // shown; with 4 tags there are 5 children and the editor still opens.
        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowLayout.getChildCount() > 5) {
                    showToast(getString(R.string.five_tags_atmost));
                    return;
                }
                TagEditFragment fragment = TagEditFragment.newInstance(applyId);
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
            }
        });

        // Added before restoreDraft so that it is already the last child; addTagView inserts each
        // tag at childCount - 1, just in front of it.
        flowLayout.addView(tagTextView);

        adapter = new NoticeAdapter(context, notices);
        listView.setAdapter(adapter);
        // Every row opens the same editable history for the whole project; position is not used.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NoticeHistoryFragment fragment = NoticeHistoryFragment.newEditableInstance(Integer.parseInt(applyId));
                fragment.setSwipeEnabled(false);
                start(fragment);
            }
        });

        // Runs after the adapter and the "+" item exist, because restoring tags goes through
        // addTagView.
        restoreDraft();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every return to this screen, so notices, project and user are requested again
        // after the tag, content or notice screens close.
        presenter.loadNotices(projectId, 1);
        presenter.loadProject(projectId);
        presenter.refreshUser();
    }


    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Each time the view is torn down the form is written to AuthCache, and initialize reads
        // it back through restoreDraft.
        saveDraft();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_second;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * The image clicks only request storage permission; the picker opens later in
     * onPermissionResult with the same request code, 101 for the banner and 102 for the head
     * image.
     */
    @OnClick({R.id.setBigPicImg, R.id.headImg, R.id.thingTv, R.id.brifTv, R.id.submitTv,R.id.noticeLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitTv:
                unregisterTransitionListener();
                break;
            case R.id.setBigPicImg:
                requestPermission(101, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.headImg:
                requestPermission(102, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.thingTv:
                // The current text is handed over through CacheStore, keyed by the editor's class
                // name; argument 0 is used for thingTv and 1 for brifTv below.
                String content = thingTv.getText().toString();
                CacheStore.getInstance().put(ContentEditFragment.class.getSimpleName(), content);
                start(ContentEditFragment.newInstance(0));
                break;
            case R.id.brifTv:
                String brif = brifTv.getText().toString();
                CacheStore.getInstance().put(ContentEditFragment.class.getSimpleName(), brif);
                start(ContentEditFragment.newInstance(1));
                break;
            case R.id.noticeLl:
                NoticeHistoryFragment fragment = NoticeHistoryFragment.newEditableInstance(projectId);
                fragment.setSwipeEnabled(false);
                start(fragment);
                break;

        }
    }

    public void setKolName(String kolName) {
        this.kolName = kolName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker ends here and leaves both images unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 101) {
            List<String> list = Matisse.obtainPathResult(data); // 图片选择结果集
            Logger.log("mSelected %s ", list);
            // The picker allows at most one selection, so only the first path is used.
            String file = list.get(0);
            showBigPic(file, false);
        } else if (requestCode == 102) {
            List<String> list = Matisse.obtainPathResult(data); // 图片选择结果集
            String file = list.get(0);
            showHeadImg(file, false);
        }
    }

    /**
     * A local path whose file no longer exists is ignored, and the previous tag stays on
     * setBigPicTagLl; a remote path is tagged and loaded without any check.
     */
    private void showBigPic(String banner, boolean rem) {
        if (TextUtils.isEmpty(banner))
            return;
        FileTagModel fileTagModel = new FileTagModel();
        fileTagModel.setRemote(rem);
        if (!rem) {
            fileTagModel.setLocalPath(banner);
            File file = new File(banner);
            if (!file.exists()) {
                return;
            }
            setBigPicTagLl.setTag(fileTagModel);
            ImageLoader3.getInstance().display(setBigPicImg, file, null);

        } else {
            fileTagModel.setRemotePath(banner);
            setBigPicTagLl.setTag(fileTagModel);
            ImageOptions imageOptions = new ImageOptions(0, R.drawable.icon_capture);
            ImageLoader3.getInstance().display(setBigPicImg, banner, imageOptions);
        }
    }

    /**
     * Same flow as showBigPic, but for the head image, tagging headImgTagRl.
     */
    private void showHeadImg(String logo, boolean rem) {
        if (TextUtils.isEmpty(logo))
            return;
        FileTagModel fileTagModel = new FileTagModel();
        fileTagModel.setRemote(rem);
        if (!rem) {
            fileTagModel.setLocalPath(logo);
            File file = new File(logo);
            if (!file.exists()) {
                return;
            }
            headImgTagRl.setTag(fileTagModel);
            ImageLoader3.getInstance().display(headImg, file, null);
        } else {
            fileTagModel.setRemotePath(logo);
            headImgTagRl.setTag(fileTagModel);
            ImageOptions imageOptions = new ImageOptions(0, R.drawable.mx_default_head_);
            ImageLoader3.getInstance().display(headImg, logo, imageOptions);
        }
    }

    /**
     * A denied request shows a toast and opens nothing; a granted one opens the picker with the
     * same code, and its result comes back in onActivityResult.
     */
    @Override
    protected void onPermissionResult(int requestCode, boolean isPass, @NonNull List<String> permissions) {
        super.onPermissionResult(requestCode, isPass, permissions);
        if (!isPass) {
            showToast(getString(R.string.no_permission));
            return;
        }
        if (requestCode == 101) {
            openPicker(101);
        } else if (requestCode == 102) {
            openPicker(102);
        }
    }

    /**
     * Delivered on the main thread because every branch touches views or the presenter; code 6
     * adds a tag, 4 and 5 replace the two texts, and 7 reloads notices the same way
     * onSupportVisible does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 6:
                TagModel model = (TagModel) event.data;
                if (model != null) {
                    addTagView(model);
                }
                break;
            case 4:
                String content = (String) event.data;
                thingTv.setText(content);
                break;
            case 5:
                String brif = (String) event.data;
                brifTv.setText(brif);
                break;
            case 7:
                presenter.loadNotices(projectId, 1);
                break;
        }
    }

    public void updateTitle(ProjModel model) {
        // The title changes only when both fame and coin are present; otherwise the kol_title text
        // set in initialize stays.
        if (model.getFame() != null && model.getCoin() != null) {
            titleTv.setText(model.getVitualName());
        }
    }

    // Collects the tags currently shown in the flow layout
    private List<TagModel> registerTransitionListener() {
        List<TagModel> tagModels = new ArrayList<>();
        int count = flowLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = flowLayout.getChildAt(i);
            // Skips the "+" item, the only child created without a tag, so the list holds just the
            // real tags in the order shown.
            if (view.getTag() != null) {
                TagModel model = (TagModel) view.getTag();
                tagModels.add(model);
            }
        }
        return tagModels;
    }

    private void addTagView(TagModel model) {
        TextView tagTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview, null);
        tagTextView.setText(model.getTag_name());
        tagTextView.setTag(model);
        // Inserting at childCount - 1 keeps "+" last; with "+" and two tags (3 children), the new
        // tag goes to index 2, right before "+".
        flowLayout.addView(tagTextView, flowLayout.getChildCount() - 1);
        // Tapping a tag removes it, so it is also left out of the next tag collection, the next
        // submit and the next draft.
        tagTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowLayout.removeView(v);
            }
        });
    }

    /**
     * Allows JPEG or PNG only, one image, and no camera capture; the request code decides which
     * image the result is applied to.
     */
    private void openPicker(int reqCode) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .theme(R.style.Matisse_Dracula)
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new MatisseGlideEngine())
                .forResult(reqCode);
    }

    // Validates the form and submits the project
    private void unregisterTransitionListener() {
        // Checks run in screen order and stop at the first failure with a toast: banner, head
        // image, content, brief; contact fields and tags may be empty.
        if (setBigPicTagLl.getTag() == null) {
            showToast(getString(R.string.pl_select_banner));
            return;
        }
        FileTagModel banner = (FileTagModel) setBigPicTagLl.getTag();
        if (headImgTagRl.getTag() == null) {
            showToast(getString(R.string.pl_select_head));
            return;
        }
        FileTagModel logo = (FileTagModel) headImgTagRl.getTag();

        String content = thingTv.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.pl_eidt_your_thing));
            return;
        }

        String brif = brifTv.getText().toString().trim();
        if (TextUtils.isEmpty(brif)) {
            showToast(getString(R.string.pl_eidt_your_brif));
            return;
        }

        String qq = qqEdit.getText().toString().trim();
        String wx = wxEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String other = otherEdit.getText().toString().trim();

        List<TagModel> tags = registerTransitionListener();

        presenter.submitProject(applyId, banner, logo, content, brif, tags, qq, wx, other, address, phone);
    }

    public void fillFromUser(User user) {
        // Each profile value is used only where that part of the form is still empty, so a
        // restored draft or the user's own picks are not overwritten when the user is loaded
        // again.
        if (!TextUtils.isEmpty(user.getUserbanner()) && setBigPicTagLl.getTag() == null) {
            showBigPic(user.getUserbanner(), true);
        }

        if (!TextUtils.isEmpty(user.getUserlogo()) && headImgTagRl.getTag() == null) {
            showHeadImg(user.getUserlogo(), true);
        }

        // Profile tags are added only while no tag is shown, which stops repeated calls from
        // adding them twice.
        if (user.getTags() != null && user.getTags().size() > 0) {
            if (registerTransitionListener().size() == 0) {
                for (TagModel model : user.getTags()) {
                    addTagView(model);
                }
            }
        }

        if (!TextUtils.isEmpty(user.getContent()) && TextUtils.isEmpty(thingTv.getText().toString().trim())) {
            thingTv.setText(user.getContent());
        }
    }

    public void setNotices(NoticeData data) {
        // A null or empty notice list from data leaves the list empty instead of keeping the old
        // entries.
        notices.clear();
        if (data.getNotice() != null && data.getNotice().size() > 0) {
            notices.addAll(data.getNotice());
        }
        adapter.notifyDataSetChanged();
    }

    public void showThirdStep(PrjStepModel model) {
        // Posts event 11 before this screen is swapped for the third step built from model.
        EventBus.getDefault().post(new MsgEvent(11, ""));
        ProjectThirdFragment fragment = ProjectThirdFragment.newInstance(model);
        fragment.setSwipeEnabled(false);
        replaceFragment(fragment, false);
    }

    /**
     * Content and brief are stored only when not blank, while the contact fields are stored even
     * when empty.
     */
    private void saveDraft() {
        ProjTwoModel draft = new ProjTwoModel();
        if (setBigPicTagLl.getTag() != null) {
            draft.setBannerTag((FileTagModel) setBigPicTagLl.getTag());
        }

        if (headImgTagRl.getTag() != null) {
            draft.setUserLogoTag((FileTagModel) headImgTagRl.getTag());
        }

        String content = thingTv.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            draft.setContent(content);
        }

        String brif = brifTv.getText().toString().trim();
        if (!TextUtils.isEmpty(brif)) {
            draft.setDec(brif);
        }

        draft.setQq(qqEdit.getText().toString().trim());
        draft.setWx(wxEdit.getText().toString().trim());

        draft.setPhone(phoneEdit.getText().toString().trim());
        draft.setAddress(addressEdit.getText().toString().trim());
        draft.setOther(otherEdit.getText().toString().trim());

        draft.setTags(registerTransitionListener());

        AuthCache.saveProjTwo(draft);
    }

    private void restoreDraft() {
        // With nothing cached, the form starts empty apart from the "+" item.
        ProjTwoModel draft = AuthCache.getProjTwo();
        if (draft == null)
            return;

        FileTagModel bannerTag = draft.getBannerTag();
        // The saved remote flag decides which path is shown: remote images load from their stored
        // path, and local ones only if the file still exists.
        if (bannerTag != null) {
            if (bannerTag.isRemote()) {
                showBigPic(bannerTag.getRemotePath(), true);
            } else {
                showBigPic(bannerTag.getLocalPath(), false);
            }
        }

        FileTagModel userLogoTag = draft.getUserLogoTag();
        if (userLogoTag != null) {
            if (userLogoTag.isRemote()) {
                showHeadImg(userLogoTag.getRemotePath(), true);
            } else {
                showHeadImg(userLogoTag.getLocalPath(), false);
            }
        }

        thingTv.setText(draft.getContent());
        brifTv.setText(draft.getDec());

        qqEdit.setText(draft.getQq());
        wxEdit.setText(draft.getWx());

        phoneEdit.setText(draft.getPhone());
        addressEdit.setText(draft.getAddress());
        otherEdit.setText(draft.getOther());

        // Saved tags are appended in their stored order in front of the "+" item.
        List<TagModel> tags = draft.getTags();
        if (tags != null) {
            for (TagModel tagModel : tags) {
                addTagView(tagModel);
            }
        }
    }
}
