/*
 * Builds the rows of the about screen as PersonItemModel objects. Each row pairs a string-resource
 * title with the agreement page URL at the same index. The last row shows the installed version
 * name and has no page.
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
 *  关于我们 & 设置相关信息
 */

public class AboutPresenter  extends AbsPresenter<AboutFragment> {
    /**
     * This array runs parallel to urls: index i of each array describes the same row, so both must
     * keep the same length and order. buildItems reads urls[i] for each titleIds index.
     */
    private Integer[] titleIds = new Integer[]{R.string.about_us,R.string.service_protol, R.string.mianse_shengming,R.string.yinsi_protected,  R.string.soft_version };
    private String[] urls = new String[]{
            "https://agreement.app.example/ms_aboutus.html?u=1563262486", // 关于我们
            "https://agreement.app.example/ms_serviceTerm.html?u=1563262486", // 服务协议入口
            "https://agreement.app.example/ms_disclaimer.html?u=1563262486", // 免责申明
            "https://agreement.app.example/ms_privacyPro.html?u=1563262486", // 隐私协议保护
            "",//软件版"
    };


    /**
     * Titles are resolved through the application context, so no attached fragment is needed.
     * Returns a new list of five rows in array order.
     */
    public List<PersonItemModel> buildItems() {
        List<PersonItemModel> stringList = new ArrayList<PersonItemModel>();
        for (int i = 0; i < this.titleIds.length; i++) {
            PersonItemModel item = new PersonItemModel();
            item.setName(MyApplication.getAppContext().getString(this.titleIds[i]));
            // Row 1 (service terms) gets the showDivid flag; no other row gets it.
            if (i == 1) {
                item.setShowDivid(true);
            } else if (i == 4) {
                // Row 4, the last one, shows the version name as its content text. Its URL is the
                // empty string.
                item.setContent(AppVersionUtil.getVersionName(MyApplication.getAppContext()));
            }
            item.setUrl(this.urls[i]);
            stringList.add(item);
        }
        return stringList;
    }
}
