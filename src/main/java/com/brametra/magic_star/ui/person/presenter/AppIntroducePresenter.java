/*
 * Builds the app introduction rows as PersonItemModel objects. Each row gets a title from
 * titleIds, the showDivid flag, the installed version name as content, and an empty URL.
 */
package com.brametra.magic_star.ui.person.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.ui.person.fragment.AboutFragment;
import com.fork.updatelib.AppVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  应用介绍相关信息
 */

public class AppIntroducePresenter  extends AbsPresenter<AboutFragment> {
    /**
     * There are two entries holding the same string resource, so buildItems returns two rows with
     * identical names.
     */
    private Integer[] titleIds = new Integer[]{R.string.hiione_app_download,R.string.hiione_app_download };
    private String[] urls = new String[]{
            "",
            "",//Hiione下载"
    };


    /**
     * The loop is driven by titleIds.length, so urls must have at least as many entries or urls[i]
     * throws.
     */
    public List<PersonItemModel> buildItems() {
        List<PersonItemModel> stringList = new ArrayList<PersonItemModel>();
        for (int i = 0; i < this.titleIds.length; i++) {
            PersonItemModel item = new PersonItemModel();
            item.setName(MyApplication.getAppContext().getString(this.titleIds[i]));
            // Unlike the about list, there is no index check here: each row gets the flag and the
            // version text.
            item.setShowDivid(true);
            item.setContent(AppVersionUtil.getVersionName(MyApplication.getAppContext()));


            item.setUrl(this.urls[i]);
            stringList.add(item);
        }
        return stringList;
    }
}
