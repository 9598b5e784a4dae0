/*
 * A toolbar that adds one inflated content layout in its constructor. Once XML inflation of the
 * toolbar finishes, it looks up the left, center and right text views, image views and containers.
 * Each side slot shows either text or an image: every setter makes its own kind visible and the
 * other invisible. By default the left container calls onBackPressed on the hosting Activity,
 * until setLeftImgClick replaces that listener. The setters use views found in onFinishInflate, so
 * they only work on a toolbar inflated from XML. Getters hand out the views for further changes.
 */
package com.brametra.magic_star.widgets.toolbar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
 * 自定义Toolbar上的控件
 */
public class SimToolbar extends Toolbar {

    private TextView rightTextView;
    private TextView centerTextView;
    private TextView leftTextView;
    private ImageView leftImageView;
    private ImageView rightImageView;
    private RelativeLayout rootLayout;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private RelativeLayout centerLayout;
    private View contentView;
    private View bottomLine;

    public SimToolbar(Context context) {
        this(context, null);
    }

    public SimToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the content before any XML-declared children, so the lookups in onFinishInflate
        // find its views.
        initContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 去掉Toolbar默认左右边距
        setContentInsetStartWithNavigation(0);
        setContentInsetEndWithActions(0);

        // 根布局
        rootLayout = findViewById(R.id.re_all_bg);

        leftTextView = findViewById(R.id.title_bar_back);
        // 标题
        centerTextView = findViewById(R.id.title_bar_title);
        // 右边
        rightTextView = findViewById(R.id.title_bar_menu);

        leftImageView = findViewById(R.id.img_bar_back);
        rightImageView = findViewById(R.id.img_bar_menu);

        leftLayout = findViewById(R.id.toolbar_leftRl);
        rightLayout = findViewById(R.id.toolbar_rightRl);
        centerLayout = findViewById(R.id.toolbar_cenRl);
        bottomLine = findViewById(R.id.bottomLine);

        // Must follow the lookups because it uses leftLayout; a later setLeftImgClick or a
        // listener set on getCusLeftRl() replaces it.
        bindBackClick();

    }

    private void initContent() {
        // 填充内容
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_content, null);
        LayoutParams contentLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        addView(contentView, contentLp);
    }

    private void bindBackClick() {
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 默认返回
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public TextView getCusCenterTv() {
        return centerTextView;
    }

    public ImageView getCusLeftImg() {
        return leftImageView;
    }

    public RelativeLayout getCusLeftRl() {
        return leftLayout;
    }

    public TextView getCusLeftTv() {
        return leftTextView;
    }

    public ImageView getCusRightImg() {
        return rightImageView;
    }

    public RelativeLayout getCusRightRl() {
        return rightLayout;
    }

    public RelativeLayout getCusCenRl() {
        return centerLayout;
    }

    public TextView getCusRightTv() {
        return rightTextView;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public View getContentView() {
        return contentView;
    }

    public void setCusBgColor(int color) {
        // Both background setters also hide the bottom line.
        bottomLine.setVisibility(GONE);
        contentView.setBackgroundColor(color);
    }

    public void setCusBgResId(int resId) {
        bottomLine.setVisibility(GONE);
        contentView.setBackgroundResource(resId);
    }

    /**
     * 隐藏底部黑线
     */
    public void hideBottomLine() {
        bottomLine.setVisibility(GONE);
    }

    /**
     * 修改主标题
     */
    public void setCusMainTiltle(CharSequence str) {
        centerTextView.setText(str);
    }

    /**
     * 修改toolbar背景
     */
    public void setAllBackgroundColor(int color) {
        // The int is passed to setBackgroundResource, so it must be a resource id, not a color
        // value.
        rootLayout.setBackgroundResource(color);
    }

    /**
     * 修改主标题颜色
     */
    public void setCusMainTiltleColor(int color) {
        centerTextView.setTextColor(color);
    }

    /**
     * 修改左边文字信息
     */
    public void setCusLeftText(CharSequence str) {
        // Switches the left slot to text: the container is shown and the image is made INVISIBLE,
        // so it still keeps its space.
        leftTextView.setText(str);
        leftLayout.setVisibility(VISIBLE);
        leftTextView.setVisibility(VISIBLE);
        leftImageView.setVisibility(INVISIBLE);
    }

    /**
     * 修改左边文字信息颜色
     */
    public void setCusLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }


    /**
     * 修改右边文字信息
     */
    public void setCusRightText(CharSequence str) {
        rightTextView.setText(str);
        rightLayout.setVisibility(VISIBLE);
        rightTextView.setVisibility(VISIBLE);
        rightImageView.setVisibility(INVISIBLE);
    }

    /**
     * 修改左边图标
     */
    public void setCusLeftImg(int resId) {
        leftImageView.setImageResource(resId);
        leftLayout.setVisibility(VISIBLE);
        leftImageView.setVisibility(VISIBLE);
        leftTextView.setVisibility(INVISIBLE);
    }

    /**
     * 修改右边图标
     */
    public void setCusRightImg(int resId) {
        rightImageView.setImageResource(resId);
        rightLayout.setVisibility(VISIBLE);
        rightImageView.setVisibility(VISIBLE);
        rightTextView.setVisibility(INVISIBLE);
    }

    /**
     * 修改右边文字信息颜色
     */
    public void setCusRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * 修改右边文字信息大小
     */
    public void setCusRightTextSize(int size) {
        // TextView.setTextSize(float) reads the value as scaled pixels (sp).
        rightTextView.setTextSize(size);
    }

    /**
     * 设置左边按钮点击效果
     */
    public void setLeftImgClick(int resId, OnClickListener onClickListener) {
        // Only the container is made visible; the image and text keep whatever visibility earlier
        // calls gave them. The new listener replaces the default back action.
        setCusLeftRlVisible(true);
        leftImageView.setImageResource(resId);
        leftLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边按钮点击效果
     */
    public void setRightImgClick(int resId, OnClickListener onClickListener) {
        setCusRightRlVisible(true);
        rightImageView.setImageResource(resId);
        rightLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置左边按钮是否显示
     */
    public void setCusLeftRlVisible(boolean vis) {
        // Hiding uses INVISIBLE rather than GONE, so the container keeps its space in the layout.
        if (vis) {
            leftLayout.setVisibility(VISIBLE);
        } else {
            leftLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置右边按钮是否显示
     */
    public void setCusRightRlVisible(boolean vis) {
        if (vis) {
            rightLayout.setVisibility(VISIBLE);
        } else {
            rightLayout.setVisibility(INVISIBLE);
        }
    }

}
