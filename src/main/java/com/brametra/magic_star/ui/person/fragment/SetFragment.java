/*
 * Shows the settings list built by presenter.buildItems, with a logout footer below it. Each data
 * row except the last opens its url in an HtmlFragment titled with the row's name. The footer's
 * exit text opens a confirm dialog that is built once and reused. Its confirm button clears the
 * stored user session, posts a MsgEvent, and calls openAndFinish with LoginActivity.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.common.BaseListFragment;
import com.brametra.magic_star.ui.login.activity.LoginActivity;
import com.brametra.magic_star.ui.person.adapter.SetAdapter;
import com.brametra.magic_star.ui.person.presenter.SetPresenter;
import com.brametra.magic_star.widgets.dialog.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/** 设置界面的Fragment */
public class SetFragment extends BaseListFragment<SetPresenter, PersonItemModel> {

    /**
     * Inflated in onEmptyViewCreated and attached in initialize, so initialize relies on that
     * callback having run first.
     */
    private View footerView;
    /**
     * The footer's exit label; its click is the only way this class opens the exit confirm dialog.
     */
    private TextView exitTextView;
    private CustomDialog exitDialog;

    public static SetFragment newInstance() {
        Bundle args = new Bundle();
        SetFragment fragment = new SetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.bottom_menu_set);
    }

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean unregisterTransitionListener() {
        return false;
    }

    @Override
    public void onEmptyViewCreated() {
        super.onEmptyViewCreated();
        // Both footer fields are set here and nowhere else in this class.
        footerView = getLayoutInflater().inflate(R.layout.foot_set_exit, null);
        exitTextView = footerView.findViewById(R.id.exitTv);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Items are taken from the presenter once, when the adapter is created; the footer is
        // added later, in initialize.
        return new SetAdapter(R.layout.item_person_list, presenter.buildItems());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        // Positions index the adapter data, not the footer. With four items, positions 0 to 2 open
        // a page and position 3 gets only the base handling.
        if (adapter.getData().size() - 1 != position) {
            PersonItemModel model = (PersonItemModel) adapter.getData().get(position);
            start(
                    HtmlFragment.createWithTitleUrl(
                            model.getName(), model.getUrl()));
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Adds the footer after the base initialize, which is where the adapter used here is
        // expected to be set up.
        adapter.addFooterView(footerView);
        exitTextView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitConfirmDialog();
                    }
                });
    }

    public void showExitConfirmDialog() {
        // Built on first use and reused afterwards. Cancel and confirm both dismiss it, and only
        // confirm goes on to logout.
        if (exitDialog == null) {
            View view =
                    LayoutInflater.from(context).inflate(R.layout.dialog_confirm_prompt, null);
            TextView content = view.findViewById(R.id.content);
            // The dialog text is set once at build time, since later calls reuse the same view.
            content.setText(getString(R.string.confirm_exit_login));
            exitDialog =
                    new CustomDialog.Builder()
                            .setContext(context)
                            .setTheme(R.style.framedialog)
                            .setCancelable(true)
                            .setContentView2(view)
                            .setViewClickListener(
                                    R.id.cancle,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            exitDialog.dismiss();
                                        }
                                    })
                            .setViewClickListener(
                                    R.id.confim,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Dismisses before logging out, so the dialog is
                                            // closed before the screen changes.
                                            exitDialog.dismiss();
                                            logout();
                                        }
                                    })
                            .create();
        }

        exitDialog.show();
    }

    public void logout() {
        // 清除用户登录信息
        UserSession.getInstance().clearUser();
        // 发送Event
        EventBus.getDefault().post(new MsgEvent(3, ""));
        // 跳转到LoginActivity
        openAndFinish(LoginActivity.class);
    }
}
