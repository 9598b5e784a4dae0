/*
 * Presenter for KolFragment that holds only the four string ids of its tab titles and sends no
 * requests of its own.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.ui.kolframe.fragment.KolFragment;

public class KolPresenter extends AbsPresenter<KolFragment> {
    private int[] tabTitleIds = new int[]{R.string.zonghe, R.string.money_list, R.string.huishou_list, R.string
            .liutong_list};
}
