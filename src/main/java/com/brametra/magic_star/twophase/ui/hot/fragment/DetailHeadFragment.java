/*
 * Shows the head of a detail screen from a Fame object: banner, avatar, first tag, prices, rank
 * and available count. requestRank asks the presenter for the detail and the praise state.
 * bindFame stores and displays the detail, requests red packet data with the current firstShow
 * value, and posts event code 56 with the Fame. openRedPacket shows a dialog only for a claimable
 * packet; its actions start screens through the parent fragment. Taps on the rank and count areas
 * open dialogs built from the stored Fame.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.RedModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.RankThisModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.twophase.ui.hot.presenter.DetailHeadPresenter;
import com.brametra.magic_star.ui.hcny.fragment.HcnyAccountListFragment;
import com.brametra.magic_star.ui.project.fragment.UseHcnyFragment;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.DialogActionListener;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;

public class DetailHeadFragment extends AbsFragment<DetailHeadPresenter> {
    @BindView(R.id.detail_top_bg)
    ImageView detail_top_bg;
    @BindView(R.id.detailHead)
    CircleImageView detailHead;
    @BindView(R.id.detail_nameTv)
    TextView detail_nameTv;
    @BindView(R.id.detail_content)
    TextView detail_content;
    @BindView(R.id.textLabel)
    TextView textLabel;
    @BindView(R.id.relativeBg)
    RelativeLayout relativeBg;
    @BindView(R.id.detail_price)
    TextView detail_price;
    @BindView(R.id.detail_new_price)
    TextView detail_new_price;
    @BindView(R.id.tvSpeciality)
    TextView tvSpeciality;
    @BindView(R.id.detail_person_price)
    TextView detail_person_price;
    @BindView(R.id.detail_cart_number)
    TextView detail_cart_number;
    @BindView(R.id.showStatusPrice)
    LinearLayout showStatusPrice;
    @BindView(R.id.showNumBer)
    LinearLayout showNumBer;


    /**
     * Sent with each red packet request; it is true until registerTransitionListener is called and
     * stays false afterwards.
     */
    private boolean firstShow = true;


    /**
     * Last detail passed to bindFame; the two info dialogs do nothing until it is set.
     */
    private Fame fame;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

    }

    @Override
    protected void initViews() {

    }

    // no enter anim
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // DefaultNoAnimator turns off the fragment's transition animations.
        return new DefaultNoAnimator();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_headdetail;
    }

    /**
     * Starts two presenter requests for the same id, one for the detail and one for the praise
     * state; their order of arrival is not fixed here.
     */
    public void requestRank(int starId) {
        presenter.loadFameDetail(starId);
        presenter.checkPraise(starId);
    }


    @SuppressLint("SetTextI18n")
    public void bindFame(Fame fame) {
        // Stored before the getFame check, so the rank and count dialogs can open even when the
        // inner data is absent.
        this.fame = fame;
        if (fame.getFame() != null) {
            ImageLoader3.getInstance().displayImage(detail_top_bg, fame.getFame().getBanner(), new ImageOptions(0, R.color.mx_bg));
            ImageLoader3.getInstance().displayImage(detailHead, fame.getFame().getUser_logo(), new ImageOptions(0, R.drawable.mx_default_head_));
            // The issuer line is built from the nick name but set only when the content text is
            // non-empty.
            if (!TextUtils.isEmpty(fame.getFame().getContent())) {
                detail_content.setText("发行人:\t\t" + fame.getFame().getNick_name());
            }
            detail_nameTv.setText("魔星卡");

            List<TagModel> tags = fame.getFame().getTags();
            // Only the first tag is used, for both the label and the speciality line; with no
            // tags, textLabel keeps the visibility set in the layout.
            if (tags != null && tags.size() > 0) {
                textLabel.setText(tags.get(0).getTag_name());
                textLabel.setVisibility(View.VISIBLE);
                tvSpeciality.setText("特长:\t\t" + tags.get(0).getTag_name());
            }

            if (!TextUtils.isEmpty(fame.getCoin().getPrice())) {
                detail_price.setText(NumberUtils.formatStringNumber("" + fame.getCoin().getPrice()));
            }

            if (!TextUtils.isEmpty("" + fame.getCoin().getMarket_price())) {
                detail_new_price.setText(NumberUtils.formatStringNumber("" + fame.getCoin().getMarket_price()));
            }

            // getCoin() and getRank() are read directly here, so bindFame needs both whenever
            // getFame() is present.
            RankThisModel rankThisModel = fame.getRank().getCurrent();
            detail_person_price.setText(rankThisModel.getRank());

            if (!TextUtils.isEmpty("" + fame.getCoin().getAvailable())) {
                // The available count is parsed to a double and shortened by CountFormatter for
                // display.
                detail_cart_number.setText(CountFormatter.formatCount(NumberUtils.parseDouble("" + fame.getCoin().getAvailable())));

            }

            // The follow-up request and the event run only when getFame() is present.
            presenter.loadRedModel(fame.getFameId(),fame, firstShow);
            EventBus.getDefault().post(new MsgEvent(56, fame));
        }
    }

    /**
     * Shows the red packet dialog only for a positive amount with state 1, so a num of 0 or any
     * other state shows nothing. Action 1 opens the account list and action 2 the use screen, both
     * started from the parent fragment, which must be an AbsFragment for the cast.
     */
    public void openRedPacket(RedModel redModel, Fame fame) {
        if (redModel != null && redModel.getNum() > 0 && redModel.getState() == 1) {
            double hcPount = redModel.getNum();
            DialogHelper.getInstance(context).showGetRedPacketDialog(fame, hcPount, new DialogActionListener() {
                @Override
                public void onAction(int position) {
                    switch (position) {
                        case 1:
                            ((AbsFragment) getParentFragment()).start(HcnyAccountListFragment.newInstance());
                            break;
                        case 2:
                            ((AbsFragment) getParentFragment()).start(UseHcnyFragment.newInstance((HcnyModel) null));
                            break;
                    }
                }
            });
        }
    }


    @OnClick({R.id.showStatusPrice, R.id.showNumBer})
    public void onclickListener(View view) {
        // Both areas open an info dialog from the stored Fame, one with rank data and one with
        // coin data; taps before bindFame are ignored.
        switch (view.getId()) {
            case R.id.showStatusPrice:
                if (fame != null) {
                    DialogHelper.getInstance(context).showRankDialog(fame.getRank());
                }

                break;
            case R.id.showNumBer:
                if (fame != null) {
                    DialogHelper.getInstance(context).showSurplusDialog(fame.getCoin());
                }

                break;
        }
    }

    /**
     * Only clears firstShow; no listener is registered here, so later red packet requests are sent
     * with false.
     */
    public void registerTransitionListener() {
        firstShow = false;
    }
}
