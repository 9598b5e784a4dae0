// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served here): a TextView that
// shows long content cut to a few lines with a clickable "展开" (expand) link, and a "收起" (collapse) link
// once expanded.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    /**
     * In this stub the line limit, ellipsis, link texts and link colour are fixed, and the
     * constructor reads no custom attributes from attrs. The library instead takes such settings
     * from its own XML attributes.
     */
    private static final int MAX_LINE = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final int LINK_COLOR = Color.parseColor("#999999");

    private String content = "";
    private boolean needExpend = true;
    private boolean needContract = false;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        this.expanded = false;
        if (getWidth() > 0) {
            render();
        } else {
            // width is known only after layout
            setText(this.content);
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void render() {
        int width = contentWidth();
        if (width <= 0 || !needExpend) {
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= MAX_LINE) {
            setText(content);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(content);
            if (needContract) {
                sb.append(' ');
                appendLink(sb, CONTRACT_TEXT);
            }
        } else {
            // fit the last visible line with room for "... 展开"
            int lineStart = layout.getLineStart(MAX_LINE - 1);
            int lineEnd = layout.getLineEnd(MAX_LINE - 1);
            float reserve = paint.measureText(ELLIPSIS + " " + EXPAND_TEXT);
            int end = lineEnd;
            while (end > lineStart
                    && paint.measureText(content, lineStart, end) + reserve > width) {
                end--;
            }
            String shown = content.substring(0, end);
            while (shown.endsWith("\n")) {
                shown = shown.substring(0, shown.length() - 1);
            }
            sb.append(shown).append(ELLIPSIS).append(' ');
            appendLink(sb, EXPAND_TEXT);
        }
        setText(sb);
    }

    private void appendLink(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
