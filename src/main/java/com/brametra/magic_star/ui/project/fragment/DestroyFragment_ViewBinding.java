/*
 * Binds the three views of DestroyFragment and routes clicks on submitTv to onViewClicked, undoing
 * both on unbind.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class DestroyFragment_ViewBinding implements Unbinder {
    private DestroyFragment target;
    /**
     * The submit view is kept separately so unbind can still remove its click listener after the
     * fields of target are cleared.
     */
    private View submitClickView;

    @UiThread
    public DestroyFragment_ViewBinding(DestroyFragment target, View source) {
        this.target = target;

        target.canNumTv = Utils.findRequiredViewAsType(source, R.id.canNumTv, "field 'canNumTv'", TextView.class);
        target.applyNumEdit = Utils.findRequiredViewAsType(source, R.id.applyNumEdit, "field 'applyNumEdit'", EditText.class);
        View view;
        // submitTv is looked up once and serves both as the field and as the click target; the
        // lookup throws if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.submitTv, "field 'submitTv' and method 'onViewClicked'");
        target.submitTv = Utils.castView(view, R.id.submitTv, "field 'submitTv'", TextView.class);
        submitClickView = view;
        // ButterKnife's debouncing listener ignores clicks that follow one just handled, until the
        // main thread's next turn. A fast double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DestroyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.canNumTv = null;
        target.applyNumEdit = null;
        target.submitTv = null;

        // Removing the listener stops a late click from calling onViewClicked on a fragment whose
        // view fields are now null.
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
