/*
 * Builds the settings list rows, pairing six title resources with agreement page URLs by index.
 * The last row shows the installed version name and has an empty URL.
 */
package com.brametra.magic_star.ui.person.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.ui.person.fragment.SetFragment;
import com.fork.updatelib.AppVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  关于我们 & 设置相关信息
 */

public class SetPresenter  extends AbsPresenter<SetFragment> {
    /**
     * The order differs from the about list, so the special indexes differ too: row 1 (disclaimer)
     * gets the divider, and row 5 gets the version.
     */
    private Integer[] titleIds = new Integer[]{R.string.about_us, R.string.mianse_shengming,R.string.yinsi_protected ,R.string.service_protol,R.string.user_ag,   R.string.soft_version };
    private String[] urls = new String[]{
            "https://agreement.app.example/ms_aboutus.html?u=1563262486", // 关于我们
            "https://agreement.app.example/ms_disclaimer.html?u=1563262486", // 免责申明
            "https://agreement.app.example/ms_privacyPro.html?u=1563262486", // 隐私协议保护

            "https://agreement.app.example/ms_serviceTerm.html?u=1563262486", // 服务协议入口
            "https://agreement.app.example/ms_agreement.html?u=1563262486", // 用户使用协议
            "",//软件版"
    };


    /**
     * Returns six rows in array order, with titles resolved through the application context.
     */
    public List<PersonItemModel> buildItems() {
        List<PersonItemModel> stringList = new ArrayList<PersonItemModel>();
        for (int i = 0; i < this.titleIds.length; i++) {
            PersonItemModel item = new PersonItemModel();
            item.setName(MyApplication.getAppContext().getString(this.titleIds[i]));
            // Only row 1 gets the showDivid flag.
            if (i == 1) {
                item.setShowDivid(true);
            } else if (i == 5) {
                // Row 5 must stay the version entry; inserting rows before it means moving this
                // index too.
                item.setContent(AppVersionUtil.getVersionName(MyApplication.getAppContext()));
            }
            item.setUrl(this.urls[i]);
            stringList.add(item);
        }
        return stringList;
    }
}
