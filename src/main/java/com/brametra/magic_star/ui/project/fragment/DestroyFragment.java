/*
 * Lets the user submit a quantity to destroy against the frame id passed in the arguments.
 * initViews reads the frame id. initialize leaves the screen at once when that id is 0; otherwise
 * it asks the presenter for finance info, and showFianceInfo stores the returned model and shows
 * its issued count. Submitting checks the typed number against that count before calling the
 * presenter, onDestroySuccess closes the screen, and the toolbar's right button opens the destroy
 * list for the same frame id.
 */
package com.brametra.magic_star.ui.project.fragment;

import debug.log.Logger;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.ui.project.presenter.DestroyPresenter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class DestroyFragment extends AbsFragment<DestroyPresenter> {
    @BindView(R.id.canNumTv)
    TextView canNumTv;
    @BindView(R.id.applyNumEdit)
    EditText applyNumEdit;
    @BindView(R.id.submitTv)
    TextView submitTv;

    private FianceModel fianceModel;

    /**
     * The id is stored in the arguments bundle under EXTRA_FRAMEID_KEY, where initViews reads it
     * back.
     */
    public static DestroyFragment newInstance(int frameknile) {
        Bundle args = new Bundle();
        DestroyFragment fragment = new DestroyFragment();
        args.putInt("EXTRA_FRAMEID_KEY",frameknile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;

        toolbar.setCusMainTiltle(getString(R.string.destroy));

        toolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        toolbar.setCusRightText(getString(R.string.destroy_list));

        toolbar.getCusRightTv().setTextColor(ContextCompat.getColor(context, R.color.color_fall));

        toolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Passes the current frameId on to the destroy list.
                start(KolDestryListFragment.newInstance(frameId));
            }
        });

        return 0;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, the value initialize treats as no frame.
            frameId = bundle.getInt("EXTRA_FRAMEID_KEY",0);
        }
    }

    /**
     * Zero means no frame id was supplied. The initializer runs at construction, before initViews
     * overwrites the field.
     */
    private int frameId = 0;

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Relies on initViews having read the arguments. With frameId still 0, the screen is
        // closed and no finance info is requested.
        if(frameId==0){
            Logger.log("frame id is null");
            activity.onBackPressed();
            return;
        }
        presenter.loadFinanceInfo();
    }

    /**
     * Keeps the model so onViewClicked can check the typed amount against its issued count, which
     * is also shown in canNumTv.
     */
    public void showFianceInfo(FianceModel model) {
        fianceModel = model;
        canNumTv.setText(fianceModel.getIssued());
    }

    /**
     * The submit succeeded: it shows a toast, hides the keyboard and goes back.
     */
    public void onDestroySuccess() {
        showToast(getString(R.string.submit_success));
        hideKeyboard();
        activity.onBackPressed();
    }

    /**
     * Checks run in order: finance info loaded, text not empty, text parseable as an int, then a
     * value from 1 to the issued count inclusive. With issued "50", an input of "30" is submitted.
     * "0" and "51" show the input hint, and so do "abc" and values beyond int range.
     */
    @OnClick(R.id.submitTv)
    public void onViewClicked() {
        if (fianceModel == null) {
            showToast(getString(R.string.token_info_iserror));
            return;
        }
        String ac = applyNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ac)) {
            showToast(getString(R.string.pl_input_destroy_num));
            return;
        }
        int num;
        try {
            num = Integer.parseInt(ac);
        } catch (NumberFormatException e) {
            showToast(getString(R.string.pl_input_destroy_num));
            return;
        }
        if (num <= 0 || num > Integer.parseInt(fianceModel.getIssued())) {
            showToast(getString(R.string.pl_input_destroy_num));
            return;
        }
        // The parsed number is sent as a String again, so an input of "007" or "+7" is submitted
        // as "7".
        presenter.submitCoinNum(frameId,String.valueOf(num));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_destroy;
    }
}
