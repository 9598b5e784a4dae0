/*
 * Wires ApplyFactoryFragment's five view fields to views found by id under source through Butter
 * Knife's Utils, which throws when a required view is missing or has the wrong type. unbind nulls
 * those fields so the fragment stops holding the views.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class ApplyFactoryFragment_ViewBinding implements Unbinder {
	private ApplyFactoryFragment target;

	@UiThread
	public ApplyFactoryFragment_ViewBinding(ApplyFactoryFragment target, View source) {
		// Kept so that unbind can reach the same fragment.
		this.target = target;

		target.image_platform = Utils.findRequiredViewAsType(source, R.id.image_platform, "field 'image_platform'", ImageView.class);
		target.inviterText = Utils.findRequiredViewAsType(source, R.id.inviterText, "field 'inviterText'", TextView.class);
		target.contactsText = Utils.findRequiredViewAsType(source, R.id.contactsText, "field 'contactsText'", TextView.class);
		target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.phoneNumberText, "field 'phoneNumberText'", TextView.class);

		target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ApplyFactoryFragment target = this.target;
		// target is cleared before the fields, so a second unbind finds null and throws
		// IllegalStateException instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image_platform = null;
		target.inviterText = null;
		target.contactsText = null;
		target.phoneNumberText = null;
		target.messageText = null;
	}
}
