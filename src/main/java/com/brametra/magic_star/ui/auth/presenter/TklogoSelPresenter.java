/*
 * Sends a key/value pair to the server and reports the outcome to the view as a brief warning tied
 * to that key. A 200 reply calls showBriefWarning with a null message for the key. Another code
 * with a non-empty msg passes that msg instead. A non-200 reply with an empty msg and a transport
 * failure both leave the view as it was.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.fragment.TklogoSelFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class TklogoSelPresenter extends AbsPresenter<TklogoSelFragment> {

    /**
     * key is final because the callback needs it to tell the view which field the reply belongs
     * to, whereas value is only sent.
     */
    public void saveSetting(final String key, String value) {
        ObjectRequest request = new ObjectRequest<>(ApiUrls.checkRepeatUrl, RequestMethod.POST, String.class);
        request.addString("key", key);
        request.addString("value", value);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.showBriefWarning(key, null);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showBriefWarning(key, result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
            }
        });
    }
}
