/*
 * Wraps the empty layout, an icon and a prompt text, for showing an empty state. Both
 * setOnClickPrompt and setContentMarginTop act on the prompt's parent, which must be a
 * LinearLayout whose own parent uses RelativeLayout params, or the casts fail.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.R;

/**
* 空布局
 */
public class EmptyView extends RelativeLayout {
	private ImageView iconImg;
	private TextView promptTv;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.empty, this);

		iconImg = (ImageView) findViewById(R.id.iconImg);
		promptTv = (TextView) findViewById(R.id.txtTv);
	}

	public void setIcon(int resId) {
		iconImg.setImageResource(resId);
	}

	public void setPrompt(String prompt) {
		promptTv.setText(prompt);
	}

	public void setOnClickPrompt(final OnClickPromptListener listener) {
		// A null listener is ignored, so it does not clear a click handler set earlier.
		if(listener == null) return;

        LinearLayout targetLayout = (LinearLayout)promptTv.getParent();
		// The listener goes on the whole container holding the prompt, so taps anywhere in it, not
		// just on the text, call onClick2.
		targetLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
                listener.onClick2(view);
			}
		});
	}

	public void setContentMarginTop(int margin) {
        LinearLayout targetLayout = (LinearLayout)promptTv.getParent();
        RelativeLayout.LayoutParams params = (LayoutParams) targetLayout.getLayoutParams();
		// Writes the margin into the existing params object without requesting a layout, so it
		// shows once the view is next laid out.
		params.topMargin = margin;
	}

	public interface OnClickPromptListener {
		void onClick2(View view);
	}
}
