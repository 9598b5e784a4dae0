/*
 * Lets the user pick a sex. On start, the radio button that matches the session user's stored sex
 * is checked. Pressing nextTv posts the choice to EventBus as a SexEnum inside a MsgEvent, then
 * closes the screen through the activity's back handling. Nothing is saved here; the choice leaves
 * this fragment only through the posted event.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.enums.SexEnum;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import org.greenrobot.eventbus.EventBus;

public class SexSelFragment extends AbsBackFragment {

    @BindView(R.id.boyRadio)
    RadioButton boyRadio;
    @BindView(R.id.girlRadio)
    RadioButton girlRadio;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.nextTv)
    TextView nextTv;
    /**
     * Returns a new fragment with an empty argument bundle; no data is passed in.
     */
    public static SexSelFragment registerTransitionListener(){
        Bundle args = new Bundle() ;
        SexSelFragment f = new SexSelFragment();
        f.setArguments(args);
        return f ;
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar=(SimToolbar)toolbar;
        simToolbar.setCusLeftImg(R.drawable.icon_back_gray);
        simToolbar.setCusBgColor(ContextCompat.getColor(context,R.color.white));
        simToolbar.setCusMainTiltle(getString(R.string.sel_sex));
        return 0;
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        User user=UserSession.getInstance().getUser();
        // Without a session user or user info, this code checks neither button, so the layout's
        // initial state stays.
        if(user!=null&&user.getUserInfo()!=null){
          // Only an exact match with SexEnum.boy's index checks boyRadio; every other stored
          // value, including one that matches no enum entry, checks girlRadio.
          if(user.getUserInfo().getSex()==SexEnum.boy.getIndex()){
              boyRadio.setChecked(true);
          }else{
              girlRadio.setChecked(true);
          }
        }
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only girlRadio decides the result: if neither button is checked, the choice sent
                // is SexEnum.boy.
                SexEnum sex=girlRadio.isChecked()?SexEnum.girl:SexEnum.boy;
                EventBus.getDefault().post(new MsgEvent(49,sex));
                // The event is posted before onBackPressed, so it is sent while the screen is
                // being left.
                activity.onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_one;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
