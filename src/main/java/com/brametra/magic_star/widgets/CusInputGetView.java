/*
 * Drives a verification-code input: an edit box plus a tappable text that requests a code for the
 * phone number supplied by a CodeListener. Tapping disables the text, starts a 60-second countdown
 * shown in seconds, and posts the number to the send-code URL. On failure refreshState restores
 * the text and re-enables it. On success the countdown simply keeps running. cancelRequest stops
 * the timer, cancels the request by its tag and sets a stopped flag that silences the later
 * countdown finish and failure handling.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.net.NetClient;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 输入验证码布局
 */
public class CusInputGetView extends RelativeLayout {

    private View rootView;

    private EditText codeEdit;
    private TextView codeTv;

    /**
     * Created in setupListeners, which the constructor calls, so it is never null once the view
     * exists.
     */
    private CountDownTimer countDownTimer;// 倒计时
    private CodeListener listener;

    /**
     * Set only by cancelRequest and never cleared here; once set, onFinish and the failure
     * callback leave the code text alone.
     */
    private boolean stopped = false;
    /**
     * Passed as the cancel sign of each request so cancelRequest can cancel it through NetClient;
     * cancelRequest then sets it to null.
     */
    private Object requestTag = new Object();
    /**
     * Holds the label to restore after a countdown or failure; it defaults to the text the layout
     * gives codeTv.
     */
    private String sendText = "";

    public CusInputGetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);

        codeEdit = (EditText) rootView.findViewById(R.id.codeEdit);
        codeTv = (TextView) rootView.findViewById(R.id.codeTv);

        setupListeners();
    }


    private void setupListeners() {

        // Read before any click, so it captures the layout's label rather than a countdown value
        // like "59s".
        sendText = codeTv.getText().toString();
        // 获取验证码
        codeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing without a listener or with an empty or null phone, and the
                // text stays enabled.
                if(listener == null){
                    return;
                }

                String mobile = listener.getPhone();
                if(TextUtils.isEmpty(mobile)){
                    return;
                }

                // Disabling before sending blocks a second tap until onFinish or refreshState
                // enables it again.
                codeTv.setEnabled(false);
                // The timer is only assigned further down, but a click can only arrive after
                // setupListeners has returned, so it is set by then.
                countDownTimer.start();
                requestCode(mobile);
            }
        });

        // Counts down 60000 ms in 1000 ms steps.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(codeTv == null)return;
                // Integer division truncates before rounding, so 59400 ms shows "59s" and the
                // rounding leaves the whole number unchanged.
                codeTv.setText(String.valueOf(Math.round((millisUntilFinished / 1000))) + "s");
            }

            @Override
            public void onFinish() {
                if(codeTv == null || stopped) return;
                codeTv.setEnabled(true);
                codeTv.setText(sendText);
            }
        };
    }

    public EditText getCodeEdit(){
        return codeEdit;
    }

    public TextView getCodeTv(){
        return codeTv;
    }


    public interface CodeListener {
        String getPhone();
        void onCodeSent();
        void onCodeFailed();
    }

    public void setListener(CodeListener listener){
        this.listener = listener;

    }

    /**
     * An empty but non-null phone still enables the text here, although a click with an empty
     * phone sends nothing.
     */
    public void refreshState() {
        // 恢复验证码状态
        countDownTimer.cancel();
        if(listener == null || listener.getPhone() == null){
            codeTv.setEnabled(false);
        }else{
            codeTv.setEnabled(true);
        }
        codeTv.setText(sendText);
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public void cancelRequest(){
        countDownTimer.cancel();
        stopped = true;
        // 结束读取
        NetClient.getInstance().cancel(requestTag);
        requestTag = null;

        countDownTimer.cancel();
    }

    // 请求验证码
    public void requestCode(String mobile) {

        // The response body is typed as a String; only the success or failure outcome is used.
        ObjectRequest request = new ObjectRequest<String>(ApiUrls.sendMobileCodeUrl, RequestMethod.POST, String.class);
        // 请求参数
        request.add("mobile", mobile);
        // 为了方便取消，可以设置Tag。
        request.setCancelSign(requestTag);

        MsgCallback callback = new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                // Success only notifies the listener; the countdown keeps running, so the text
                // stays disabled until onFinish.
                if(listener == null) return;
                listener.onCodeSent();
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                // After cancelRequest a failure is ignored, so the view is not touched and the
                // listener is not told.
                if(stopped) return;
                refreshState();
                if(listener != null){
                    listener.onCodeFailed();
                }
            }
        };

        // The request is sent with what = 0, which the callbacks receive but do not inspect.
        NetClient.getInstance().request(0, request, callback);
    }


    public int getLayoutId() {
        return R.layout.item_codein_get;
    }
}
