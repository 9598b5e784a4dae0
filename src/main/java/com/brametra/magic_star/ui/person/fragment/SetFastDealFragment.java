/*
 * Lets a logged-in user pick one fast-deal type from a list and save it after entering a deal
 * password. The rows come from presenter.buildDealTypes and are shown through SetFastDealAdapter.
 * The adapter's type marks the selected row, and each tap copies it into dealType. A click on the
 * toolbar opens a password dialog that is built once and reused. Its confirm button passes
 * dealType and the trimmed password to presenter.saveFastDeal. If no user is stored, initialize
 * pops the page before any list setup.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.FastDeal;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.login.fragment.UnKnowPwdFragment;
import com.brametra.magic_star.ui.person.adapter.SetFastDealAdapter;
import com.brametra.magic_star.ui.person.presenter.SetFastPresenter;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.dialog.OutsideTouchDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class SetFastDealFragment extends AbsFragment<SetFastPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;

    /**
     * Created only when a user exists; it holds the selected type, which is read back into
     * dealType after each tap.
     */
    private SetFastDealAdapter adapter;
    /**
     * Built on the first showDealPwdDialog call and reused afterwards, so its listeners keep the
     * input view captured at that first build.
     */
    private OutsideTouchDialog dialog;
    /**
     * Created in initViews; used only to post the keyboard request after the dialog shows.
     */
    private SafeRunnableHandler poster;

    /**
     * Type currently chosen in the list, seeded from the user's saved type; this is the value sent
     * to the presenter on save.
     */
    private int dealType;
    /**
     * The same list instance is handed to the adapter, so it must be filled before the adapter is
     * built for the rows to appear.
     */
    private List<FastDeal> fastDeals = new ArrayList<>();

    @Override
    protected void initViews() {
        poster = new SafeRunnableHandler();
    }

    @Override
    protected int initToolbar() {
        // Sets the title and shows the right-hand text as the save label. A click anywhere on the
        // toolbar view opens the password dialog.
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle(getString(R.string.set_fast_deal));
        toolbar.setCusRightRlVisible(true);
        toolbar.setCusRightText(getString(R.string.save));
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDealPwdDialog();
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        User user = UserManager.getInstance().getUser();
        // With no user there is no saved type to show, so the page closes and recyleView is left
        // without an adapter.
        if (user == null) {
            pop();
            return;
        }
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        fastDeals.addAll(presenter.buildDealTypes());
        adapter = new SetFastDealAdapter(R.layout.item_fastdeal_list, fastDeals);
        // Seeds both the field and the adapter with the user's saved type, so saving without any
        // tap sends that value unchanged.
        dealType = user.getDealType();
        adapter.setType(dealType);
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped row's type in the adapter, then reads it back so dealType and
                // the adapter stay equal; the full data-set refresh rebinds every row against the
                // new type.
                SetFastDealFragment.this.adapter.setType(fastDeals.get(position).getType());
                dealType = SetFastDealFragment.this.adapter.getType();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showDealPwdDialog() {
        // The first call inflates and builds the dialog; later calls only clear the previous
        // password text before showing it again.
        if (dialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_input_dealpwd, null);
            final EditText input = view.findViewById(R.id.inputEdit);
            dialog =
                    new OutsideTouchDialog.Builder()
                                    .setContext(context)
                                    .setContentView3(view)
                                    .setCancelable(true)
                                    .setTheme(R.style.framedialog)
                                    .setOutsideTouchListener(
                                            new OutsideTouchDialog.OnOutsideTouchListener() {
                                                @Override
                                                public void onOutsideTouch() {
                                                    // Hides the keyboard for the password field when the
                                                    // user touches outside the dialog.
                                                    hideSoftInput(input);
                                                }
                                            })
                                    .setViewClickListener(
                                            R.id.canclTv,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    hideSoftInput(input);
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setViewClickListener(
                                            R.id.cofirmTv,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // The text is trimmed, so a password of only spaces
                                                    // counts as empty; in that case a toast appears and
                                                    // the dialog stays open.
                                                    final String dp = input.getText().toString().trim();
                                                    if (TextUtils.isEmpty(dp)) {
                                                        showToast(getString(R.string.input_deal_pwd));
                                                        return;
                                                    }
                                                    hideSoftInput(input);
                                                    dialog.dismiss();
                                                    // Sends the type selected at the moment of
                                                    // confirming, not the one selected when the dialog
                                                    // was opened.
                                                    presenter.saveFastDeal(dealType, dp);
                                                }
                                            })
                                    .setViewClickListener(
                                            R.id.setPwdTv,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    hideSoftInput(input);
                                                    dialog.dismiss();
                                                    // Leaves the dialog for the forgotten-password flow,
                                                    // hiding the keyboard first so it does not stay over
                                                    // the next page.
                                                    start(UnKnowPwdFragment.newInstance(1));
                                                }
                                            })
                                    .create();
            // When the dialog appears, the field is made focusable and focused. The keyboard
            // request is then posted through poster 100 ms later rather than made directly inside
            // onShow.
            dialog.setOnShowListener(
                    new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            input.setFocusable(true);
                            input.setFocusableInTouchMode(true);
                            input.requestFocus();
                            poster.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            showSoftInputFor(input);
                                        }
                                    },
                                    100);
                        }
                    });
        } else {
            // Looks the field up through the dialog, because the input variable from the first
            // build is out of scope in this branch.
            EditText input = dialog.findViewById(R.id.inputEdit);
            input.setText(null);
        }
        dialog.show();
    }

    /**
     * Pops this page off the fragment stack; it is public so it can be triggered from outside the
     * class.
     */
    public void closePage() {
        pop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fastdeal_set;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
