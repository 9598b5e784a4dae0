/*
 * First step of the question flow. It shows a radio group with two choices and a next link, and
 * gives the toolbar a back icon on a white background. Tapping next pushes a new
 * QuestionTwoFragment, built by that class's static registerTransitionListener, through the
 * inherited start method.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

/**
 * @描述: 问题1
 */
public class QuestionOneFragment extends AbsFragment {
    @BindView(R.id.boyRadio)
    RadioButton boyRadio;
    @BindView(R.id.girlRadio)
    RadioButton girlRadio;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.nextTv)
    TextView nextTv;

    @Override
    protected void initViews() {

    }

    @Override
    protected int initToolbar() {
        // The base initToolbar runs first so that this.toolbar is set before it is cast; the cast
        // only works if the layout's toolBar view is a SimToolbar.
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusLeftImg(R.drawable.icon_back_gray);
        toolbar.setCusBgColor(ContextCompat.getColor(context, R.color.white));
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // The listener is attached in initialize, after super.initialize, by which point the bound
        // view fields are expected to be filled.
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(QuestionTwoFragment.registerTransitionListener());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_one;
    }

    @Override
    protected int getToolbarId() {
        // Shares the toolBar id with the other question screens, so each of their layouts must
        // contain a view with that id.
        return R.id.toolBar;
    }
}
