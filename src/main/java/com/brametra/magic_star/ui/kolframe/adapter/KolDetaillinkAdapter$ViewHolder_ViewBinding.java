/*
 * Connects each view field of the detail-list ViewHolder to its view in a row and clears them
 * again. The constructor looks up every id in source with ButterKnife's Utils helpers and stores
 * the holder, and unbind nulls every field it set. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.roundimg.RoundCusImgView;

public class KolDetaillinkAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound: set in the constructor and nulled by unbind, which is how a repeated
     * unbind is detected.
     */
    private KolDetaillinkAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, as the annotation states, since it reads the view tree.
     */
    @UiThread
    public KolDetaillinkAdapter$ViewHolder_ViewBinding(KolDetaillinkAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;

        // findRequiredViewAsType finds the id in source and casts it to the given class; the
        // quoted field name goes into the library's error when the view is missing or of another
        // type.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", RoundCusImgView.class
        );
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class
        );
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
        // kolSpaceTv is declared as a plain View, so it is looked up without a class.
        target.kolSpaceTv = Utils.findRequiredView(source, R.id.kolSpaceTv, "field 'kolSpaceTv'"
        );
        target.curPriceTv = Utils.findRequiredViewAsType(source, R.id.curPriceTv, "field 'curPriceTv'", TextView.class);
        target.curPriceLl = Utils.findRequiredViewAsType(source, R.id.curPriceLl, "field 'curPriceLl'", LinearLayout.class);
        target.slaveTv = Utils.findRequiredViewAsType(source, R.id.slaveTv, "field 'slaveTv'", TextView.class);
        target.slaveLl = Utils.findRequiredViewAsType(source, R.id.slaveLl, "field 'slaveLl'", LinearLayout.class);
        target.ticketPricesTv = Utils.findRequiredViewAsType(source, R.id.ticketPricesTv,
                "field 'ticketPricesTv'", TextView.class);
        target.ticketPricesLl = Utils.findRequiredViewAsType(source, R.id.ticketPricesLl,
                "field 'ticketPricesLl'", LinearLayout.class);
        target.hotTv = Utils.findRequiredViewAsType(source, R.id.hotTv, "field 'hotTv'", TextView.class);
        target.hotLl = Utils.findRequiredViewAsType(source, R.id.hotLl, "field 'hotLl'", LinearLayout.class);
        target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyiTv, "field 'shouyiTv'", TextView.class);
        target.shouyiLl = Utils.findRequiredViewAsType(source, R.id.shouyiLl, "field 'shouyiLl'", LinearLayout.class);
        target.chiyouTv = Utils.findRequiredViewAsType(source, R.id.chiyouTv, "field 'chiyouTv'", TextView.class);
        target.chiyouLl = Utils.findRequiredViewAsType(source, R.id.chiyouLl, "field 'chiyouLl'", LinearLayout.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.contentLl, "field 'contentLl'", LinearLayout.class);
        // The adapter casts contentRl's layout params to LinearLayout.LayoutParams, so the row
        // layout must place contentRl directly inside a LinearLayout.
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so the nulling below still
        // reaches it.
        KolDetaillinkAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind fail at the null check.
        this.target = null;

        // Every field the constructor set is nulled, so the holder no longer references the row's
        // views.
        target.headImg = null;
        target.nameTv = null;
        target.rateTv = null;
        target.contentTv = null;
        target.kolSpaceTv = null;
        target.curPriceTv = null;
        target.curPriceLl = null;
        target.slaveTv = null;
        target.slaveLl = null;
        target.ticketPricesTv = null;
        target.ticketPricesLl = null;
        target.hotTv = null;
        target.hotLl = null;
        target.shouyiTv = null;
        target.shouyiLl = null;
        target.chiyouTv = null;
        target.chiyouLl = null;
        target.contentLl = null;
        target.contentRl = null;
    }
}
