/*
 * Shows a KOL project preview screen keyed by an apply id that arrives as a string argument.
 * initViews parses the id, and initialize backs out when it is 0. Otherwise it seeds a flow layout
 * that holds only a hidden "+" view. onActivityCreated attaches notice, content and contact child
 * fragments, then asks the presenter for the project detail and the tags. The presenter's results
 * come back through bindProject, which fills this screen and forwards data to two of the child
 * fragments. It also comes back through setTags, which rebuilds the tag icons ahead of the "+"
 * view. Event-bus messages can replace the content text or trigger a tag reload.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.kolframe.fragment.KolSelTag1Fragment;
import com.brametra.magic_star.ui.project.presenter.KolProjectPrePresenter;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.ExpandableTextView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.nex3z.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KolProjectPreFragment extends AbsFragment<KolProjectPrePresenter> {
    /**
     * Stays 0 until initViews parses the argument; 0 is treated as "no project".
     */
    private int applyId = 0;

    private KolNoticeFragment noticeFragment;
    private KolContentFragment contentFragment;
    private KolContactFragment contactFragment;

    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.contentExpandTv)
    ExpandableTextView contentExpandTv;
    @BindView(R.id.coinImg)
    CircleImageView coinImg;
    @BindView(R.id.coinNameTv)
    TextView coinNameTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.headRl)
    RelativeLayout headRl;
    @BindView(R.id.linkLl)
    LinearLayout linkLl;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.initPriceTv)
    TextView initPriceTv;
    @BindView(R.id.totalNumTv)
    TextView totalNumTv;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;

    public static KolProjectPreFragment newInstance(String aId) {
        Bundle args = new Bundle();
        KolProjectPreFragment fragment = new KolProjectPreFragment();
        args.putString("EXTRA_PRJ_APPLYID", aId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar sToolbar = (SimToolbar) toolbar;
        sToolbar.setCusMainTiltle(getString(R.string.kol));
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to "0". A non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            applyId = Integer.parseInt(bundle.getString("EXTRA_PRJ_APPLYID", "0"));
        }
        initRefreshLayout(refreshLayout);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // applyId is still 0 when the argument was absent or parsed to 0, so the screen closes
        // itself instead of loading.
        if (applyId == 0) {
            activity.onBackPressed();
            return;
        }
        nameTv.setText(getString(R.string.kol_title, "\u2022"));

        // The "+" view must stay the last child of flowLayout, because addTagView and setTags both
        // index relative to it.
        TextView addTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview, null);
        addTv.setText("+");
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child count includes the "+" view. With 5 tags the count is 6, which is more
                // than 5, so a sixth tag is refused.
                if (flowLayout.getChildCount() > 5) {
                    showToast(getString(R.string.five_tags_atmost));
                    return;
                }
                KolSelTag1Fragment fragment = KolSelTag1Fragment.newInstance(10, applyId, null);
                fragment.setSwipeEnabled(isSwipeEnabled());
                start(fragment);
            }
        });
        // INVISIBLE rather than GONE, so it is hidden but still occupies its slot in the layout.
        addTv.setVisibility(View.INVISIBLE);
        flowLayout.addView(addTv);

        contentExpandTv.setText("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // bindProject dereferences contactFragment and contentFragment. They are assigned here, so
        // this runs before the loads are requested.
        registerTransitionListener();
        presenter.loadProjectDetail(applyId);
        presenter.loadTags(applyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Code 4 carries new content text for the expandable view, and code 6 asks for the tags to
        // be fetched again.
        switch (event.code) {
            case 4:
                String content = (String) event.data;
                contentExpandTv.setText(content);
                break;
            case 5:
                String tagname = (String) event.data;
                break;
            case 6:
                presenter.loadTags(applyId);
                break;
        }
    }

    public void registerTransitionListener() {
        // Each replace targets its own container id, so calling this again swaps in fresh child
        // instances.
        noticeFragment = KolNoticeFragment.newInstance(applyId, false);
        getChildFragmentManager().beginTransaction().replace(R.id.noticeFl, noticeFragment).commit();

        contentFragment = KolContentFragment.newInstance(applyId);
        getChildFragmentManager().beginTransaction().replace(R.id.contentFl, contentFragment).commit();

        contactFragment = KolContactFragment.newInstance(applyId);
        getChildFragmentManager().beginTransaction().replace(R.id.contactFl, contactFragment).commit();
    }

    private void addTagView(TagModel models) {
        // Each tag view stores its TagModel as the view tag. When the icon is not loaded, the
        // default head drawable is used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img, null);
        ImageLoader3.getInstance().load((ImageView) view.findViewById(R.id.iconImg), models.getIconUrl(),
                new ImageOptions(0, R.drawable.mx_default_head_));
        view.setTag(models);
        // insert before the trailing "+" view
        flowLayout.addView(view, flowLayout.getChildCount() - 1);
    }

    public void setTags(List<TagModel> lists) {
        // An empty or null result leaves the tags already shown untouched.
        if (lists == null || lists.size() == 0) {
            return;
        }
        // Removes every child except the last, which is the "+" view. For example, 4 children
        // gives removeViews(0, 3).
        flowLayout.removeViews(0, flowLayout.getChildCount() - 1);
        for (TagModel model : lists) {
            addTagView(model);
        }
    }

    /**
     * models must be non-null. The fame and coin parts are each optional and are applied
     * independently.
     */
    public void bindProject(ProjModel models) {
        if (models.getFame() != null) {
            // The virtual name only replaces the placeholder title when both fame and coin are
            // present.
            if (models.getCoin() != null) {
                nameTv.setText(models.getVitualName());
            }
            contactFragment.setContactData(applyId, models.getFame());
            contentFragment.updateData(applyId, models.getFame());
            ImageLoader3.getInstance().load(bgImg, models.getFame().getBanner());
            ImageLoader3.getInstance().load(headImg, models.getFame().getUser_logo());
            contentExpandTv.setText(models.getFame().getContent());
        }
        if (models.getCoin() != null) {
            // The progress value goes straight to the ProgressBar, so it is read against that
            // bar's max.
            progressBar.setProgress(models.getCoin().getProgress());
            coinNameTv.setText(models.getCoin().getCname());
            initPriceTv.setText(models.getCoin().getPrice());
            totalNumTv.setText(models.getCoin().getTotal_coin());
            ImageLoader3.getInstance().load(coinImg, models.getCoin().getCoin_icon());
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_projpre;
    }
}
