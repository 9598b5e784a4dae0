/*
 * Edits one piece of text and hands it back over EventBus. initViews reads the edit type from the
 * arguments and the starting text from CacheStore, and initialize puts that text into the editor.
 * The toolbar's save action posts the trimmed text as a MsgEvent and goes back. Any text to show
 * must already be in CacheStore under the key "ContentEditFragment" when initViews runs, because
 * it is read only there.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.utils.CacheStore;
import com.brametra.magic_star.widgets.NestEdittext;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容编辑
 */

public class ContentEditFragment extends AbsFragment {

    @BindView(R.id.contentEdit)
    NestEdittext contentEdit;

    /**
     * 编辑器类型
     */
    private int editType =0;

    private String content = "";

    /**
     * Stores the type under EXTRA_EDIT_TYPE; initViews reads it back with 0 as the default, and
     * any nonzero value changes which event code saveContent posts.
     */
    public static ContentEditFragment newInstance(int edittype) {
        Bundle args = new Bundle();
        ContentEditFragment fragment = new ContentEditFragment();
        args.putInt("EXTRA_EDIT_TYPE", edittype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_edit;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        // The cast requires the view with id toolBar to be a SimToolbar.
        SimToolbar headView = (SimToolbar) toolbar;
        headView.setCusMainTiltle(getString(R.string.edit));
        headView.setCusRightText(getString(R.string.save));
        headView.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        headView.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveContent();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle data = getArguments();
        if(data != null) {
            editType = data.getInt("EXTRA_EDIT_TYPE", 0);
        }
        //从缓存中获取数据
        content = (String) CacheStore.getInstance().get("ContentEditFragment");
        // clear is called on the store right after the read, so the cached text is taken only at
        // this point.
        CacheStore.getInstance().clear();
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // content holds whatever initViews read from the cache, which may be null if nothing was
        // stored.
        contentEdit.setText(content);
    }

    private void saveContent(){
        String content = contentEdit.getText().toString().trim();
        // Empty or whitespace-only input returns without posting or leaving, so the user stays on
        // the editor.
        if(TextUtils.isEmpty(content)){
            return;
        }
        // The event code follows editType: 0 posts code 4, and any other value, such as 1, posts
        // code 5; the trimmed text is the payload.
        if(editType !=0 ){
            EventBus.getDefault().post(new MsgEvent(5,content));
        }else{
            EventBus.getDefault().post(new MsgEvent(4,content));
        }
        hideKeyboard();
        activity.onBackPressed();
    }

}
