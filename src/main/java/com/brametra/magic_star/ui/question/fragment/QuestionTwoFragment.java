/*
 * Second step of the question flow. It fills a FlowLayout with one tappable tag for each entry of
 * the tradeTag string array, and lets the next link advance to QuestionThreeFragment only after a
 * tag has been chosen. selectedTagView records the current choice, and each tap restyles the
 * previous choice and the new one so that only one tag looks selected. The tags are built once, at
 * the end of initialize, after the next listener is attached.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.nex3z.flowlayout.FlowLayout;

/**
 * @描述: 问题2
 */
public class QuestionTwoFragment extends AbsFragment {
    @BindView(R.id.nextTv)
    TextView nextTv;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    /**
     * Stays null until the first tag tap; afterwards it holds the TextView currently styled as
     * selected.
     */
    private View selectedTagView;
    private int[] tagResIds = {R.string.it_network,R.string.yule_chanye,
            R.string.coin_block, R.string.reall_work};

    @Override
    protected void initViews() {

    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusLeftImg(R.drawable.icon_back_gray);
        toolbar.setCusBgColor(ContextCompat.getColor(context, R.color.white));
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tag chosen, the user gets a toast and stays on this step.
                if(selectedTagView == null){
                    showToast(getString(R.string.pl_sel_trade));
                    return;
                }
                start(QuestionThreeFragment.registerTransitionListener());
            }
        });
        
        // Tags are added without clearing the layout first, so running this a second time on the
        // same view would append a duplicate set.
        unregisterTransitionListener();
    }

    private View createTagView(String name){
        // Inflating with a null parent drops the item root's layout attributes, so the view gets
        // the FlowLayout's default layout params when it is added.
        TextView tagTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_textview_rect, null);
        tagTv.setText(name);
        tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the new choice is marked, the previous tag is reset to dark text on a
                // bordered background. Tapping the same tag again resets it and then re-selects
                // it, so it stays selected.
                if(selectedTagView != null) {
                    ((TextView) selectedTagView).setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                    ((TextView) selectedTagView).setBackgroundResource(R.drawable.rect_border_b7_ffbg);
                }
                // Storing the tapped view is what the next link checks before it lets the flow
                // continue.
                selectedTagView = v;
                ((TextView) selectedTagView).setTextColor(ContextCompat.getColor(context, R.color.white));
                ((TextView) selectedTagView).setBackgroundResource(R.drawable.rect_circle_redbg);
            }
        });

        return tagTv;
    }
    
    public void unregisterTransitionListener() {
        //行业标签
        Resources resources = MyApplication.getAppContext().getResources();
        // Tags are read from the application context's resources, and the array order sets the
        // order in the layout; for example, four entries give four tags laid out in that sequence.
        String[] tradeTags = resources.getStringArray(R.array.tradeTag);
        for (String  tagName: tradeTags){
            flowLayout.addView(createTagView(tagName));
        }
    }

    public static QuestionTwoFragment registerTransitionListener() {
        Bundle args = new Bundle();
        QuestionTwoFragment fragment = new QuestionTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_two;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
