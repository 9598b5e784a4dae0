/*
 * Builds the five rows of the personal center page from the user cached in UserSession: nickname,
 * sex, age, region and signature, in that order. Each row's title comes from string resources and
 * its content from the user, with fallback text when the user, its UserInfo, or a value is
 * missing.
 */
package com.brametra.magic_star.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PersonMainModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.enums.SexEnum;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.person.fragment.PersonMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  个人中心 主页面内容
 */

public class PersonMainPresenter extends BasePersonPresenter<PersonMainFragment> {

    public List<PersonMainModel> buildItems() {
        // The user is read once and may be null. In that case all titles are still produced.
        User user = UserSession.getInstance().getUser();
        List<PersonMainModel> models = new ArrayList<PersonMainModel>();
        PersonMainModel personMainModel = new PersonMainModel();
        personMainModel.setTitle(MyApplication.getAppContext().getString(R.string.nick));
        // The nickname needs only the user, not UserInfo. With no user, the content stays unset.
        if(user != null){
            personMainModel.setContent(user.getNick_name());
        }
        models.add(personMainModel);

        PersonMainModel sex= new PersonMainModel();
        sex.setTitle(MyApplication.getAppContext().getString(R.string.sex));
        // Sex compares the stored int with the SexEnum indexes, and any other value shows the
        // not-filled text. With no user or no UserInfo, the content is left unset instead, unlike
        // age and region.
        if(user != null && user.getUserInfo() != null){
            if(user.getUserInfo().getSex() == SexEnum.boy.getIndex()){
                sex.setContent(SexEnum.boy.getName());
            }else if(user.getUserInfo().getSex() == SexEnum.girl.getIndex()){
                sex.setContent(SexEnum.girl.getName());
            }else{
                sex.setContent("未填写");
            }
        }
        models.add(sex);

        PersonMainModel age= new PersonMainModel();
        age.setTitle(MyApplication.getAppContext().getString(R.string.age));
        // Age falls back to the not-filled text when the user, UserInfo or age is null. An empty
        // string is shown as is, because only null is checked.
        if(user != null && user.getUserInfo() != null && user.getUserInfo().getAge() != null ){
            age.setContent(user.getUserInfo().getAge());
        }else{
            age.setContent("未填写");
        }
        models.add(age);

        PersonMainModel region= new PersonMainModel();
        region.setTitle(MyApplication.getAppContext().getString(R.string.aira));
        // Region uses the same null-only fallback as age.
        if(user != null && user.getUserInfo() != null && user.getUserInfo().getRegion() != null){
            region.setContent(user.getUserInfo().getRegion());
        }else{
            region.setContent("未填写");
        }


        models.add(region);

        PersonMainModel signature= new PersonMainModel();
        signature.setTitle(MyApplication.getAppContext().getString(R.string.signature));
        // The signature row never shows the text itself, only whether a non-empty introduce
        // exists, as already-set or not-set.
        if(user != null && user.getUserInfo() != null && !TextUtils.isEmpty(user.getUserInfo().getIntroduce())){
            signature.setContent(MyApplication.getAppContext().getString(R.string.already_set));
        }else{
            signature.setContent(MyApplication.getAppContext().getString(R.string.not_set));
        }
        models.add(signature);
        return models;
    }

}
