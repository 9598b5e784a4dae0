/*
 * Drives the second step of a project application: it refreshes the signed-in user, loads the
 * application's title data and a page of notices, and submits the step's form. Each request goes
 * through the inherited request(0, ..., MsgCallback) helper, and the callbacks check the shared
 * view field for null before touching it, since the screen may be gone by the time a response
 * arrives. submitProject splits its work across threads: it builds the form parameters on the
 * calling thread, uploads any local images on a background executor, then returns to the UI thread
 * to send the request through submitStep. A status code of 200 in the response body is the success
 * case throughout.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.auth.FileTagModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.fragment.ProjectSecondFragment;
import com.brametra.magic_star.ui.auth.cache.OssUploader;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import debug.log.Logger;

public class ProjectSecondPresenter extends AbsPresenter<ProjectSecondFragment> {

    /**
     * Re-reads the current user from the server. On a 200 reply it stores the fresh copy in the
     * UserManager singleton before handing it to the view, so the stored user is updated even when
     * this view is already gone. Non-200 replies and failures are left to MsgCallback's own
     * handling, and nothing is shown to the user.
     */
    public void refreshUser() {
        final User user = getUser();
        if (user == null) {
            return;
        }

        ObjectRequest request = new ObjectRequest<>(ApiUrls.userInfoUrl, RequestMethod.POST, User.class);
        request.addInt("userid", user.getId());
        request(0, request, new MsgCallback<User>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<User>> result) {
                super.onSuccess(what, result);

                if (result.content.code == 200) {
                    UserManager.getInstance().setUser(result.content.data);
                    if (view != null) view.fillFromUser(result.content.data);
                }
            }
        });

    }

    /**
     * Fetches the project data for applyId and passes it to view.updateTitle. A non-200 reply
     * shows the server's msg when there is one, and a transport failure shows the generic
     * request_fail string.
     */
    public void loadProject(final int applyId) {
        ObjectRequest request = new ObjectRequest<>(ApiUrls.fameInfoUrl, RequestMethod.POST, ProjModel.class);
        request.addInt("apply_id", applyId);
        request(0, request, new MsgCallback<ProjModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<ProjModel>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    // Writes the caller's applyId onto the returned model, replacing whatever id
                    // the parsed data held, so the view receives the id that was requested.
                    result.content.data.setId(applyId);
                    view.updateTitle(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<ProjModel>> result) {
                super.onFailure(what, result);

                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }

    /**
     * Requests one page of notices for fameId on behalf of the current user and hands the decoded
     * NoticeData to view.setNotices. Non-200 replies and failures change nothing on screen, so the
     * view keeps whatever notices it already shows.
     */
    public void loadNotices(int fameId, final int page) {
        User user = getUser();
        if (user == null) return;

        ObjectRequest request = new ObjectRequest<>(ApiUrls.fameNoticeListUrl, RequestMethod.POST, NoticeData.class);
        request.addInt("userid", user.getId());
        request.addInt("fame_id", fameId);
        // checkTime and limit are fixed at 0 and 2, so only fameId and page vary between calls.
        request.addInt("checkTime", 0);
        request.addInt("page", page);
        request.addInt("limit", 2);
        request(0, request, new MsgCallback<NoticeData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<NoticeData>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.setNotices(result.content.data);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<NoticeData>> result) {
                super.onFailure(what, result);
            }
        });
    }

    /**
     * Collects the second-step form and sends it once both images have a remote path. applyId and
     * the text fields go in as plain strings, while tags and the contact fields are first
     * serialised to JSON and URL-encoded. The loading dialog opened here is closed either by an
     * upload-failure path in the background task or by submitStep's onFinish.
     */
    public void submitProject(String applyId, final FileTagModel banner, final FileTagModel userLogo,
                              String content, String desc, List<TagModel> tags,
                              String qq, String weixin, String other, String address, String phone) {
        User user = getUser();
        if (user == null) {
            // Unlike the loaders above, a missing user is reported to the view instead of being
            // ignored silently, and the method returns before the dialog opens.
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        final ObjectRequest request = new ObjectRequest<>(ApiUrls.fameApplyThreeUrl,
                RequestMethod.POST, PrjStepModel.class);
        request.addInt("userid", user.getId());
        request.addString("apply_id", applyId);

        request.addString("content", content);
        request.addString("desc", desc);
        // A null tag list sends no tags parameter at all, while an empty list sends [] encoded as
        // %5B%5D. Each TagModel becomes one object holding its tag_id and uri.
        if (tags != null) {
            JSONArray jsonArray = new JSONArray();
            for (TagModel model : tags) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tag_id", model.getTag_id());
                jsonObject.put("uri", model.getUri());
                jsonArray.add(jsonObject);
            }
            String json = jsonArray.toJSONString();
            Logger.a("tags json is %s", json);
            try {
                request.addString("tags", URLEncoder.encode(json, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        // The five contact fields travel together as one JSON object under info. URL-encoding
        // turns punctuation into escapes: a body of {"qq":"1"} would be sent as
        // %7B%22qq%22%3A%221%22%7D.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("qq", qq);
        jsonObject.put("weixin", weixin);
        jsonObject.put("other", other);
        jsonObject.put("address", address);
        jsonObject.put("phone", phone);
        String json = jsonObject.toJSONString();
        Logger.a("infos json is %s", json);
        try {
            request.addString("info", URLEncoder.encode(json, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Upload local images in the background, then send the request on the UI thread
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The captured request is filled in here, off the UI thread, and it is only handed
                // to submitStep after both image parameters are set. An image already on the
                // server reuses its remote path. A local image is uploaded synchronously, and the
                // returned value becomes the parameter.
                if (banner.isRemote()) {
                    request.addString("banner", banner.getRemotePath());
                } else {
                    String obj = OssUploader.getInstance().uploadFile(null, banner.getLocalPath());
                    // A null result means the upload gave no remote path. The task then closes the
                    // dialog and reports upload_fail on the UI thread, and it returns before the
                    // logo is handled, so no request is sent.
                    if (obj == null) {
                        if (view != null) view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissDialog();
                                view.showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                            }
                        });
                        return;
                    }
                    request.addString("banner", obj);
                }

                // This is the same handling as the banner, under user_logo. Reaching this point
                // means the banner step already succeeded.
                if (userLogo.isRemote()) {
                    request.addString("user_logo", userLogo.getRemotePath());
                } else {
                    String obj = OssUploader.getInstance().uploadFile(null, userLogo.getLocalPath());
                    if (obj == null) {
                        if (view != null) view.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.dismissDialog();
                                view.showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                            }
                        });
                        return;
                    }
                    request.addString("user_logo", obj);
                }

                // submitStep, and with it every later view callback, runs on the UI thread rather
                // than the executor thread. If view is null at this point, the request is never
                // sent and the dialog stays as it is.
                if (view != null) view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitStep(request);
                    }
                });
            }
        });
    }

    /**
     * Sends the fully built step request. A 200 reply moves the view to the third step with the
     * returned PrjStepModel, other codes show msg when it is non-empty, and failures show
     * request_fail.
     */
    private void submitStep(ObjectRequest<PrjStepModel> request) {
        request(0, request, new MsgCallback<PrjStepModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.showThirdStep(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onFailure(what, result);

                if (view != null) view.showToast(
                        MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // The dialog opened by submitProject is dismissed here, when the request ends, rather
            // than in the outcome handlers.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                if (view != null) view.dismissDialog();
            }
        });
    }


}
