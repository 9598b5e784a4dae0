/*
 * Shows a pop-up list of platform choices that fades in over a backdrop and fades out before it
 * closes. initViews copies the list given to newInstance into items, and initialize binds items to
 * a flow-layout adapter. That adapter is refreshed once the fade-in ends. Tapping an item posts it
 * on the EventBus with code 48 and then goes back. Tapping the menu image or the backdrop also
 * goes back. Back presses are intercepted so that the fade-out runs once and the fragment pops
 * only when that fade ends.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.ChoiceTypeAdapter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.itemdecorations.FlowLayoutManager;
import com.brametra.magic_star.widgets.itemdecorations.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceTypeFragment extends AbsFragment {
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.recyleView)
    MaxHeightRecyleView recyleView;
    @BindView(R.id.menuImg)
    View menuImg;
    @BindView(R.id.contentLl)
    View contentLl;
    /**
     * Set only by newInstance and may be null, in which case items stays empty and the end-of-fade
     * refresh is skipped.
     */
    private List<PlatFromModel> sourceList;
    /**
     * The adapter keeps this same list, so entries added here appear once notifyDataSetChanged
     * runs.
     */
    private List<PlatFromModel> items=new ArrayList<>();
    private ChoiceTypeAdapter adapter;
    /**
     * Set on the first back press and never reset, so later presses during the 350 ms fade neither
     * start a second fade-out nor pop twice.
     */
    private boolean closing;

    public static ChoiceTypeFragment newInstance(List<PlatFromModel> sourceList) {
        ChoiceTypeFragment fragment = new ChoiceTypeFragment();
        fragment.sourceList = sourceList;
        return fragment;
    }

    @Override
    protected void initViews() {
        if (sourceList!=null)
            items.addAll(sourceList);
    }

    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        // Limits the list to 190dp, converted to pixels for the screen density.
        recyleView.setMaxHeight(DensityUtils.dp2px(190.0F));
        adapter=new ChoiceTypeAdapter(R.layout.item_menu_choice,items);
        FlowLayoutManager flowLayoutManager=new FlowLayoutManager();
        recyleView.setLayoutManager(flowLayoutManager);
        recyleView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(6.0F)));
        recyleView.setAdapter(adapter);
        menuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the backdrop's click handler so both views close the same way.
                emptyView.performClick();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlatFromModel item= (PlatFromModel) adapter.getData().get(position);
                // event code 48 carries the chosen platform
                EventBus.getDefault().post(new MsgEvent(48,item));
                // The choice is posted before the closing path starts, so subscribers get it even
                // though the fragment is about to fade out.
                activity.onBackPressed();
            }
        });
        ValueAnimator va=createAlphaAnimator(0,1);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The data is redrawn only after the fade-in completes, and only when a source
                // list was supplied.
                if (sourceList!=null)
                    adapter.notifyDataSetChanged();
            }
        });
        va.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_type;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true in every case, so this fragment always consumes the back press and leaves
        // the pop to the fade-out's end listener.
        if (!closing) {
            closing=true;
            registerTransitionListener();
        }
        return true;
    }


    // fades out, then closes the fragment
    private void registerTransitionListener() {
        ValueAnimator va=createAlphaAnimator(1, 0);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pop();
            }
        });
        va.start();

    }

    @NonNull
    private ValueAnimator createAlphaAnimator(float from,float to) {
        ValueAnimator va=ValueAnimator.ofFloat(from, to);
        va.setDuration(350);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The bound views are set to null by unbind, so a frame that arrives after
                // unbinding returns here instead of throwing a NullPointerException.
                if (emptyView ==null) {
                    return;
                }
                emptyView.setAlpha((Float) animation.getAnimatedValue());
                if (contentLl==null) {
                    return;
                }
                contentLl.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        return va;
    }
}
