/*
 * Concrete star presenter for the all-list screens: attend and cancelAttend send whatever objType
 * was set through setObjType, and a successful follow change toggles the favorite in the attached
 * fragment.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.ui.ranks.fragment.AllMoNewListFragment;
import com.brametra.magic_star.ui.ranks.fragment.AllShenNewListFragment;

public class AllStarPresenter extends BaseStarPresenter<AbsFragment> {

    /**
     * Overrides the base constant 1, so obj_type follows setObjType and is 10 when never set.
     */
    @Override
    public int getObjType() {
        return objType;
    }

    @Override
    public void onLikeStateChanged(boolean liked) {
        // Only these two fragment types react, and the liked flag is not used; any other attached
        // view ignores the change.
        if (view instanceof AllMoNewListFragment){
            ((AllMoNewListFragment) view).toggleFavorite();
        }else if (view instanceof  AllShenNewListFragment){
            ((AllShenNewListFragment) view).toggleFavorite();
        }
    }
}
