package com.brametra.magic_star.ui.person.presenter;

import com.brametra.magic_star.ui.person.fragment.PersonEditFragment;

/**
 *  个人中心 编辑等一些信息
 */

public class PersonEditPresenter  extends BasePersonPresenter<PersonEditFragment> {

}
