/*
 * Binds WalletTixianFragment's views from a source view. It sets the image, text, edit, and code
 * fields, and routes debounced clicks on clearImg, allTv, confirmTv, and selBanckLl to the single
 * onViewClicked(View), which branches on the view id. unbind() clears the seven fragment fields,
 * removes the four click listeners, and may run only once.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CusCodeGetView;

public class WalletTixianFragment_ViewBinding implements Unbinder {
    private WalletTixianFragment target;

    /**
     * These four views are kept here so unbind() can remove their listeners. selBanckLl has no
     * matching field in the fragment.
     */
    private View allTvView;

    private View clearImgView;

    private View selBanckLlView;

    private View confirmTvView;

    @UiThread
    public WalletTixianFragment_ViewBinding(final WalletTixianFragment target, View source) {
        this.target = target;

        View view;
        target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.moneyEdit, "field 'moneyEdit'", EditText.class);
        // findRequiredView fails when the id is missing from the layout. castView then checks that
        // the view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
        target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
        clearImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.allTv, "field 'allTv' and method 'onViewClicked'");
        target.allTv = Utils.castView(view, R.id.allTv, "field 'allTv'", TextView.class);
        allTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The view with id codeGetView is stored in the field named cusCodeGetView.
        target.cusCodeGetView = Utils.findRequiredViewAsType(source, R.id.codeGetView, "field 'cusCodeGetView'", CusCodeGetView.class);
        view = Utils.findRequiredView(source, R.id.confirmTv, "field 'confirmTv' and method 'onViewClicked'");
        target.confirmTv = Utils.castView(view, R.id.confirmTv, "field 'confirmTv'", TextView.class);
        confirmTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The account row is bound only for clicks. The fragment never holds it, and it is reached
        // only through onViewClicked's id switch.
        view = Utils.findRequiredView(source, R.id.selBanckLl, "method 'onViewClicked'");
        selBanckLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletTixianFragment target = this.target;
        // Clearing target first turns a second call into an IllegalStateException instead of work
        // done twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankIcon = null;
        target.nameTv = null;
        target.moneyEdit = null;
        target.clearImg = null;
        target.allTv = null;
        target.cusCodeGetView = null;
        target.confirmTv = null;

        // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
        // final target, so the views no longer refer to the fragment.
        clearImgView.setOnClickListener(null);
        clearImgView = null;
        allTvView.setOnClickListener(null);
        allTvView = null;
        confirmTvView.setOnClickListener(null);
        confirmTvView = null;
        selBanckLlView.setOnClickListener(null);
        selBanckLlView = null;
    }
}
