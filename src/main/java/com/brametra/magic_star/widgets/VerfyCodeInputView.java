/*
 * Draws an EditText as a row of maxLength cells, showing each typed character in its cell. Style 0
 * draws a rounded border split by dividers, and style 1 draws short underlines. While the view has
 * focus, a thick line sits under the current cell. Attributes are read first, paints are built
 * from them, and onSizeChanged works out the cell geometry that onDraw uses. onTextChanged records
 * the text and caret, and each time the length reaches maxLength it calls the listener with
 * entered, matched or mismatched, depending on the compare string.
 */
package com.brametra.magic_star.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.brametra.magic_star.R;
import com.brametra.magic_star.utils.display.DensityUtils;

/**
 * 逐格绘制的验证码/密码输入框
 * 支持边框和下划线两种样式，可设定输入长度、边线颜色等。
 */

@SuppressLint("AppCompatCustomView")
public class VerfyCodeInputView extends EditText {
    /**
     * Each underline gets a share of the width over maxLength + 2, so underlines are narrower than
     * cells.
     */
    private int underlineWidth;
    private Context context;
    // 输入框的宽度
    private int viewWidth;
    // 输入框的高度
    private int viewHeight;
    // 边距大小
    private int margin = 10;
    // 输入长度
    private int textLength = 0;
    // 最大输入长度
    private int maxLength = 6;
    // 输入文本的颜色
    private int textColor = Color.BLACK;
    // 边框颜色
    private int borderColor = Color.GRAY;

    //下划线颜色
    private int lineColor = Color.GRAY;

    // 分割线宽
    private int dividerWidth = 2;
    // 输入框焦点选中颜色
    private int focusColor = Color.GRAY;
    //选中输入的下划线线颜色
    private int focusLineColor = Color.BLUE;
    // 边框画笔
    private Paint borderPaint;
    //画下划线
    private Paint underlinePaint;
    // 分割线画笔
    private Paint dividerPaint;
    // 各输入框的边界
    private RectF boundsRect = new RectF();
    //输入的内容
    private String text;
    // 输入框风格
    private int boxStyle = 0;

    // 边框四个角的圆角半径
    private int cornerRadius = 0;

    // 输入回调
    private PasswordCompleteListener compareListener;

    // 绘制比较的密码
    private String comparePassword = null;
    // 光标位置
    private int cursorPosition = 0;
    // 是否有焦点
    private boolean focused = false;

    //每个输入框的宽度
    private int cellWidth;
    //半个输入框的宽度
    private float cellCenterOffset;
    //baseline距离顶部的距离
    private float baselineY;
    //每个输入框X轴的位置
    private float textX;

    public VerfyCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes must be read before initPaints, because the paints take borderColor,
        // dividerWidth and lineColor, and before the length filter takes maxLength.
        initAttributes(attrs); // 初始化自定义属性
        initPaints(); // 初始化绘图工具
        setBackgroundColor(Color.TRANSPARENT); // 设置透明背景
        setCursorVisible(false); // 隐藏系统光标
        // Caps the text at maxLength, so drawText never indexes past the last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // drawCursor draws only while this flag is true.
                focused = hasFocus;
            }
        });
    }

    // 自定义属性初始化
    private void initAttributes(AttributeSet attrs) {
        // These resource colours are defaults that the styled attributes below can override.
        lineColor = getResources().getColor(R.color.line_color);
        focusColor = getResources().getColor(R.color.line_color);
        focusLineColor = getResources().getColor(R.color.color_c5c5c5);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        // Attributes are read by position in the styleable array, so these indexes must match the
        // order in which it is declared.
        maxLength = t.getInt(5, maxLength);
        textColor = t.getColor(1, textColor);
        borderColor = t.getColor(0, borderColor);
        margin = t.getDimensionPixelOffset(7, margin);
        dividerWidth = t.getDimensionPixelSize(3, dividerWidth);
        focusColor = t.getColor(2, focusColor);
        boxStyle = t.getInt(6, boxStyle);
        cornerRadius = t.getDimensionPixelOffset(8, cornerRadius);
        focusLineColor = t.getColor(4, focusLineColor);
        t.recycle(); // 释放TypedArray
    }

    // 绘图工具初始化
    private void initPaints() {
        // The underline paint takes its colour from a resource directly, not from lineColor.
        underlinePaint = createPaint(2, Paint.Style.STROKE, ContextCompat.getColor(getContext(), R.color.line_color));
        borderPaint = createPaint(2, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, lineColor);
    }

    /**
     * 创建画笔
     *
     * @param strokeWidth 线条宽度
     * @param style       填充类型
     * @param color       颜色
     */
    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    // 尺寸变化时调用
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Example: width 600 with maxLength 6 gives 100 px cells, a 50 px half cell and underlines
        // 600/8 = 75 px wide; integer division drops remainders.
        cellWidth = w / maxLength;
        cellCenterOffset = w / maxLength / 2;
        // The text baseline sits two thirds of the way down the view.
        baselineY = h * 2 / 3;
        underlineWidth = w / (maxLength + 2);
        boundsRect.set(0, 0, viewWidth, viewHeight);
    }

    // 绘制输入框
    @Override
    protected void onDraw(Canvas canvas) {
        //输入框样式切换
        switch (boxStyle) {
            case 0: // 边框
                // 绘制边框
                drawBoxes(canvas);
                // 绘制光标
                drawCursor(canvas, cursorPosition);
                break;
            case 1: // 底线
                // 绘制对应的下划线
                drawUnderlines(canvas);
                // 绘制光标
                drawCursor(canvas, cursorPosition);
                break;
            default:
                break;
        }
        drawText(canvas); // 绘制输入内容
    }

    // 绘制边框
    private void drawBoxes(Canvas canvas) {
        // 绘制边框
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, borderPaint);
        // 绘制分割线
        for (int i = 0; i < maxLength - 1; i++) {
            // Draws maxLength - 1 dividers, one at each inner cell boundary; the rounded rectangle
            // supplies the outer edges.
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), viewHeight, dividerPaint);
        }
    }

    // 绘制光标
    private void drawCursor(Canvas canvas, int offset) {
        // Draws only while the caret is inside the cells; once all maxLength cells are filled by
        // typing at the end, offset equals maxLength and nothing is drawn.
        if (offset <= maxLength - 1 && focused) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // A 6 px line along the bottom edge spans the whole cell, e.g. offset 2 with 100 px
            // cells runs from x 200 to 300.
            canvas.drawLine(cellWidth * offset, viewHeight, cellWidth * (offset + 1), viewHeight, createPaint(6, Paint.Style.STROKE, focusLineColor));
            return;
        }
    }

    // 绘制下划线
    private void drawUnderlines(Canvas canvas) {
        // 绘制下划线
        for (int i = 0; i < maxLength; i++) {
            // Centre of cell i moved 13 px left; with 100 px cells, cell 1 gives 100 + 50 - 13 =
            // 137, and the line extends half the underline width each side of it.
            textX = (i * 2) * cellCenterOffset + cellCenterOffset - 13;
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawLine(textX - underlineWidth / 2, viewHeight, textX + underlineWidth / 2, viewHeight, underlinePaint);
        }
    }

    // 绘制输入内容
    private void drawText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(DensityUtils.sp(16.0F));
        paint.setTypeface(Typeface.defaultFromStyle( Typeface.NORMAL));
        // textLength comes from onTextChanged, so only recorded characters are drawn.
        for (int i = 0; i < textLength; i++) {
            // Starts each glyph 15 px left of its cell centre so it appears roughly centred.
            textX = (i * 2) * cellCenterOffset + cellCenterOffset - 15;
            canvas.drawText(String.valueOf(text.charAt(i)), textX, baselineY, paint);
        }
    }

    // 文本变化时调用
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The caret lands after the inserted characters, and drawCursor marks that cell.
        cursorPosition = start + lengthAfter;
        textLength = text.toString().length();
        this.text = text.toString();
        // Fires on every change that leaves the text exactly maxLength long.
        if (textLength == maxLength && compareListener != null) { // 达到最大长度时回调
            // A null or empty compare string means there is nothing to check against, so the value
            // is just reported; otherwise it is reported as matched or mismatched.
            if (TextUtils.isEmpty(comparePassword)) {
                compareListener.onPasswordEntered(getPasswordString()); // 未设置比较密码时回调
            } else {
                if (TextUtils.equals(comparePassword, getPasswordString())) {
                    compareListener.onPasswordMatched(getPasswordString()); // 密码匹配时回调
                } else {
                    compareListener.onPasswordMismatched(comparePassword, getPasswordString()); // 密码不匹配时回调
                }
            }
        }

        // Redraws so the new characters and caret position appear.
        invalidate();
    }

    // 选择改变时调用
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret moved anywhere else is pushed back to the end, so edits happen only at
        // the tail; a range selection is left as it is.
        if (selStart == selEnd) { // 确保光标位置始终在末尾
            setSelection(getText().length());
        }
    }

    //获取输入的文本内容
    public String getPasswordString() {
        // Trimmed, so surrounding spaces are not part of the value reported or compared.
        return getText().toString().trim();
    }

    // 设置输入结束回调
    public void setComparePassword(PasswordCompleteListener listener) {
        // Shares its name with the String overload, but this one sets the listener.
        this.compareListener = listener;
    }

    // 设置比较内容
    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    // 输入结束回调接口
    public interface PasswordCompleteListener {

        // 密码与之前输入相同时回调
        void onPasswordMatched(String password);

        //密码与之前输入不同时候的回调
        void onPasswordMismatched(String comparePassword, String password);

        //密码输入完成后的回调
        void onPasswordEntered(String password);

    }
}
