/*
 * Backs the first project step: repeat checks on single fields, and a submit that uploads the
 * token logo on a background executor before posting all fields with the logo URL. Warnings go
 * back to ProjectOneFragment through showFieldWarning keyed by field name, and a successful submit
 * hands the apply id to navigateToSecond. As in the other presenters, each callback checks the
 * view for null before using it.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.cache.OssUploader;
import com.brametra.magic_star.ui.auth.fragment.ProjectOneFragment;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Presenter for the first project-application step: checks the nick and token name for repeats
 * while they are typed, and submits the token information.
 */
public class ProjectInfoPresenter extends AbsPresenter<ProjectOneFragment> {

    /**
     * Posts key and value to the repeat-check endpoint. A 200 clears the warning for key by
     * passing null; another code shows the server message. Failures change nothing.
     */
    public void updateProjectField(final String key, String value) {
        // Unlike submitProject, no user id is sent and no dialog is shown.
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.checkRepeatUrl, RequestMethod.POST, String.class);
        request.addString("key", key);
        request.addString("value", value);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    // key is final so this callback can pass it back to the view.
                    view.showFieldWarning(key, null);
                } else {
                    // An error code with an empty msg leaves the previous warning in place.
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showFieldWarning(key, result.content.msg);
                }
            }
        });
    }

    /**
     * The logo is a local file; it is uploaded in the background first, and the step is sent on
     * the UI thread with the uploaded URL. A 200 moves the view to the second step with the
     * returned apply id.
     */
    public void submitProject(String type, String nick, String cname, String cnameShort, final String logoPath,
                              String totalCoin, String price, String onlineDay, String preTime, String preNum,
                              String backValue, String releaseValue) {
        User user = getUser();
        // Without a login nothing is uploaded and no dialog opens.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        // Every text field is added up front and only coin_icon waits for the upload; the request
        // is final so the runnables can reach it.
        final ObjectRequest<PrjStepModel> request = new ObjectRequest<>(ApiUrls.fameApplyTwoUrl,
                RequestMethod.POST, PrjStepModel.class);
        request.addInt("userid", user.getId());
        request.addString("type", type);
        request.addString("nick_name", nick);
        request.addString("cname", cname);
        request.addString("cname_short", cnameShort);
        request.addString("total_coin", totalCoin);
        request.addString("price", price);
        request.addString("online_day", onlineDay);
        request.addString("pre_time", preTime);
        request.addString("pre_num", preNum);
        request.addString("back_value", backValue);
        request.addString("release_value", releaseValue);

        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; a null result means the upload failed.
                final String logoUrl = OssUploader.getInstance().uploadFile(null, logoPath);
                // If the view was detached during the upload, nothing is posted back and the
                // request is never sent.
                if (view == null) return;
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view can be detached after the post and before
                        // this runs.
                        if (view == null) return;
                        if (logoUrl == null) {
                            // submitStep is skipped on this branch, so its onFinish cannot close
                            // the dialog; it is closed directly.
                            view.dismissDialog();
                            view.showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                            return;
                        }
                        // The uploaded URL is sent under coin_icon together with the fields set
                        // above.
                        request.addString("coin_icon", logoUrl);
                        submitStep(request);
                    }
                });
            }
        });
    }

    private void submitStep(ObjectRequest<PrjStepModel> request) {
        request(0, request, new MsgCallback<PrjStepModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.navigateToSecond(result.content.data.getApply_id());
                } else {
                    // Error codes with an empty msg show nothing; onFinish still closes the
                    // dialog.
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onFailure(what, result);

                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                // Closes the dialog opened in submitProject after success, an error code or a
                // failure.
                if (view != null) view.dismissDialog();
            }
        });
    }
}
