/*
 * Builds the list of wallet record entries for the detail screen, with its length decided by
 * whether the signed-in user is a KOL. buildRecordItems walks recordTitles in order and calls
 * isKol, which reads the user from UserSession.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PersonItemModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.fragment.WalletDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailPresenter extends AbsPresenter<WalletDetailFragment> {

    private Integer [] recordTitles = new Integer [] {R.string.charge_record, R.string.pickup_record, R.string.shouyi_record, R.string.jiedong_record};

    public List<PersonItemModel> buildRecordItems() {
        List<PersonItemModel> items = new ArrayList<>();
        PersonItemModel personItemModel;
        for (int i = 0; i < recordTitles.length; i++) {
            // A user who is not a KOL stops after the first title and gets one item,
            // charge_record. A KOL gets all four. A missing user counts as not a KOL, so it also
            // gets one.
            if (i >= 1 && !isKol()) {
                break;
            }
            personItemModel = new PersonItemModel();
            personItemModel.setName(MyApplication.getAppContext().getString(recordTitles[i]));
            items.add(personItemModel);
        }
        return items;
    }

    public boolean isKol() {
        User user = UserSession.getInstance().getUser();
        return user != null && user.isIs_kol();
    }
}
