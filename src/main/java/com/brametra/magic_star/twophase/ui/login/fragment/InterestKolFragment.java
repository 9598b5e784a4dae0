/*
 * A list screen where the user toggles famous people on and off, then submits the choices. Each
 * tap flips the model's selected flag and adds its id to selectedIds or removes it. Submit sends
 * the host activity's selected interest and group with selectedIds as a JSON array. The casts to
 * IntrestActivity require that activity as the host. finishSelection marks the stored user as
 * having chosen and opens MainActivity.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.SelFameModel;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.login.activity.IntrestActivity;
import com.brametra.magic_star.twophase.ui.login.adapter.SelInterestAdapter;
import com.brametra.magic_star.ui.common.BaseListFragment;
import com.brametra.magic_star.ui.login.presenter.InterestKolPresenter;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.widgets.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：选择兴趣爱好的明星界面
 *
 */
public class InterestKolFragment extends BaseListFragment<InterestKolPresenter, FameModel> {
    @BindView(R.id.submitTv)
    TextView submitTv;
    /**
     * The adapter is given this same list instance, so a change to it appears once the adapter is
     * notified.
     */
    private List<FameModel> fameList = new ArrayList<>();
    /**
     * Holds the selected ids in the order they were selected. The submit click serializes this
     * list.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public static InterestKolFragment newInstance() {

        Bundle bundle = new Bundle();
        InterestKolFragment fragment = new InterestKolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.interest_kol);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SelInterestAdapter(R.layout.item_star_card_layout, fameList);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.onListItemClick(baseQuickAdapter, view, i);
        // This cast requires every item in fameList to be a SelFameModel.
        SelFameModel model = (SelFameModel) fameList.get(i);
        model.setSeled(!model.isSeled());
        baseQuickAdapter.notifyItemChanged(i);
        // For example, tapping an unselected item with id 7 flags it and appends 7, and tapping it
        // again clears the flag and removes 7. Integer.valueOf makes remove match the value 7
        // rather than the element at index 7.
        if (model.isSeled() && !selectedIds.contains(model.getId())) {
            selectedIds.add(model.getId());
        } else if (!model.isSeled() && selectedIds.contains(model.getId())) {
            selectedIds.remove(Integer.valueOf(model.getId()));
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // Both filters are read from the host IntrestActivity each time data is requested.
        presenter.loadInterestKols(((IntrestActivity) activity).getSelectedGroup(), ((IntrestActivity) activity).getSelectedInterest());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_interestkol;
    }

    @Override
    public boolean unregisterTransitionListener() {
        return true;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Tapping the empty-view prompt reloads through loadData.
        emptyView.setPrompt(getString(R.string.nodata_reload));
        emptyView.setOnClickPrompt(new EmptyView.OnClickPromptListener() {
            @Override
            public void onClick2(View view) {
                loadData();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, if ids 3 and 7 were selected, the JSON sent is [3,7]. If nothing
                // was selected, it is [].
                presenter.submitInterestFames(((IntrestActivity) activity).getSelectedInterest(), ((IntrestActivity) activity).getSelectedGroup(), JSON.toJSONString(selectedIds));
            }
        });
    }

    /**
     * Appends the ids of fames that are already selected. Null input changes nothing.
     */
    public void addAllSelectedIds(List<FameModel> selectedFames) {
        if (selectedFames == null) {
            return;
        }
        for (FameModel model : selectedFames) {
            selectedIds.add(model.getId());
        }
    }

    /**
     * has_love is set and saved before navigating. If there is no session user, the app still
     * opens MainActivity.
     */
    public void finishSelection() {
        User user = UserSession.getInstance().getUser();
        if (user != null) {
            user.setHas_love(true);
            UserSession.getInstance().saveUser(user);
        }
        openAndFinish(MainActivity.class);
    }
}
