/*
 * Builds the two fixed payment options for the add screen and submits a new receipt account in two
 * stages. First the QR image is uploaded on a background executor, then the form request is sent
 * from the UI thread. addMobileBank fills an ObjectRequest with the form fields and hands it to
 * the upload task. That task adds the uploaded URL as qr_img and passes the same request to
 * requestAddBank. The loading dialog opened in addMobileBank is closed either by the
 * upload-failure branch or by requestAddBank's onFinish.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.cache.OssUploader;
import com.brametra.magic_star.ui.wallet.fragment.AddMobileBankFragment;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class AddMobileBankPresenter extends AbsPresenter<AddMobileBankFragment> {

    /**
     * The order here sets the order of the returned list, and each id is also compared against
     * R.string.zfb to pick the type and icon.
     */
    private int[] chargeNameRes = { R.string.zfb, R.string.wx};

    /**
     * Builds a new list on each call with two entries: first the zfb name with type 10 and
     * icon_rect_zfb, then the wx name with type 20 and icon_rect_wx.
     */
    public List<HcnyCharge> getChargeList() {
        List<HcnyCharge> chargeList = new ArrayList<>();
        for (int nameRes : chargeNameRes) {
            HcnyCharge charge = new HcnyCharge();
            charge.setName(MyApplication.getAppContext().getString(nameRes));
            if (nameRes != R.string.zfb) {
                charge.setType(20);
                charge.setIconRes(R.drawable.icon_rect_wx);
            } else {
                charge.setType(10);
                charge.setIconRes(R.drawable.icon_rect_zfb);
            }
            chargeList.add(charge);
        }
        return chargeList;
    }


    /**
     * The view must be attached, since it is used before any null check. With no logged-in user
     * this returns with a toast and no dialog. The form fields go into the request under their
     * server keys at once, but the request is not sent until the image upload has produced a URL.
     */
    public void addMobileBank(String bg, String kh, String sf, String khm, String exp,
                              String sy, String sjh, final String filePath, String bz) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        final ObjectRequest<BankModel> bankRequest = new ObjectRequest<>(ApiUrls.addReceiptUrl,
                RequestMethod.POST, BankModel.class);
        bankRequest.add("userid", user.getId());
        bankRequest.add("code", kh);
        bankRequest.add("bank_name", sf);
        bankRequest.add("card_id", khm);
        bankRequest.add("name", exp);
        bankRequest.add("card_where", sy);
        bankRequest.add("moble", sjh);
        bankRequest.add("backup", bz);
        // 先上传图片，再提交
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so the upload blocks that thread and not the UI; a
                // null URL is treated as an upload failure.
                String url = OssUploader
                        .getInstance().uploadFile(null, filePath);
                // The view and its activity are read once here because the fragment can be
                // detached while the upload runs; without an activity there is no UI thread to
                // post to, so nothing further happens.
                final AddMobileBankFragment current = view;
                final Activity activity = current == null ? null : current.getActivity();
                if (url == null) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again inside the posted runnable, because the view may
                                // be cleared between posting and running.
                                if (view == null) {
                                    return;
                                }
                                view.dismissDialog();
                                view.showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                            }
                        });
                    }
                } else {
                    // Added on the background thread before posting, so the request is complete by
                    // the time requestAddBank sends it.
                    bankRequest.add("qr_img", url);
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (view == null) {
                                    return;
                                }
                                requestAddBank(bankRequest);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Must run on the UI thread, which the caller ensures by posting through runOnUiThread. A
     * reply code of 200 means success; any other code shows the server message only when it is
     * non-empty.
     */
    private void requestAddBank(ObjectRequest<BankModel> bankRequest) {
        request(0, bankRequest, new MsgCallback<BankModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<BankModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onSubmitSuccess();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<BankModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
