/*
 * Binds TagEdit1Fragment to AbsPresenter and declares no members of its own.
 */
package com.brametra.magic_star.ui.auth.presenter;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.ui.auth.fragment.TagEdit1Fragment;

public class TagEditPresenter extends AbsPresenter<TagEdit1Fragment> {

}
