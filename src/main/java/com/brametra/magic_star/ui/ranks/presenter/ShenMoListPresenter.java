/*
 * Holds two public type strings for ShenMoListFragment, "fames" and "fans", and sends no requests.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.ui.ranks.fragment.ShenMoListFragment;

public class ShenMoListPresenter extends AbsPresenter<ShenMoListFragment> {

    public String fameType = "fames";
    public String fansType = "fans";
}
