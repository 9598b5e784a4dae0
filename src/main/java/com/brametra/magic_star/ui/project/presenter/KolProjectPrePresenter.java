/*
 * Loads a project's details by apply_id and its tags by fame_id for a KolProjectPreFragment. Both
 * methods require a logged-in user, but only loadProjectDetail shows a toast when there is none.
 * Neither opens a loading dialog. A 200 reply passes the ProjModel to bindProject or the tag list
 * to setTags. loadProjectDetail also shows server messages and request failures as toasts, while
 * loadTags ignores both.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.project.fragment.KolProjectPreFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class KolProjectPrePresenter extends AbsPresenter<KolProjectPreFragment> {

    private int[] tabTitleIds = new int[] {
            R.string.brief,
            R.string.consult,
            R.string.contact
    };

    public void loadProjectDetail(int apply_id) {
        // The user is only checked here; the request carries apply_id alone, not the user's id.
        if (getUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest request = new ObjectRequest(ApiUrls.fameInfoUrl, RequestMethod.POST, ProjModel.class);
        request.add("apply_id", apply_id);
        request(0, request, new MsgCallback<ProjModel>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<ProjModel>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                // Only code 200 binds the project; other codes leave the fragment's current
                // content unchanged.
                if (result.content.code == 200) {
                    view.bindProject(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<ProjModel>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }

    public void loadTags(int fame_id) {
        if (getUser() == null) {
            // Returns silently here, unlike loadProjectDetail, which shows a login toast.
            return;
        }
        // ListRequest is used because this reply's data is a list of TagModel rather than a single
        // object.
        ListRequest request = new ListRequest(ApiUrls.fameTagsUrl, RequestMethod.POST, TagModel.class);
        request.add("fame_id", fame_id);
        request(0, request, new MsgCallback<List<TagModel>>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<List<TagModel>>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                // Non-200 replies are dropped with no toast, so setTags is simply not called.
                if (result.content.code == 200) {
                    view.setTags(result.content.data);
                }
            }

            // Failures are silent; the fragment keeps whatever tags it already had.
            @Override
            protected void onFailure(int i, Result<BaseMsg<List<TagModel>>> result) {
                super.onFailure(i, result);
            }
        });
    }
}
