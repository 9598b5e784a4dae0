/*
 * Shows one project notice, either as a form for publishing a new one or read-only. newInstance
 * stores the project frame id and an editable flag, and initViews reads them back. initialize
 * seeds the release time, or fills in the notice given through setNotice. The toolbar's complete
 * action sends the frame id, the release time in Unix seconds and the content to the presenter.
 * notifyAndClose posts event code 7, which the notice list handles by reloading, and then goes
 * back.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.presenter.NoticeAddPresenter;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.widgets.datetimepicker.DateTimePickerDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import debug.log.Logger;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目公告编辑
 */

public class NoticeAddFragment extends AbsFragment<NoticeAddPresenter> {

    /**
     * In editable mode the tag of this view holds the chosen release time as Unix seconds, and
     * saveNotice reads the time from the tag rather than from the text.
     */
    @BindView(R.id.selTimeTv)
    TextView selTimeTv;
    @BindView(R.id.editTv)
    EditText editTv;

    /**
     * 项目Frameid
     */
    private int frameId =0;
    /**
     * The default true matches the default used when reading the arguments; false hides the save
     * action and disables both inputs.
     */
    private boolean editable = true;

    /**
     * Created on the first tap and reused afterwards; its listener is replaced each time it is
     * shown.
     */
    private DateTimePickerDialog timePicker;

    /**
     * Used only in read-only mode; it is shown only if setNotice was called before initialize.
     */
    private NoticeModel notice;

    public static NoticeAddFragment newInstance(int frameid, boolean editable) {
        Bundle args = new Bundle();
        NoticeAddFragment fragment = new NoticeAddFragment();
        args.putInt("EXTRA_FRAMEID_KEY", frameid);
        args.putBoolean("EXTRA_ISNOTICE_EDIT", editable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_edit;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar headView = (SimToolbar) toolbar;
        headView.setCusMainTiltle(getString(R.string.my_notice));
        headView.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        // Only the editable form gets the complete action; otherwise the right area is made
        // invisible, so nothing can be saved.
        if(editable) {
            headView.getCusRightTv().setTextColor(ContextCompat.getColor(context,R.color.color_3c69c1));
            headView.setCusRightText(getString(R.string.complete));
            headView.getCusRightRl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveNotice();
                }
            });
        }else{
            headView.getCusRightRl().setVisibility(View.INVISIBLE);
        }
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        // Without arguments frameId stays 0, and initialize then leaves the screen at once.
        if(bundle != null){
            frameId = bundle.getInt("EXTRA_FRAMEID_KEY",0);
            editable = bundle.getBoolean("EXTRA_ISNOTICE_EDIT",true);
        }
        editTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // A frame id of 0 means no project was given, so the fragment logs it and goes back
        // without setting up any field.
        if(frameId == 0){
            Logger.log("project id is 0");
            activity.onBackPressed();
            return;
        }
        //初始化时间
        if(editable) {
            // Time is kept in whole seconds: for example 10,500 ms becomes 10, which is multiplied
            // back by 1000 only to build the Date for display.
            long curtime = System.currentTimeMillis()/1000;
            selTimeTv.setTag(curtime);
            selTimeTv.setText(DateFormatUtils.formatSmart(new Date(curtime*1000)));
        }else{
            selTimeTv.setEnabled(false);
            editTv.setEnabled(false);
            // When no notice was set, the disabled fields keep whatever the layout gave them.
            if(notice != null){
                editTv.setText(notice.getContent());
                // release_time is in seconds, so it is scaled by 1000L to milliseconds for Date.
                selTimeTv.setText(DateFormatUtils.formatSmart(new Date(notice.getRelease_time()*1000L)));
            }
        }
    }

    @OnClick(R.id.selTimeTv)
    public void onViewClicked() {
        showTimePicker();
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }

    private void showTimePicker(){
        if(timePicker == null){
            timePicker = new DateTimePickerDialog(context,R.style.framedialog);
        }
        timePicker.setListener(new DateTimePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(View view, String selectDate) {
                // A time more than one minute before now is rejected with a toast, and the tag and
                // text stay unchanged. For example, with now at 10,000 s, a pick that parses to
                // 9,939 s is refused and one that parses to 9,940 s is accepted.
                if(DateFormatUtils.parseUnixSeconds(selectDate,DateFormatUtils.FORMAT_YMD_HM)
                        < (System.currentTimeMillis()/1000 - 60)){
                    showToast(getString(R.string.time_isnot_smal_curtime));
                    return;
                }
                // The tag gets the parsed seconds for saving, while the text shows the picked
                // string as the dialog returned it.
                selTimeTv.setTag(DateFormatUtils.parseUnixSeconds(selectDate,DateFormatUtils.FORMAT_YMD_HM));
                selTimeTv.setText(selectDate);
            }
        });
        timePicker.show();
    }

    private void saveNotice(){
        String releaseTime = selTimeTv.getText().toString();
        String content = editTv.getText().toString().trim();
        // An empty time text or empty trimmed content returns silently, without calling the
        // presenter.
        if(TextUtils.isEmpty(releaseTime)){
            return;
        }
        if(TextUtils.isEmpty(content)){
            return;
        }
        NoticeModel notice = new NoticeModel();
        // The cast expects the tag to hold a Long, as initialize stores in editable mode.
        notice.setRelease_time((Long) selTimeTv.getTag());
        notice.setContent(content);
        // The release time is sent as a decimal string of seconds, and frameId is also converted
        // to a string.
        String timeStr = String.valueOf(notice.getRelease_time());
        //发布公告 保存接口
        presenter.addNotice(String.valueOf(frameId), timeStr, content);
    }

    /**
     * 通知公告列表刷新并返回
     */
    public void notifyAndClose(){
        // Code 7 with an empty payload is the event NoticeHistoryFragment.onMessageEvent handles
        // by reloading its first page.
        EventBus.getDefault().post(new MsgEvent(7,""));
        hideKeyboard();
        activity.onBackPressed();
    }

}
