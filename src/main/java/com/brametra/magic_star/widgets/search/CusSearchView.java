/*
 * A search box built from an inflated layout with an edit field, a search icon and a clear icon.
 * Text changes, focus changes and keyboard submits go to one optional SearchListener. The clear
 * icon is hidden whenever the field is empty. Showing or hiding the keyboard is posted to a
 * main-thread handler shortly after each focus change. A submit posts a delayed focus removal that
 * parks focus on this container, which runs the hide path. release() drops pending posts and
 * listeners, so call it before the view is thrown away to keep delayed runnables from running
 * afterwards.
 */
package com.brametra.magic_star.widgets.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
 * 类描述：自定义搜索框
 */
public class CusSearchView extends RelativeLayout {

    private EditText editText;
    private ImageView searchImg;
    private ImageView clearImg;

    private Handler handler;

    private SearchListener searchListener;


        public CusSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        handler = new Handler(Looper.getMainLooper());
        // Inflating with this as root attaches the layout's children to this container and returns
        // this view, so the lookups below search the whole box.
        View searchLayout = LayoutInflater.from(getContext()).inflate(R.layout.view_search, this);
        searchImg = searchLayout.findViewById(R.id.searchImg);
        clearImg = searchLayout.findViewById(R.id.clearImg);
        editText = searchLayout.findViewById(R.id.editText);


        // textWatcher is a field initializer, and those run before the constructor body calls
        // initView, so it is already non-null here.
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // 输入框字符为空时，叉叉也隐藏
                if (hasFocus && !TextUtils.isEmpty(editText.getText().toString())) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.INVISIBLE);
                }

                if (searchListener != null) {
                    searchListener.onFocusChange2(v, hasFocus);
                }

                // Runs 50 ms later on the main thread using the hasFocus value captured here;
                // release() cancels it if it is still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hasFocus) {
                            showKeyboard();
                        } else {
                            hideKeyboard();
                        }
                    }
                }, 50);

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Actions delivered without a KeyEvent return false and never reach onSubmit.
                if (event == null) {
                    return false;
                }
                // Only the key-down event submits; any other key action is consumed with true, so
                // one press submits once.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }

                // 键盘搜索按钮
                if (searchListener != null) {
                    searchListener.onSubmit(editText.getText().toString());
                }

                // 200 ms after the submit, focus leaves the field, which runs the focus listener
                // above and so hides the keyboard.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEditFocus(false);
                    }
                }, 200);

                return false;
            }
        });

        clearImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null leaves the field empty, which fires onTextChanged; that hides this
                // icon and reports an empty string to the listener.
                editText.setText(null);
            }
        });
    }

    // 字符变化监听回调
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The listener gets the full current text, not the changed range.
            if (searchListener != null) {
                searchListener.onTextChanged2(s.toString());
            }

            if (TextUtils.isEmpty(s)) {
                clearImg.setVisibility(View.INVISIBLE);
            } else {
                clearImg.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void release() {
        // Passing null removes every pending runnable on this handler, including the keyboard and
        // focus posts above.
        handler.removeCallbacksAndMessages(null);
        editText.setOnEditorActionListener(null);
        editText.setOnFocusChangeListener(null);
        editText.removeTextChangedListener(textWatcher);
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setEditFocus(boolean focus) {
        if (focus) {
            editText.requestFocus();
        } else {
            // Focus is moved onto this container so it leaves the field instead of staying in it.
            editText.clearFocus();
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getSearchImg() {
        return searchImg;
    }

    public ImageView getClearImg() {
        return clearImg;
    }

    /**
     * Returns false when the input method service or the field is missing; otherwise it returns
     * the result of the show request.
     */
    public boolean showKeyboard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null && editText != null) {
            return mInputMethodManager.showSoftInput(editText, 0);
        }
        return false;
    }

    public boolean hideKeyboard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null && editText != null) {
            // 隐藏软键盘
            return mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Every text callback carries the whole field content as a String; onFocusChange2 receives the
     * edit field itself.
     */
    public interface SearchListener {
        void onTextChanged2(String text);

        void onSubmit(String text);

        void onFocusChange2(View v, boolean hasFocus);

    }

}
