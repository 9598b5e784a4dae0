/*
 * A verification-code input with a send button. A tap asks the listener for a mobile number,
 * disables the button, starts a 60-second countdown shown on the button and posts the number to
 * the send-code endpoint. On success the input gets focus and onCodeSent is called; on failure the
 * countdown is reset and onCodeFailed is called, unless the view was released. The button's
 * starting text is kept as defaultText and restored when the countdown ends or is reset. release
 * cancels the timer and any pending request carrying requestTag, and marks the view destroyed.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 验证码获取控件
 */

public class CusCodeGetView extends RelativeLayout {
    private ImageView codedImg;
    private EditText codeEdit;
    private TextView codeTv, codeTagTv;
    private View rootView;
    private OnCodeGetListener listener;             //结果监听
    private CountDownTimer countDownTimer;          //计时器
    private boolean destroyed = false;              //是否已经销毁
    /**
     * Set as the cancel sign on every send request, so release can cancel them together.
     */
    private Object requestTag = new Object();
    private String defaultText="";

    public CusCodeGetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        codedImg = rootView.findViewById(R.id.codedImg);
        codeEdit = rootView.findViewById(R.id.codeEdit);
        codeTv = rootView.findViewById(R.id.codeTv);
        codeTagTv = rootView.findViewById(R.id.codeTagTv);
        init();
    }

    private void init() {
        // Read right after inflation, before the countdown replaces the button text.
        defaultText=codeTv.getText().toString().trim();
        codeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有设置回调，不能发送验证码
                if (listener == null) {
                    return;
                }

                String mobile = listener.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    return;
                }

                // The button is disabled and the timer started before the request, so taps are
                // ignored until the countdown finishes or is reset. countDownTimer is created
                // further down in this same init, before any click can arrive.
                codeTv.setEnabled(false);
                countDownTimer.start();

                sendCode(mobile);
            }
        });

        // Runs for 60,000 ms and ticks every 1,000 ms.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (codeTv == null) {
                    return;
                }

                // millisUntilFinished / 1000 is already a whole long, so Math.round changes
                // nothing; 59,990 ms shows as 59s.
                codeTv.setText(String.valueOf(Math.round(millisUntilFinished / 1000)) + "s");
            }

            @Override
            public void onFinish() {
                // After release, the end of the countdown no longer touches the button.
                if (codeTv == null || destroyed) {
                    return;
                }

                codeTv.setEnabled(true);
                codeTv.setText(defaultText);
            }
        };
    }

    public ImageView getCodedImg() {
        return codedImg;
    }

    public EditText getCodeEdit() {
        return codeEdit;
    }

    public TextView getCodeTv() {
        return codeTv;
    }

    public TextView getCodeTagTv() {
        return codeTagTv;
    }

    public void setListener(OnCodeGetListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the countdown early and restores the button; release and the failure callback both
     * call it.
     */
    public void resetTimer() {
        countDownTimer.cancel();
        codeTv.setEnabled(true);
        codeTv.setText(defaultText);
    }

    public String getSentTxt(){
        return defaultText;
    }

    //发送前设置初始文字
    public void setSentTxt(String value){
        // Also becomes the text restored after a countdown; set during a countdown, it shows only
        // until the next tick.
        defaultText=value;
        if(codeTv!=null){
            codeTv.setText(value);
        }
    }

    //释放资源(监听者请调用释放)
    public void release() {
        // Marks the view destroyed, then cancels pending requests by tag, so later timer and
        // failure callbacks skip their UI work.
        resetTimer();
        destroyed = true;

        NetClient.getInstance().cancel(requestTag);
        requestTag = null;

        countDownTimer.cancel();
    }

    public void sendCode(String mobile) {
        //发送验证码请求
        String url = ApiUrls.sendMobileCodeUrl;
        // POST request carrying the number as the mobile parameter.
        ObjectRequest<String> request = new ObjectRequest(url, RequestMethod.POST, String.class);
        request.addParam("mobile", mobile);
        request.setCancelSign(requestTag);
        MsgCallback<String> callback = new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if (codeEdit != null) {
                    codeEdit.requestFocus();
                }

                if (listener == null) {
                    return;
                }

                listener.onCodeSent();
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);

                if (!destroyed) {
                    resetTimer();
                    if (listener != null) {
                        listener.onCodeFailed();
                    }
                }
            }
        };

        NetClient.getInstance().request(0, request, callback);
    }

    /**
     * Called from the constructor to choose the layout to inflate. A replacement layout needs the
     * same view ids, since init reads codeTv's text right away.
     */
    public int getLayoutId() {
        return R.layout.item_code_get;
    }

    /**
     * 验证码监听
     */
    public interface OnCodeGetListener {
        public String getMobile();

        public void onCodeSent();

        public void onCodeFailed();
    }
}
