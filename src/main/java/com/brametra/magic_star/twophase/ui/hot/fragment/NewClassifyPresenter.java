/*
 * Empty presenter that only ties NewClassifyFragment to the AbsPresenter base.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import com.brametra.magic_star.base.mvp.AbsPresenter;

public class NewClassifyPresenter extends AbsPresenter<NewClassifyFragment> {
}
