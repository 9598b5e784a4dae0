/*
 * Shows the outcome of a completed deal: a Lottie success animation plays in a list header, then a
 * payment summary scales in and the presenter is asked for a list of fame entries for the project,
 * which setKolList puts below. setDealResult has to be called before initialize for the totals to
 * appear, since initialize formats them once; without it the defaults "0" and project id 0 are
 * used. initViews inflates and looks up the header views that initialize then wires, so it must
 * run first. Item clicks and the back button post MsgEvent codes 37 and 38 on EventBus and close
 * the host activity.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderRecFragment;
import com.brametra.magic_star.twophase.ui.publicUI.Order.OrderTypes;
import com.brametra.magic_star.ui.kolframe.adapter.KolDealSucListAdapter;
import com.brametra.magic_star.ui.kolframe.presenter.DealSuccesPresenter;
import com.brametra.magic_star.utils.SafeRunnableHandler;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class DealSuccesFragment extends AbsFragment<DealSuccesPresenter> {

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    private View headerView;
    private LottieAnimationView loadingView;
    private View payInfoLayout;
    /**
     * All of these live in the inflated header, not in the fragment layout, so they are looked up
     * by hand rather than bound.
     */
    private TextView totalPayTv, totalFeeTv, updateBatchTv,
            backFirstTv, seeOrderTv;

    private KolDealSucListAdapter adapter;
    /**
     * The adapter is built around this same list instance, so setKolList refills it in place
     * instead of replacing it.
     */
    private List<KolFameModel> dataList = new ArrayList<>();
    private String totalPayValue = "0";
    private String totalFeeValue = "0";
    /**
     * Integer form of the mode passed to setDealResult; defaults to 10.
     */
    private int dealMode = 10;
    private int projectId = 0;
    private ProjModel proj;
    private SafeRunnableHandler uiPoster;

    public static DealSuccesFragment newInstance() {
        Bundle args = new Bundle();
        DealSuccesFragment fragment = new DealSuccesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal_success;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void initViews() {
        initRefreshLayout(refreshLayout);

        // Inflated without a parent because the adapter attaches it as a header row in initialize.
        headerView = getLayoutInflater().inflate(R.layout.head_deal_success, null);
        loadingView = (LottieAnimationView)headerView.findViewById(R.id.loadView);

        payInfoLayout = headerView.findViewById(R.id.payInfoLl);
        totalPayTv = headerView.findViewById(R.id.totalPayTv);
        totalFeeTv = headerView.findViewById(R.id.totalFeeTv);
        updateBatchTv = headerView.findViewById(R.id.updateBatchTv);
        backFirstTv = headerView.findViewById(R.id.backFirstTv);
        seeOrderTv = headerView.findViewById(R.id.seeOrderTv);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        return 0;
    }

    /**
     * A null project returns before any field is set, leaving the previous values. dealMode must
     * be a decimal integer string, otherwise Integer.parseInt throws NumberFormatException before
     * the other fields are assigned.
     */
    public void setDealResult(String payValue, String feeValue, String dealMode, ProjModel proj){
        if (proj == null) return;
        this.dealMode = Integer.parseInt(dealMode);
        this.proj = proj;
        this.totalPayValue = payValue;
        this.totalFeeValue = feeValue;
        this.projectId = proj.getId();
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        uiPoster = new SafeRunnableHandler();
        // Created here rather than in initViews, so headerView must already exist when
        // addHeaderView runs.
        adapter = new KolDealSucListAdapter(R.layout.item_kol_update, dataList);
        adapter.addHeaderView(headerView);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the clicked entry with code 37 and then finishes the host activity.
                EventBus.getDefault().post(new MsgEvent(37, dataList.get(position)));
                activity.finish();
            }
        });

        // Formatted once; a later setDealResult call does not update these labels.
        totalPayTv.setText(getString(R.string.total_pay_with_money, totalPayValue));
        totalFeeTv.setText(getString(R.string.total_fee_with_money, totalFeeValue));

        updateBatchTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
              // Lets the user request the fame list again for the same project.
              unregisterTransitionListener();
            }
        });

        backFirstTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent(38, ""));
                activity.finish();
            }
        });

        seeOrderTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Pushes the order records screen, with type ORDER_TYPE_1, inside this fragment's
                // container.
                start(OrderRecFragment.newInstance(OrderTypes.ORDER_TYPE_1));
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        super.onEnterAnimationEnd(bundle);
        // Started only after the enter transition ends, so the success animation is not played
        // while the fragment is still sliding in.
        loadingView.setAnimation("pay_success.json");
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires after a single
        // pass.
        loadingView.setRepeatCount(0);
        loadingView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE keeps the header height steady while the payment summary takes its
                // place.
                loadingView.setVisibility(View.INVISIBLE);
            // Posted through uiPoster rather than run inside the Lottie callback, so the summary
            // animation starts on a later message loop pass.
            uiPoster.post(new Runnable() {
                @Override
                public void run() {
                    payInfoLayout.animate().scaleX(1).scaleY(1)
                            .setListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    // Made visible at start, end and cancel, so the summary shows
                                    // even if the scale animation is interrupted.
                                    payInfoLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    payInfoLayout.setVisibility(View.VISIBLE);
                                    // The fame list is requested only once the summary has fully
                                    // scaled in, or when the user taps the update button.
                                    unregisterTransitionListener();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    payInfoLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {}
                            });
                }
            });

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        loadingView.playAnimation();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // Stops the Lottie animation if it is still playing when the view goes away.
        if (loadingView != null && loadingView.isAnimating()){
            loadingView.cancelAnimation();
        }
    }

    private void unregisterTransitionListener(){
        // Asks the presenter for the fame list of the current project, passing 5 as the second
        // argument.
        presenter.loadFameList(projectId, 5);
    }

    public void setKolList(List<KolFameModel> list) {
        dataList.clear();
        // A null or empty list leaves the list empty, so the screen then shows only the header.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
