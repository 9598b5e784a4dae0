/*
 * Empty presenter tied to RankTabFragment; adds nothing to the AbsPresenter base.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.twophase.ui.publicUI.Ranking.RankTabFragment;

public class TimeArchivesPresenter extends AbsPresenter<RankTabFragment> {
}
