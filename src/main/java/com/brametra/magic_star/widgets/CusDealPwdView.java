/*
 * A white trade-password field with an eye icon that switches the input between masked and plain
 * text, keeping the cursor at the end, plus getters for its child views.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
 * 交易密码视图(含可见性切换功能)
 */
public class CusDealPwdView extends RelativeLayout {
    private ImageView seeImg;
    private EditText dealPwdEdit;
    private TextView tagTv, unknownPwdTv;
    private View rootView;

    public CusDealPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Inflating with this as root attaches the layout's views directly to this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_deal_pwd, this);
        seeImg = rootView.findViewById(R.id.seeImg);
        dealPwdEdit = rootView.findViewById(R.id.dealPwdEdit);
        tagTv = rootView.findViewById(R.id.tagTv);
        unknownPwdTv = rootView.findViewById(R.id.unknownPwdTv);

        seeImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVisibility(seeImg, dealPwdEdit);
            }
        });
    }

    public ImageView getSeeImg() {
        return seeImg;
    }

    public EditText getEditText() {
        return dealPwdEdit;
    }

    public TextView getTagTv() {
        return tagTv;
    }

    public TextView getUnKnowTv() {
        return unknownPwdTv;
    }

    //切换显示隐藏
    private void toggleVisibility(ImageView imageView, EditText editText) {
        // The visible state is kept as a Boolean tag on the icon. A null tag, as before the first
        // tap, counts as hidden, so the first tap reveals the text.
        if (imageView.getTag() != null && (boolean) imageView.getTag()) {
            imageView.setTag(false);
            //设置密码不可见
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // pwd_v is the icon shown while the text is masked, and pwd_nv while it is plain.
            imageView.setImageResource(R.drawable.pwd_v);
        } else {
            imageView.setTag(true);
            //设置密码可见
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pwd_nv);
        }

        //重设光标位置
        final CharSequence inputText = editText.getText();
        // After the transformation changes, the cursor is put after the last character, for
        // example at position 6 for a six-character entry, so typing continues at the end.
        if (inputText instanceof Spannable) {
            Spannable spanText = (Spannable) inputText;
            Selection.setSelection(spanText, inputText.length());
        }
    }

}
