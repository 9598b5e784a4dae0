/*
 * Inflates the view_pay_cus layout into this RelativeLayout itself and keeps a reference to its
 * statusView child.
 */
package com.brametra.magic_star.widgets.payview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brametra.magic_star.R;
import com.brametra.magic_star.widgets.CustomStatusView;

public class PayCustmoView extends RelativeLayout {
    private CustomStatusView statusView;

    /**
     * 设计view,并添加到容器
     */
    public PayCustmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pay_cus, this);
        // The cast requires the statusView id in view_pay_cus to be a CustomStatusView; lookup
        // runs after inflate so the child exists.
        this.statusView = (CustomStatusView) findViewById(R.id.statusView);


    }


}
