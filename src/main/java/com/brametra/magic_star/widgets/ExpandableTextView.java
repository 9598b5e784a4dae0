/*
 * Shows text capped at a set number of lines with a toggle below it that opens or closes the rest,
 * animating the height change. initAttributes inflates the two children and reads the styled
 * attributes, and initViews then finds the children and applies those values to them. setText
 * raises needMeasure, so the next visible onMeasure measures the text uncapped and stores
 * fullHeight. While expanded is true, that onMeasure also caps the text at collapsedMaxLines and
 * stores collapsedHeight. A click flips expanded and runs an ExpandAnimation between the current
 * height and the stored one, and this layout keeps touches from its children until the animation
 * ends.
 */
package com.brametra.magic_star.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
 * TextView显示超过指定行后自动隐藏，提供动画收缩展开
 */

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Fallbacks for absent attributes; DFS_TEXT_SIZE goes through getDimensionPixelSize as a
     * default and is applied with COMPLEX_UNIT_PX, so it means 16 pixels.
     */
    private static final int DFS_ANIM_DURATION = 300;
    private static final int DFS_MAX_LINES = 8;
    private static final int DFS_LINE_SPACING = 1;//行间距;
    private static final int DFS_TEXT_SIZE = 16;
    protected TextView contentView;
    protected TextView toggleView;//收缩展开按钮；
    private int textSize, textColor;
    private int collapsedMaxLines;
    /**
     * Height of every line of contentView plus its compound top and bottom padding, taken in
     * onMeasure before the line cap is applied.
     */
    private int fullHeight;
    /**
     * Measured height of the whole layout with the text capped; onClick shrinks to this when it
     * sets expanded to true.
     */
    private int collapsedHeight;
    private Drawable expandDrawable, collapseDrawable;
    private int gravity;
    /**
     * Layout height minus contentView height, i.e. the room taken by the toggle; the animation
     * subtracts it so contentView's max height leaves that room.
     */
    private int offset;
    /**
     * While true, onMeasure caps contentView at collapsedMaxLines and the toggle shows expandText
     * with expandDrawable.
     */
    private boolean expanded = true;
    /**
     * onInterceptTouchEvent returns this, so children receive no touches until onAnimationEnd
     * clears it.
     */
    private boolean animating;
    /**
     * Set by setText and cleared by the next onMeasure that runs while the view is not GONE.
     */
    private boolean needMeasure;
    private ExpandStateChangeListener listener;
    private SparseBooleanArray positionStates;
    private int position;
    /**
     * Posted from onMeasure so it runs after layout, when getHeight and contentView.getHeight hold
     * the newly laid-out sizes.
     */
    private Runnable offsetCalculator = new Runnable() {
        @Override
        public void run() {
            offset = getHeight() - contentView.getHeight();//计算按键距离底部的高度；
        }
    };
    private int animDuration;
    private float lineSpacing;
    private String expandText;
    private String collapseText;
    private int toggleTextColor;


    /**
     * With attrs null every styled attribute falls back to its default before initViews applies
     * them.
     */
    public ExpandableTextView(Context context) {
        this(context, null);
        initViews();
    }


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * The toggle is meant to sit under the text, so horizontal orientation is refused;
     * initAttributes sets VERTICAL.
     */
    @Override
    public void setOrientation(int orientation) {
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View v) {//按下后也是自动切换状态；
        if (toggleView.getVisibility() != View.VISIBLE) {//防止在未显示时点击；
            return;
        }

        // Flipped first so the label, drawable, stored state and animation target all follow the
        // new value.
        expanded = !expanded;
        toggleView.setText(expanded ? expandText : collapseText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(expanded ? expandDrawable : collapseDrawable, null, null, null);

        if (positionStates != null) {
            positionStates.put(position, expanded);
        }

        animating = true;
        Animation animation;
        // With expanded now true the layout shrinks to collapsedHeight; otherwise it grows by the
        // hidden text, e.g. height 300, contentView 250, fullHeight 600 gives a target of 300 +
        // 600 − 250 = 650.
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - contentView.getHeight());
        }
        // The final frame stays until onAnimationEnd clears it; the height already written into
        // the layout params remains after that.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if (listener != null) {
                    // Reports !expanded, so the listener gets true once the full text has been
                    // opened.
                    listener.onExpandStateChanged(contentView, !expanded);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Drops any animation still on this view before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    @Override
    protected void onFinishInflate() {//初始化view；
        super.onFinishInflate();
        // Looks up contentView and toggleView; the context-only constructor does this itself.
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no new text, or with the view gone, the current maxLines and max height are kept as
        // they are.
        if (!needMeasure || getVisibility() == GONE) {
            //无需重新测量或不显示情况下直接返回；
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //start 重新测量数据；
        needMeasure = false;
        // Removes the cap and hides the toggle so this first measure yields the full line count
        // and height.
        contentView.setMaxLines(Integer.MAX_VALUE);
        toggleView.setVisibility(GONE);//按钮隐藏防止界面闪烁
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits in collapsedMaxLines, empty text included, leaves the toggle hidden and
        // the text uncapped; fullHeight and collapsedHeight keep their old values.
        if (contentView.getLineCount() <= collapsedMaxLines) {//处理TextView为空，Textview内容较少的情况
            //无需显示；
            return;
        }

        // Reads the Layout built by the super.onMeasure just above, so it must follow that call.
        fullHeight = getTextHeight(contentView);//新测量高度；
        if (expanded) {
            contentView.setMaxLines(collapsedMaxLines);//设置最高行数后重新测量；
        }
        //end 重新测量数据；

        toggleView.setVisibility(VISIBLE);

        // Measures again with the toggle visible and, when expanded is true, the text capped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expanded) {
            contentView.post(offsetCalculator);//计算 文字到收起的高度；
            // Taken only in the capped state, because onClick uses it as the shrink target.
            collapsedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable ExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Undoes the fixed heights an animation leaves behind, so the new text is measured from
     * scratch; the layout params height goes back to WRAP_CONTENT.
     */
    public void setText(@Nullable CharSequence text) {
        needMeasure = true;
        contentView.setMaxHeight(Integer.MAX_VALUE);
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentView.setText(text);
        // Empty or null text hides the whole view, and onMeasure then skips measuring until it is
        // shown again.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Nullable
    public CharSequence getText() {
        // Returns "" before initViews has found the content view.
        return contentView == null ? "" : contentView.getText();
    }

    /**
     * Must run before initViews, whose findViewById calls need the inflated children and which
     * applies the values read here.
     */
    private void initAttributes(Context context, AttributeSet attrs) {//初始化属性
        LayoutInflater.from(context).inflate(R.layout.expandabletextview, this, true);
        setOrientation(VERTICAL);//收缩按钮在文字下面；
        // Starts hidden; setText shows it for non-empty text.
        setVisibility(GONE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        collapsedMaxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapseLines, DFS_MAX_LINES);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DFS_ANIM_DURATION);//动画时长

        textSize = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_textSize, DFS_TEXT_SIZE);//文字大小
        lineSpacing = typedArray.getFloat(R.styleable.ExpandableTextView_lineSpacing, DFS_LINE_SPACING);//行间距
        textColor = typedArray.getColor(R.styleable.ExpandableTextView_textColor, Color.BLACK);//文字颜色

        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

        // initViews maps 0 to START, 1 to CENTER_HORIZONTAL and 2 to END; any other value leaves
        // the toggle without a gravity.
        gravity = typedArray.getInt(R.styleable.ExpandableTextView_gravity, 2);//默认靠右；
        expandText = typedArray.getString(R.styleable.ExpandableTextView_expand_string);
        collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapse_string);
        toggleTextColor = typedArray.getColor(R.styleable.ExpandableTextView_toggleTextColor, Color.BLACK);

        if (null == expandDrawable) {//若外部未设置展开、收起时的Drawable；进行默认配置；
            expandDrawable = getCompatDrawable(getContext(), R.drawable.ic_expand_more_black_12dp);
        }

        if (null == collapseDrawable) {//若外部未设置展开、收起时的Drawable；进行默认配置；
            collapseDrawable = getCompatDrawable(getContext(), R.drawable.ic_expand_less_black_12dp);
        }

        if (null == expandText) {
            expandText = getContext().getString(R.string.expand_string);
        }

        if (null == collapseText) {
            collapseText = getContext().getString(R.string.collapsed_string);
        }

        typedArray.recycle();//关闭typedArray，节约资源；
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.expandable_text);//收缩时显示部分内容实际是一个TextView；
        contentView.setTextColor(textColor);//文字颜色
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setLineSpacing(0, lineSpacing);//增加行间距提高阅读体验
        contentView.setOnClickListener(this);

        toggleView = (TextView) findViewById(R.id.expand_collapse);//收缩展开按键View；

        // Replaces the toggle's layout params so its horizontal place follows the gravity
        // attribute.
        LayoutParams toggleParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gravity == 0) {
            toggleParam.gravity = Gravity.START;
        } else if (gravity == 1) {
            toggleParam.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (gravity == 2) {
            toggleParam.gravity = Gravity.END;
        }
        toggleView.setLayoutParams(toggleParam);

        // Label and drawable both follow expanded, which starts true, so the toggle first shows
        // expandText.
        toggleView.setText(expanded ? expandText : collapseText);
        toggleView.setTextColor(toggleTextColor);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(expanded ? expandDrawable : collapseDrawable, null, null, null);
        toggleView.setCompoundDrawablePadding(10);//按钮和文字之间适当的距离；
        toggleView.setOnClickListener(this);
    }

    private static boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getCompatDrawable(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        // Uses the theme-aware overload on Lollipop and later, and the older one below it.
        return isAboveLollipop() ? resources.getDrawable(resId, context.getTheme()) : resources.getDrawable(resId);
    }

    private static int getTextHeight(@NonNull TextView textView) {
        // getLineTop(lineCount) is the bottom of the last line; with 10 lines of 40px and 8px of
        // padding top and bottom the result is 400 + 16 = 416.
        return textView.getLayout().getLineTop(textView.getLineCount()) + (textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom());
    }

    /**
     * 展开动画；
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View view;

        public ExpandAnimation(View v, int startHeight, int endHeight) {
            view = v;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);//动画时长
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {//计算当前应该的高度；
            // Linear blend, e.g. start 300, end 650 and interpolatedTime 0.5 give 475.
            int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            contentView.setMaxHeight(height - offset);
            view.getLayoutParams().height = height;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Called from onAnimationEnd, once the height change has finished.
     */
    public interface ExpandStateChangeListener {
        /**
         * 扩展状态改变回调；
         *
         * @param textView 当前显示的实例
         * @param isExpanded 是否展开；
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
