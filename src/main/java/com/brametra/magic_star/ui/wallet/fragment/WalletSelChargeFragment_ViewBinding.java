/*
 * Binds a WalletSelChargeFragment's views from a given source view. It finds the RecyclerView and
 * the confirm TextView, and sends debounced clicks on the confirm view to target.onViewClicked().
 * unbind() undoes all of this and may run only once; a second call throws IllegalStateException.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;

public class WalletSelChargeFragment_ViewBinding implements Unbinder {
    private WalletSelChargeFragment target;

    /**
     * Holds a reference to the confirm view so unbind() can remove its click listener after the
     * fragment's own field has been cleared.
     */
    private View confirmTvView;

    @UiThread
    public WalletSelChargeFragment_ViewBinding(final WalletSelChargeFragment target, View source) {
        this.target = target;

        View view;
        target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletSelChargeFragment target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than null out the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyleView = null;
        target.confirmTv = null;

        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
    }
}
