/*
 * ButterKnife binding for the password fragment. The constructor finds every required view in the
 * root and assigns it to the fragment. It sends clicks on the two eye icons, the submit button and
 * the code button to onViewClicked through debouncing listeners. It keeps its own references to
 * those four views so that unbind can remove their listeners after clearing the fragment's fields.
 * unbind may run only once; a second call throws.
 */
package com.brametra.magic_star.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class UnKnowPwdFragment_ViewBinding implements Unbinder {
    private UnKnowPwdFragment target;

    /**
     * Kept separately because unbind clears the fragment's fields before it removes the listeners.
     */
    private View see2ClickView;
    private View see3ClickView;
    private View submitClickView;
    private View codeSendClickView;

    @UiThread
    public UnKnowPwdFragment_ViewBinding(final UnKnowPwdFragment target, View source) {
        this.target = target;

        target.sourceEdit = Utils.findRequiredViewAsType(source, R.id.sourceEdit, "field 'sourceEdit'", EditText.class);
        target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
        // One local variable is reused for each clickable view. Each view is found untyped first,
        // so the same object can be cast into the field and also get a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.see2Img, "field 'see2Img' and method 'onViewClicked'");
        target.see2Img = Utils.castView(view, R.id.see2Img, "field 'see2Img'", ImageView.class);
        see2ClickView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        target.coifrmEdit = Utils.findRequiredViewAsType(source, R.id.coifrmEdit, "field 'coifrmEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.see3Img, "field 'see3Img' and method 'onViewClicked'");
        target.see3Img = Utils.castView(view, R.id.see3Img, "field 'see3Img'", ImageView.class);
        see3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.codeSendTv, "field 'codeSendTv' and method 'onViewClicked'");
        target.codeSendTv = Utils.castView(view, R.id.codeSendTv, "field 'codeSendTv'", TextView.class);
        codeSendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phoneLl, "field 'phoneLl'", LinearLayout.class);
        target.pwdLl = Utils.findRequiredViewAsType(source, R.id.pwdLl, "field 'pwdLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnKnowPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of running
        // on with cleared references.
        this.target = null;

        target.sourceEdit = null;
        target.newEdit = null;
        target.see2Img = null;
        target.coifrmEdit = null;
        target.see3Img = null;
        target.submitTv = null;
        target.codeSendTv = null;
        target.phoneEdit = null;
        target.phoneLl = null;
        target.pwdLl = null;

        // Removing the listeners means these views no longer hold the anonymous listeners, which
        // capture the fragment.
        see2ClickView.setOnClickListener(null);
        see2ClickView = null;
        see3ClickView.setOnClickListener(null);
        see3ClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        codeSendClickView.setOnClickListener(null);
        codeSendClickView = null;
    }
}
