/*
 * Shows a person's name label, the slave text, the diamond (liked) count, the rank and a row of
 * tag icons, for either a User or a ProjModel's fame record. Data arrives through showUser,
 * through showProj, or as a MsgEvent with code 30 on the EventBus. Code 40 adds one to the liked
 * count when its user id matches the subject on screen. Clicks on the diamond and rank rows, and
 * on each tag icon, push new fragments through the parent AbsFragment. Whenever user is non-null,
 * it takes precedence over projModel in both the clicks and the like counting.
 */
package com.brametra.magic_star.ui.follower.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.follower.presenter.DiamondPresenter;
import com.brametra.magic_star.ui.question.fragment.DiamondListFragment;
import com.brametra.magic_star.ui.ranks.fragment.MoVpFragment;
import com.brametra.magic_star.ui.ranks.fragment.NormalShenVpFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondFragment extends AbsFragment<DiamondPresenter>{

    @BindView(R.id.nameYxTv)
    TextView nameYxTv;
    @BindView(R.id.slaveTv)
    TextView slaveTv;
    @BindView(R.id.diamondTv)
    TextView diamondTv;
    @BindView(R.id.diamondLl)
    LinearLayout diamondLl;
    @BindView(R.id.sortTv)
    TextView sortTv;
    @BindView(R.id.sortLl)
    LinearLayout sortLl;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.slaveRl)
    LinearLayout slaveRl;

    /**
     * projModel and user are the two possible subjects. itemId starts at 0, is set from the
     * EXTRA_ID argument in initViews, and is overwritten with the project id in showProj.
     */
    private ProjModel projModel;
    private int itemId = 0;
    private User user;

    public static DiamondFragment newInstance(int id){
        Bundle bundle = new Bundle();
        DiamondFragment fragment = new DiamondFragment();
        bundle.putInt("EXTRA_ID",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if(bundle != null){
            itemId = bundle.getInt("EXTRA_ID",0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_diamond;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void initialize(Bundle state) {
        super.initialize(state);
        // The 18dp gap is converted to pixels before it is applied between tag icons.
        flowLayout.setChildSpacing(DensityUtils.dp2px(18.0F));
        // The label starts with an empty name until showUser or showProj supplies one.
        nameYxTv.setText(getString(R.string.xx_yingxiangli,""));

        diamondLl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // Opens the diamond list for user when it is set, otherwise for the project's fame
                // user id; if there is no user and no fame record, nothing is started.
                DiamondListFragment fragment = null;
                if(user != null){
                    fragment = DiamondListFragment.newInstance(user.getId());
                    fragment.setUserInfo(user.getRealNickName(),user.getLiked());
                }else if(projModel != null && projModel.getFame() != null){
                    fragment = DiamondListFragment.newInstance(projModel.getFame().getUserid());
                    fragment.setUserInfo(projModel.getVitualNick(),projModel.getFame().getLiked());
                }

                if(fragment != null) {
                    ((AbsFragment)getParentFragment()).start(fragment);
                }
            }
        });

        sortLl.setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                // With user set, MoVpFragment opens; in every other case, including when there is
                // no project either, NormalShenVpFragment opens.
                if(user != null){
                    ((AbsFragment)getParentFragment()).start(MoVpFragment.newInstance());
                }else {
                    ((AbsFragment)getParentFragment()).start(NormalShenVpFragment.newInstance());
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            // Code 30 carries a ProjModel; passing it through showProj also requests the tags
            // again.
            case 30:
                projModel = (ProjModel) event.data;
                showProj(projModel);
                break;
            case 40://赞
                // Example: the event carries id 7 while the shown user has id 7 and 12 likes, so
                // the count becomes 13 and the label shows 13 without a refetch; an event for any
                // other id is ignored.
                int userId = (int) event.data;
                if(user != null){
                    if(user.getId() == userId){
                        user.setLiked(user.getLiked()+1);
                        diamondTv.setText(String.valueOf(user.getLiked()));
                    }
                }else if(projModel != null){
                    if(projModel.getFame()!=null && projModel.getFame().getUserid()==userId) {
                        projModel.getFame().setLiked(projModel.getFame().getLiked() + 1);
                        diamondTv.setText(String.valueOf(projModel.getFame().getLiked()));
                    }
                }
                break;
            default:
                break;
        }
    }

    public void showTags(List<TagModel> list){
        // Clears the old icons first so that repeated calls do not stack them; a null or empty
        // list leaves the row empty.
        flowLayout.removeAllViews();
        if(list==null || list.size()==0){
            return;
        }

        for(TagModel model : list){
            addTagView(model,flowLayout);
        }
    }

    private void addTagView(TagModel model,FlowLayout layout){
        View view = LayoutInflater.from(context).inflate(R.layout.item_img,null);
        ImageLoader3.getInstance().display((ImageView) view.findViewById(R.id.iconImg),model.getIconUrl(),new ImageOptions(0, R.drawable.mx_default_head_));
        // The model is stored as the view tag, so the click listener reads it back from the
        // clicked view.
        view.setTag(model);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TagModel model = (TagModel) view.getTag();
                HtmlFragment fragment = HtmlFragment.createWithTitleUrl(model.getTag_name(),model.getUri());
                fragment.setSwipeEnabled(isSwipeEnabled());
                // The page opens only when the parent is an AbsFragment; otherwise the click does
                // nothing.
                if(getParentFragment() instanceof AbsFragment) {
                    ((AbsFragment) getParentFragment()).start(fragment);
                }
            }
        });
        layout.addView(view);
    }



    public void showProj(ProjModel model){
        this.projModel = model;
        // The model must be non-null here. Its id replaces the argument id, the labels change only
        // when a fame record exists, and tags are requested in every case.
        itemId = projModel.getId();
        if(model.getFame()!=null) {
            nameYxTv.setText(getString(R.string.xx_yingxiangli, model.getFame().getNick_name()));
            slaveTv.setText(NumberUtils.formatNumber(model.getFame().getUser_price()));
            diamondTv.setText(String.valueOf(model.getFame().getLiked()));
            sortTv.setText(String.valueOf(model.getFame().getRank()));
        }
        //加载标签
        presenter.loadTags(itemId);
    }

    public void showUser(User user) {
        this.user = user;
        if (user != null) {
            // The user is stored even before the views exist, but then no label is filled, so the
            // screen shows nothing for this user until showUser is called again.
            if(!isViewCreated()){
                return;
            }
            nameYxTv.setText(getString(R.string.xx_yingxiangli, user.getVirtualName()));
            diamondTv.setText(String.valueOf(user.getLiked()));
            sortTv.setText(String.valueOf(user.getRank()));
            showTags(user.getTags());
        }

    }

    public void setSlaveText(String slaveText){
        // The null check covers calls made before binding or after unbind, when slaveTv is null.
        if(slaveTv != null) {
            slaveTv.setText(slaveText);
        }
    }
}
