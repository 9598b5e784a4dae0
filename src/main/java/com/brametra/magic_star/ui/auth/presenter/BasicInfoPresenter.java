/*
 * Turns a contact picked from the address book into a name and phone number, and submits the
 * identity step. For the submit, three local files are uploaded one after another on a background
 * executor, their URLs are added to a request already filled on the UI thread, and submitStep
 * posts it from the UI thread. The loading dialog opened by submitBasicInfo is closed either by
 * the upload-failure branch or by submitStep's onFinish. The view may be detached while work runs,
 * so every callback checks it for null.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.PhoneModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.cache.OssUploader;
import com.brametra.magic_star.ui.auth.fragment.BasicInfoFragment;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Presenter for the identity information: reads the picked emergency contact and submits the
 * identity with its photos and voice recording.
 */
public class BasicInfoPresenter extends AbsPresenter<BasicInfoFragment> {

    /**
     * Reads the name and the first phone number of the contact the picker returned. Returns null
     * when the contact cannot be read or has no phone number.
     */
    public PhoneModel parsePhoneModel(Uri contactUri) {
        if (contactUri == null) {
            return null;
        }
        ContentResolver resolver = MyApplication.getAppContext().getContentResolver();
        // Only the id and display name are asked for; phone numbers live in a separate table and
        // are looked up by this id below.
        Cursor cursor = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String contactId = null;
        String name = null;
        try {
            // An empty cursor leaves contactId null, which makes the method return null below.
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a column throws.
            cursor.close();
        }
        if (contactId == null) {
            return null;
        }
        // Selects numbers whose CONTACT_ID matches, with the id passed as a selection argument
        // rather than joined into the clause.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phones == null) {
            return null;
        }
        String number = null;
        try {
            if (phones.moveToFirst()) {
                // Column 0 is NUMBER, the only column in the projection; for a contact with
                // several numbers only the first returned row is used.
                number = phones.getString(0);
            }
        } finally {
            phones.close();
        }
        // name may still be null here; only a missing number rejects the contact.
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        PhoneModel model = new PhoneModel();
        model.setName(name);
        // Spaces and dashes the address book keeps are dropped, e.g. "138 0013-8000" is sent as
        // "13800138000".
        model.setPhoneNumber(number.replaceAll("[\\s-]", ""));
        return model;
    }

    /**
     * The photos and the recording are local files; they are uploaded in the background in this
     * order, and the first failed upload stops the submit. A 200 hands the returned biz_no to the
     * view, which starts the face check with it.
     */
    public void submitBasicInfo(String realName, String identity, final String frontImgPath, final String backImgPath,
                                String contactName, String contactPhone, final String recordPath, String type) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        // Text fields are added now on the UI thread and the file URLs later by the background
        // task; the request is final so both runnables can use it.
        final ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.fameApplyOneUrl, RequestMethod.POST, String.class);
        request.addInt("userid", user.getId());
        request.addString("real_name", realName);
        request.addString("identity", identity);
        request.addString("contact_name", contactName);
        request.addString("contact_phone", contactPhone);
        request.addString("type", type);

        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // keys and paths are paired by index: the front photo goes under front_img, the
                // back photo under back_img, the recording under voice.
                String[] keys = {"front_img", "back_img", "voice"};
                String[] paths = {frontImgPath, backImgPath, recordPath};
                boolean uploaded = true;
                for (int i = 0; i < keys.length; i++) {
                    String url = OssUploader.getInstance().uploadFile(null, paths[i]);
                    // A null URL marks a failed upload; break skips the remaining files, e.g. a
                    // failure on the back photo means the recording is never uploaded.
                    if (url == null) {
                        uploaded = false;
                        break;
                    }
                    request.addString(keys[i], url);
                }
                // The view may have been detached during the uploads; without it there is no
                // activity to post back to.
                if (view == null) return;
                // Copied into a final local so the UI-thread runnable can read it.
                final boolean allUploaded = uploaded;
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view can go away between posting and running.
                        if (view == null) return;
                        if (!allUploaded) {
                            // Closed here because submitStep, whose onFinish would close it, is
                            // not reached.
                            view.dismissDialog();
                            view.showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                            return;
                        }
                        submitStep(request);
                    }
                });
            }
        });
    }

    private void submitStep(ObjectRequest<String> request) {
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.onSubmitSuccess(result.content.data);
                } else {
                    // An error code with an empty msg shows no toast; the dialog is still closed
                    // in onFinish.
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);

                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                // The dialog is closed here rather than in each branch, so it closes after
                // success, an error code or a failed request.
                if (view != null) view.dismissDialog();
            }
        });
    }
}
