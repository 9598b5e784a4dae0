/*
 * Shows a list of BankModel entries with pull-to-refresh, and sends each add shortcut to its add
 * screen. presenter.loadBanks() runs at start, on each pull-down refresh and on each EventBus
 * MsgEvent with code 15. The list is changed only through showBankList() and removeBank(), and
 * unregisterTransitionListener() stops the refresh animation. Tapping a row opens a phone-code
 * dialog that is built once and reused; it carries the tapped BankModel in a Message and passes
 * it, with the typed code, to presenter.verifyBank(). bankList is the single list the adapter
 * shows, so it is cleared and refilled in place and never replaced.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.wallet.adapter.WalletListAdapter;
import com.brametra.magic_star.ui.wallet.presenter.WalletListPresenter;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.dialog.OutsideTouchDialog;
import com.brametra.magic_star.widgets.refresh.MyClassicHeader;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletListFragment extends AbsFragment<WalletListPresenter> {

    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.addBankTv)
    TextView addBankTv;
    @BindView(R.id.addZfbTv)
    TextView addZfbTv;
    @BindView(R.id.addWxTv)
    TextView addWxTv;

    /**
     * Used only to post the delayed keyboard request from the code dialog's show listener;
     * initialize() creates it.
     */
    private SafeRunnableHandler handler;
    /**
     * Wraps bankList itself, so each change to bankList must be followed by a notify call on this
     * adapter.
     */
    private WalletListAdapter adapter;
    /**
     * Built in initViews(); initialize() adds it to the adapter and needs it to be set by then, or
     * addHeaderView would receive null.
     */
    private View headerView;
    /**
     * Added as a footer only while bankList is empty; whether it has a parent tells
     * updateEmptyView() if it is attached right now.
     */
    private EmptyView emptyView;
    /**
     * The same instance the adapter displays; the shown code never reassigns it, only clears it,
     * refills it and removes from it.
     */
    private List<BankModel> bankList = new ArrayList<>();
    /**
     * Created on the first showHelpPrompt() call and reused after that; its texts are rewritten on
     * every show.
     */
    private CustomDialog helpDialog3;
    /**
     * Created on the first showPhoneCodeDialog() call and reused after that; the BankModel for the
     * current show travels in its Message.
     */
    private OutsideTouchDialog inputDialog;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads its arguments.
     */
    public static WalletListFragment newInstance() {
        Bundle bundle = new Bundle();
        WalletListFragment fragment = new WalletListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        // The base call prepares the toolbar; the cast that follows assumes it is a SimToolbar.
        super.initToolbar();
        SimToolbar cusToolbar = (SimToolbar) toolbar;
        cusToolbar.setCusMainTiltle(getString(R.string.wallet_addr));
        return 0;
    }

    @Override
    protected void initViews() {
        // Made once here and reused by updateEmptyView() as the footer shown for an empty list.
        emptyView = new EmptyView(context, null);
        // Inflated without a parent because it becomes the adapter's header rather than part of
        // this fragment's layout.
        headerView = getLayoutInflater().inflate(R.layout.head_wallet_list, null);
        // Each header shortcut goes through ViewClickGuard. wxTv passes 20 to
        // AddMobileBankFragment, the same value addWxTv passes below, so the header and the bottom
        // buttons open the same screens.
        headerView.findViewById(R.id.wxTv).setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View clickView) {
                start(AddMobileBankFragment.newInstance(20));
            }
        });
        headerView.findViewById(R.id.zfbTv).setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View clickView) {
                start(AddMobileBankFragment.newInstance(10));
            }
        });
        // unionTv opens the same screen as addBankTv, the fragment returned by
        // WalletBankEditFragment.registerTransitionListener().
        headerView.findViewById(R.id.unionTv).setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View clickView) {
                start(WalletBankEditFragment.registerTransitionListener());
            }
        });
        // palPayTv opens no screen; it only shows the help prompt with three fixed string
        // resources.
        headerView.findViewById(R.id.palPayTv).setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View clickView) {
                showHelpPrompt(getString(R.string.wenxin_tishi), getString(R.string.no_oepn_wait), getString(R.string.knownable));
            }
        });
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        handler = new SafeRunnableHandler();
        // The adapter is built on bankList, and the header goes in before the adapter is set on
        // the RecyclerView.
        adapter = new WalletListAdapter(R.layout.item_bank, bankList);
        adapter.addHeaderView(headerView);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is handed to the dialog, which keeps it in its Message until
                // confirm.
                showPhoneCodeDialog(bankList.get(position));
            }
        });
        // 加载银行卡列表
        presenter.loadBanks();
        // Only onRefreshing() below reloads; onLoadingMore() is left empty.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setDisablePerformLoadMore(true);
        // Replaces the layout's default header; pulling it down past the trigger calls
        // onRefreshing(), which reloads the list.
        MyClassicHeader header = new MyClassicHeader(getContext());
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                presenter.loadBanks();
            }

            @Override
            public void onLoadingMore() {

            }
        });

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread. Only code 15 reloads the list; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent.code == 15) {
            presenter.loadBanks();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bank_list;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    /**
     * The generated binding calls this through a debouncing listener. Each id leads to the same
     * target as its header shortcut, and any other id does nothing.
     */
    @OnClick({R.id.addBankTv, R.id.addZfbTv, R.id.addWxTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addBankTv:
                start(WalletBankEditFragment.registerTransitionListener());
                break;
            case R.id.addZfbTv:
                start(AddMobileBankFragment.newInstance(10));
                break;
            //微信
            case R.id.addWxTv:
                start(AddMobileBankFragment.newInstance(20));
                break;
        }
    }

    /**
     * Ends the pull-to-refresh animation. The null check covers a call after unbind() has cleared
     * refreshLayout.
     */
    public void unregisterTransitionListener() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    /**
     * Replaces the content in place. A null or empty argument leaves bankList empty, so
     * updateEmptyView() adds the empty footer; three models give three rows and remove that footer
     * if it is attached.
     */
    public void showBankList(List<BankModel> bankModels) {
        bankList.clear();
        if (bankModels != null && bankModels.size() > 0) {
            bankList.addAll(bankModels);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Checks the empty view's parent before adding or removing it, so calling this twice in the
     * same state neither adds the footer twice nor removes a footer that isn't there.
     */
    private void updateEmptyView() {
        if (bankList.size() == 0) {
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
            }
        }
    }

    /**
     * Removes the first element equal to the argument by equals(). If none matches, the list stays
     * the same, but the adapter is still notified and the empty state is checked again.
     */
    public void removeBank(BankModel beFlrozenModel) {
        bankList.remove(beFlrozenModel);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * 显示手机验证码对话框
     */
    public void showPhoneCodeDialog(BankModel model) {
        // The dialog and all its listeners are built only on the first call; later calls just
        // replace the Message and show the dialog again.
        if (inputDialog == null) {
            View confirmView = LayoutInflater.from(context).inflate(R.layout.dialog_input_phonecode, null);
            TextView titleTv = (TextView) confirmView.findViewById(R.id.titleTv);
            // The title shows the mobile number only when a user is present; otherwise the
            // layout's own title text stays.
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                titleTv.setText(getString(R.string.pl_verify_phonecode, user.getMoble()));
            }
            final CusCodeGetView codeGetView = (CusCodeGetView) confirmView.findViewById(R.id.codeGetView);
            codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
                @Override
                public String getMobile() {
                    // Reads the user again on each send request instead of reusing the value from
                    // dialog creation, so the number is current when the code is sent.
                    User user = UserManager.getInstance().getUser();
                    return user != null ? user.getMoble() : null;
                }

                @Override
                public void onCodeSent() {
                    showToast(getString(R.string.already_send));
                }

                @Override
                public void onCodeFailed() {
                    showToast(getString(R.string.send_failed));
                }
            });
            // Hides the image part of the code view and narrows the send button to 40dp with 12dp
            // text for this dialog.
            codeGetView.getCodedImg().setVisibility(View.GONE);
            codeGetView.getCodeTv().getLayoutParams().width = DensityUtils.dp2px(40.0F);
            codeGetView.getCodeTv().setText(getString(R.string.send));
            codeGetView.getCodeTv().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // Not cancelable, so it closes only through the cancel or confirm buttons; a touch
            // outside only hides the keyboard.
            inputDialog = new OutsideTouchDialog.Builder().setContext(context).setContentView3(confirmView)
                    .setCancelable(false).setTheme(R.style.framedialog)
                    .setOutsideTouchListener(new OutsideTouchDialog.OnOutsideTouchListener() {
                        @Override
                        public void onOutsideTouch() {
                            hideSoftInput(codeGetView.getCodeEdit());
                        }
                    })
                    .setViewClickListener(R.id.canclTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The keyboard is hidden before dismissing, while the code field is
                            // still attached to a window.
                            hideSoftInput(codeGetView.getCodeEdit());
                            inputDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.cofirmTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A blank code shows a toast and returns early, so the dialog stays
                            // open with the field untouched.
                            String phoneCode = codeGetView.getCodeEdit().getText().toString().trim();
                            if (TextUtils.isEmpty(phoneCode)) {
                                showToast(getString(R.string.input_deal_pwd));
                                return;
                            }
                            hideSoftInput(codeGetView.getCodeEdit());
                            // Dismissing runs the dismiss listener, which clears the field and
                            // resets the timer. The Message is not touched, so the BankModel can
                            // still be read after dismiss.
                            inputDialog.dismiss();
                            BankModel beFlrozenModel = (BankModel) inputDialog.getMessage().obj;
                            presenter.verifyBank(beFlrozenModel, phoneCode);
                        }
                    }).create();
            // Runs on every dismissal, so the next show starts with an empty field and a reset
            // countdown.
            inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (codeGetView != null) {
                        codeGetView.getCodeEdit().setText(null);
                        codeGetView.resetTimer();
                    }

                }
            });
            // Forces focus onto the code field, then opens the keyboard 100 ms later through
            // handler rather than inside onShow.
            inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    codeGetView.getCodeEdit().setFocusable(true);
                    codeGetView.getCodeEdit().setFocusableInTouchMode(true);
                    codeGetView.getCodeEdit().requestFocus();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInputFor(codeGetView.getCodeEdit());
                        }
                    }, 100);
                }
            });
        }
        // A new Message for each show carries the tapped model; the confirm button reads it back
        // through inputDialog.getMessage().obj.
        Message message = Message.obtain();
        message.obj = model;
        inputDialog.setMessage(message);
        inputDialog.show();
    }

    /**
     * Builds the dialog once, then sets the title, content and close label on every call, so each
     * caller's texts replace the previous ones before show().
     */
    private void showHelpPrompt(String title, String content, String hint) {
        if (helpDialog3 == null) {
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_help_prompt, null);
            helpDialog3 = new CustomDialog.Builder().setContext(context).setTheme(R.style.framedialog)
                    .setCancelable(true).setContentView2(customView).setViewClickListener(R.id.closeTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            helpDialog3.dismiss();
                        }
                    }).create();
        }
        TextView dialogTitleTv = (TextView) helpDialog3.getContentView().findViewById(R.id.titleTv);
        dialogTitleTv.setText(title);
        TextView introTv = (TextView) helpDialog3.getContentView().findViewById(R.id.contentTv);
        introTv.setText(content);
        TextView closeTv = (TextView) helpDialog3.getContentView().findViewById(R.id.closeTv);
        closeTv.setText(hint);
        helpDialog3.show();
    }
}
