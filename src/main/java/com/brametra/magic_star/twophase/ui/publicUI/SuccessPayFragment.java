/*
 * Shows the result screen after a purchase or a transfer, with a list of recommended cards below
 * it. initViews reads type and, for a transfer, kol_id from the arguments and sets the title;
 * initialize then asks SuccessPayPresenter for the card list and attaches the click handlers. The
 * request uses the fields only as initViews left them, so those values reflect the arguments only
 * if initViews has run first. Results come back through showFames, which replaces the list.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.ChoiceRankAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.CardDetail.CardDetailFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderRecFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderTypes;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.ArrayList;
import java.util.List;

public class SuccessPayFragment extends AbsFragment<SuccessPayPresenter> {

    @BindView(R.id.rmd_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvStateTitle)
    TextView tvStateTitle;
    @BindView(R.id.tvGoHome)
    TextView tvGoHome;
    @BindView(R.id.tvGoDetails)
    TextView tvGoDetails;
    @BindView(R.id.tvReplace)
    TextView tvReplace;

    private ChoiceRankAdapter adapter;
    //0--购买  1--转让
    private int type = 0;
    /**
     * Stays 0 unless type is 1; SuccessPayPresenter leaves kol_id out of the request when it is 0.
     */
    private int kolId = 0;

    private List<FameModel> fameList = new ArrayList<>();

    /**
     * The bundle becomes the arguments as given; initViews reads "type" and "kol_id" from it, each
     * defaulting to 0 when absent.
     */
    public static SuccessPayFragment newInstance(Bundle bundle) {
        SuccessPayFragment fragment = new SuccessPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar cSimToolbar = (SimToolbar) toolbar;
        cSimToolbar.setCusMainTiltle("");
        cSimToolbar.hideBottomLine();
        return 0;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getInt("type");
            // Any type other than 1, including a missing key, is treated as a purchase.
            if (type == 1) {
                kolId = bundle.getInt("kol_id");
                tvStateTitle.setText("转让成功");
            } else {
                tvStateTitle.setText("购买成功");
            }

        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChoiceRankAdapter(R.layout.item_star_card_layout, fameList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        // Runs after super.initialize and sends kolId and type as they stand; the listeners below
        // also need the adapter created in initViews.
        presenter.requestSuccessData(kolId, type);
        registerTransitionListener();
    }

    private void registerTransitionListener() {
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MainActivity.class);
            }
        });

        // Opens the order list with ORDER_TYPE_1 for a purchase and ORDER_TYPE_2 for a transfer;
        // any other type value does nothing.
        tvGoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    start(OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_1));
                } else if (type == 1) {
                    start(OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_2));
                }
            }
        });

        tvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same request again, and the new response replaces the list in
                // showFames.
                presenter.requestSuccessData(kolId, type);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FameModel model = (FameModel) adapter.getData().get(position);
                // Pushes the card detail for the tapped card's id within this activity.
                start(CardDetailFragment.newInstance(model.getId()));
            }
        });
    }

    /**
     * A null card list keeps the current contents; an empty one clears them.
     */
    public void showFames(FameData data) {
        if (data.getFames() != null) {
            adapter.getData().clear();
            adapter.setNewData(data.getFames());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_succerss_pay;
    }
}
