/*
 * Unbinder for NoticeAdapter.ViewHolder: the constructor fills the holder's two TextViews from the
 * item view, and unbind clears them again.
 */
package com.brametra.magic_star.ui.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class NoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
	private NoticeAdapter.ViewHolder target;

	@UiThread
	public NoticeAdapter$ViewHolder_ViewBinding(NoticeAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws, naming the field, if the id is missing or has another view type.
		target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
		target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NoticeAdapter.ViewHolder target = this.target;
		// A second unbind call throws here, since target was already set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.timeTv = null;
		target.contentTv = null;
	}
}
