/*
 * Binds ApplyListFragment to the shared presenter base and adds no behaviour of its own.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.ui.project.fragment.ApplyListFragment;

public class ApplyListPresenter extends AbsPresenter<ApplyListFragment> {
}
